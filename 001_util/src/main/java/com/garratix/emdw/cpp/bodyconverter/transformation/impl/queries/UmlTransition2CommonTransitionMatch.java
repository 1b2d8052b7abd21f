/*
 * Holds one result of the umlTransition2CommonTransition pattern: a common Transition paired with
 * a UML Element. Callers read it through get by parameter name, toArray by position, or the typed
 * getters. Instances come only from the static factories, which pick the nested Mutable or
 * Immutable subclass. set changes values only on the mutable kind, and toImmutable turns a mutable
 * match into an immutable copy. equals and hashCode are computed from both values, so a mutable
 * match kept in a hash-based collection must not be changed.
 */
package com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries;

import com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.util.UmlTransition2CommonTransitionQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class UmlTransition2CommonTransitionMatch extends BasePatternMatch {
  private Transition fCommonTransition;
  
  private Element fUmlTransition;
  
  /**
   * The order here defines the positions used by toArray and by the matcher's constants:
   * commonTransition is 0 and umlTransition is 1.
   */
  private static List<String> parameterNames = makeImmutableList("commonTransition", "umlTransition");
  
  /**
   * The constructor is private, which limits subclasses to the nested Mutable and Immutable
   * classes and forces callers to use the factories.
   */
  private UmlTransition2CommonTransitionMatch(final Transition pCommonTransition, final Element pUmlTransition) {
    this.fCommonTransition = pCommonTransition;
    this.fUmlTransition = pUmlTransition;
  }
  
  @Override
  public Object get(final String parameterName) {
    // The string comparison is written with the literal first, so a null name compares as not
    // equal and the method returns null instead of throwing.
    if ("commonTransition".equals(parameterName)) return this.fCommonTransition;
    if ("umlTransition".equals(parameterName)) return this.fUmlTransition;
    return null;
  }
  
  public Transition getCommonTransition() {
    return this.fCommonTransition;
  }
  
  public Element getUmlTransition() {
    return this.fUmlTransition;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // This guard runs before the name checks, so every set call on an immutable match throws,
    // whatever the name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonTransition".equals(parameterName) ) {
    	// A value that is not a Transition throws ClassCastException. A null value is accepted and
    	// clears the parameter.
    	this.fCommonTransition = (Transition) newValue;
    	return true;
    }
    if ("umlTransition".equals(parameterName) ) {
    	this.fUmlTransition = (Element) newValue;
    	return true;
    }
    // False reports an unrecognised name, and no field is touched.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.umlTransition2CommonTransition";
  }
  
  @Override
  public List<String> parameterNames() {
    return UmlTransition2CommonTransitionMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonTransition, fUmlTransition};
  }
  
  @Override
  public UmlTransition2CommonTransitionMatch toImmutable() {
    // A mutable match is copied rather than returned, so that later set calls on it do not alter
    // the immutable result.
    return isMutable() ? newMatch(fCommonTransition, fUmlTransition) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The result has the form "commonTransition"=<value>, "umlTransition"=<value>, with each value
    // formatted by prettyPrintValue.
    result.append("\"commonTransition\"=" + prettyPrintValue(fCommonTransition) + ", ");

    result.append("\"umlTransition\"=" + prettyPrintValue(fUmlTransition) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null counts as 0 in the 31-based combination. For example, if the first value hashes to 2
    // and the second is null, the result is 31*(31*1+2)+0 = 1023.
    result = prime * result + ((fCommonTransition == null) ? 0 : fCommonTransition.hashCode());
    result = prime * result + ((fUmlTransition == null) ? 0 : fUmlTransition.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Matches of other classes are compared by query specification and then by a deep element-wise
    // comparison of their toArray values.
    if (!(obj instanceof UmlTransition2CommonTransitionMatch)) {
    	// Checking for null here is needed because null also fails the instanceof test above and
    	// would otherwise reach the IPatternMatch check.
    	if (obj == null) {
    		return false;
    	}
    	if (!(obj instanceof IPatternMatch)) {
    		return false;
    	}
    	IPatternMatch otherSig  = (IPatternMatch) obj;
    	if (!specification().equals(otherSig.specification()))
    		return false;
    	return Arrays.deepEquals(toArray(), otherSig.toArray());
    }
    // Only the field values decide equality from here on, so a mutable match and an immutable
    // match with equal values are equal.
    UmlTransition2CommonTransitionMatch other = (UmlTransition2CommonTransitionMatch) obj;
    if (fCommonTransition == null) {if (other.fCommonTransition != null) return false;}
    else if (!fCommonTransition.equals(other.fCommonTransition)) return false;
    if (fUmlTransition == null) {if (other.fUmlTransition != null) return false;}
    else if (!fUmlTransition.equals(other.fUmlTransition)) return false;
    return true;
  }
  
  @Override
  public UmlTransition2CommonTransitionQuerySpecification specification() {
    try {
    	// instance() can throw the checked IncQueryException, which is rethrown as
    	// IllegalStateException because this override cannot declare it.
    	return UmlTransition2CommonTransitionQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static UmlTransition2CommonTransitionMatch newEmptyMatch() {
    // Both values start as null in a mutable match, so each parameter can be set later.
    return new Mutable(null, null);
  }
  
  public static UmlTransition2CommonTransitionMatch newMutableMatch(final Transition pCommonTransition, final Element pUmlTransition) {
    return new Mutable(pCommonTransition, pUmlTransition);
  }
  
  public static UmlTransition2CommonTransitionMatch newMatch(final Transition pCommonTransition, final Element pUmlTransition) {
    return new Immutable(pCommonTransition, pUmlTransition);
  }
  
  private static final class Mutable extends UmlTransition2CommonTransitionMatch {
    Mutable(final Transition pCommonTransition, final Element pUmlTransition) {
      super(pCommonTransition, pUmlTransition);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends UmlTransition2CommonTransitionMatch {
    Immutable(final Transition pCommonTransition, final Element pUmlTransition) {
      super(pCommonTransition, pUmlTransition);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
