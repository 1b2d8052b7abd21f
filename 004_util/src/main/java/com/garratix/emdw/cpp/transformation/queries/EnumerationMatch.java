/*
 * Holds one result of the enumeration pattern: an Enumeration paired with a
 * CPPQualifiedNamedElement container. The abstract class stores both values and implements lookup
 * by parameter name, array conversion, printing, equality and hashing. The private nested Mutable
 * and Immutable subclasses differ only in isMutable, which set checks before any write. Instances
 * come from the static factories: newMatch for fixed results, newMutableMatch or newEmptyMatch for
 * results to be filled in, and toImmutable for a frozen copy. The parameter names, toArray and the
 * matcher's position constants all put the enumeration first and the container second.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.EnumerationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Enumeration;

@SuppressWarnings("all")
public abstract class EnumerationMatch extends BasePatternMatch {
  private Enumeration fEnumeration;
  
  private CPPQualifiedNamedElement fCppContainer;
  
  /**
   * Same order as toArray: index 0 is "enumeration" and index 1 is "cppContainer".
   */
  private static List<String> parameterNames = makeImmutableList("enumeration", "cppContainer");
  
  /**
   * Private, so only the two nested subclasses can extend this class and every instance is either
   * Mutable or Immutable.
   */
  private EnumerationMatch(final Enumeration pEnumeration, final CPPQualifiedNamedElement pCppContainer) {
    this.fEnumeration = pEnumeration;
    this.fCppContainer = pCppContainer;
  }
  
  /**
   * A name that is unknown or null matches neither test and yields null, not an exception.
   */
  @Override
  public Object get(final String parameterName) {
    if ("enumeration".equals(parameterName)) return this.fEnumeration;
    if ("cppContainer".equals(parameterName)) return this.fCppContainer;
    return null;
  }
  
  public Enumeration getEnumeration() {
    return this.fEnumeration;
  }
  
  public CPPQualifiedNamedElement getCppContainer() {
    return this.fCppContainer;
  }
  
  /**
   * The mutability check runs first, so an immutable match throws even for an unknown name. On a
   * mutable match an unknown name returns false, and a value of the wrong type throws
   * ClassCastException from the cast.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("enumeration".equals(parameterName) ) {
    	this.fEnumeration = (Enumeration) newValue;
    	return true;
    }
    if ("cppContainer".equals(parameterName) ) {
    	this.fCppContainer = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.enumeration";
  }
  
  @Override
  public List<String> parameterNames() {
    return EnumerationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fEnumeration, fCppContainer};
  }
  
  /**
   * An immutable match returns itself. A mutable one is copied into a new Immutable with its
   * current values, so later set calls on the original do not reach the copy.
   */
  @Override
  public EnumerationMatch toImmutable() {
    return isMutable() ? newMatch(fEnumeration, fCppContainer) : this;
  }
  
  /**
   * Produces text such as "enumeration"=<value>, "cppContainer"=<value>, with each value formatted
   * by prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"enumeration\"=" + prettyPrintValue(fEnumeration) + ", ");

    result.append("\"cppContainer\"=" + prettyPrintValue(fCppContainer) + "");

    return result.toString();
  }
  
  /**
   * Folds each field's hash with the factor 31 and counts null as 0. With both fields null the
   * result is 31 * (31 * 1 + 0) + 0 = 961, and with hashes a and b it is 961 + 31a + b.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fEnumeration == null) ? 0 : fEnumeration.hashCode());
    result = prime * result + ((fCppContainer == null) ? 0 : fCppContainer.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class still counts as equal when it is an IPatternMatch of the same
    // specification whose toArray contents are deeply equal.
    if (!(obj instanceof EnumerationMatch)) {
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
    // Compares field by field, where two nulls are equal; mutability is not compared, so a Mutable
    // and an Immutable holding the same values are equal.
    EnumerationMatch other = (EnumerationMatch) obj;
    if (fEnumeration == null) {if (other.fEnumeration != null) return false;}
    else if (!fEnumeration.equals(other.fEnumeration)) return false;
    if (fCppContainer == null) {if (other.fCppContainer != null) return false;}
    else if (!fCppContainer.equals(other.fCppContainer)) return false;
    return true;
  }
  
  @Override
  public EnumerationQuerySpecification specification() {
    // The checked IncQueryException from loading the specification is rethrown unchecked as
    // IllegalStateException, so callers need not handle it.
    try {
    	return EnumerationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start null, and the match is mutable so set can fill them in later.
   */
  public static EnumerationMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static EnumerationMatch newMutableMatch(final Enumeration pEnumeration, final CPPQualifiedNamedElement pCppContainer) {
    return new Mutable(pEnumeration, pCppContainer);
  }
  
  public static EnumerationMatch newMatch(final Enumeration pEnumeration, final CPPQualifiedNamedElement pCppContainer) {
    return new Immutable(pEnumeration, pCppContainer);
  }
  
  /**
   * Differs from Immutable only in returning true from isMutable, which is what lets set write the
   * fields.
   */
  private static final class Mutable extends EnumerationMatch {
    Mutable(final Enumeration pEnumeration, final CPPQualifiedNamedElement pCppContainer) {
      super(pEnumeration, pCppContainer);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends EnumerationMatch {
    Immutable(final Enumeration pEnumeration, final CPPQualifiedNamedElement pCppContainer) {
      super(pEnumeration, pCppContainer);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
