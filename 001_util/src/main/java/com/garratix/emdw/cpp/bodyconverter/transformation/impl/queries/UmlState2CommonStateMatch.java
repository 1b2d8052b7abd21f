/*
 * Holds one result of the umlState2CommonState pattern: a common State paired with a UML Element.
 * Callers read it through get by name, toArray by position, or the two typed getters. The static
 * factories choose between the nested Mutable and Immutable classes, and only a Mutable match
 * accepts set. toImmutable produces a frozen copy. The hash code and equality depend on both
 * values, so changing a mutable match while it sits in a hash set or map breaks lookups.
 */
package com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries;

import com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.util.UmlState2CommonStateQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.State;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class UmlState2CommonStateMatch extends BasePatternMatch {
  private State fCommonState;
  
  private Element fUmlState;
  
  /**
   * The name order must stay in step with toArray and with the matcher's POSITION_ constants:
   * commonState is 0 and umlState is 1.
   */
  private static List<String> parameterNames = makeImmutableList("commonState", "umlState");
  
  /**
   * The constructor is private, so only the nested Mutable and Immutable classes can extend this
   * one.
   */
  private UmlState2CommonStateMatch(final State pCommonState, final Element pUmlState) {
    this.fCommonState = pCommonState;
    this.fUmlState = pUmlState;
  }
  
  @Override
  public Object get(final String parameterName) {
    // get returns null for an unrecognised name and also for a parameter that holds null.
    if ("commonState".equals(parameterName)) return this.fCommonState;
    if ("umlState".equals(parameterName)) return this.fUmlState;
    return null;
  }
  
  public State getCommonState() {
    return this.fCommonState;
  }
  
  public Element getUmlState() {
    return this.fUmlState;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match throws here before the name is even looked at.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonState".equals(parameterName) ) {
    	// A value that is not a State causes a ClassCastException. Passing null clears the
    	// parameter.
    	this.fCommonState = (State) newValue;
    	return true;
    }
    if ("umlState".equals(parameterName) ) {
    	this.fUmlState = (Element) newValue;
    	return true;
    }
    // False means an unknown name, and the match is left unchanged.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.umlState2CommonState";
  }
  
  @Override
  public List<String> parameterNames() {
    return UmlState2CommonStateMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonState, fUmlState};
  }
  
  @Override
  public UmlState2CommonStateMatch toImmutable() {
    // Copying matters here, because an immutable match must not share later changes made through
    // set on the mutable original.
    return isMutable() ? newMatch(fCommonState, fUmlState) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The result has the form "commonState"=<value>, "umlState"=<value>.
    result.append("\"commonState\"=" + prettyPrintValue(fCommonState) + ", ");

    result.append("\"umlState\"=" + prettyPrintValue(fUmlState) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null values count as 0. If both values are null, the result is 31*(31*1+0)+0 = 961.
    result = prime * result + ((fCommonState == null) ? 0 : fCommonState.hashCode());
    result = prime * result + ((fUmlState == null) ? 0 : fUmlState.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of a different class is equal only if it has the same specification and its values
    // are deeply equal in the same positions.
    if (!(obj instanceof UmlState2CommonStateMatch)) {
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
    // Mutability plays no part in the comparison below, so a mutable match and an immutable match
    // with the same values are equal.
    UmlState2CommonStateMatch other = (UmlState2CommonStateMatch) obj;
    if (fCommonState == null) {if (other.fCommonState != null) return false;}
    else if (!fCommonState.equals(other.fCommonState)) return false;
    if (fUmlState == null) {if (other.fUmlState != null) return false;}
    else if (!fUmlState.equals(other.fUmlState)) return false;
    return true;
  }
  
  @Override
  public UmlState2CommonStateQuerySpecification specification() {
    try {
    	// The checked IncQueryException is wrapped in IllegalStateException, because this override
    	// cannot declare it.
    	return UmlState2CommonStateQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static UmlState2CommonStateMatch newEmptyMatch() {
    // Both values start as null, ready to be filled in with set.
    return new Mutable(null, null);
  }
  
  public static UmlState2CommonStateMatch newMutableMatch(final State pCommonState, final Element pUmlState) {
    return new Mutable(pCommonState, pUmlState);
  }
  
  public static UmlState2CommonStateMatch newMatch(final State pCommonState, final Element pUmlState) {
    return new Immutable(pCommonState, pUmlState);
  }
  
  private static final class Mutable extends UmlState2CommonStateMatch {
    Mutable(final State pCommonState, final Element pUmlState) {
      super(pCommonState, pUmlState);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends UmlState2CommonStateMatch {
    Immutable(final State pCommonState, final Element pUmlState) {
      super(pCommonState, pUmlState);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
