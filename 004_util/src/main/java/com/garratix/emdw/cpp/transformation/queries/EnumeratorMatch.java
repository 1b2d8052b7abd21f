/*
 * Holds one result of the enumerator pattern: an Enumeration, a CPPEnumType and an
 * EnumerationLiteral. The abstract class stores the three values and implements lookup and update
 * by parameter name, array conversion, printing, equality and hashing. The private nested Mutable
 * and Immutable subclasses differ only in the value of isMutable, which set checks before writing
 * anything. Callers create instances only through newMatch, newMutableMatch and newEmptyMatch, and
 * can freeze a mutable one with toImmutable. The parameter name list, toArray and the matcher's
 * POSITION constants all use the order enumeration, cppEnumType, enumerationLiteral.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEnumType;
import com.garratix.emdw.cpp.transformation.queries.util.EnumeratorQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Enumeration;
import org.eclipse.papyrusrt.xtumlrt.common.EnumerationLiteral;

@SuppressWarnings("all")
public abstract class EnumeratorMatch extends BasePatternMatch {
  private Enumeration fEnumeration;
  
  private CPPEnumType fCppEnumType;
  
  private EnumerationLiteral fEnumerationLiteral;
  
  /**
   * Fixes the parameter order: index 0 "enumeration", index 1 "cppEnumType", index 2
   * "enumerationLiteral", the same as toArray.
   */
  private static List<String> parameterNames = makeImmutableList("enumeration", "cppEnumType", "enumerationLiteral");
  
  /**
   * Private, so the only subclasses are the nested Mutable and Immutable below.
   */
  private EnumeratorMatch(final Enumeration pEnumeration, final CPPEnumType pCppEnumType, final EnumerationLiteral pEnumerationLiteral) {
    this.fEnumeration = pEnumeration;
    this.fCppEnumType = pCppEnumType;
    this.fEnumerationLiteral = pEnumerationLiteral;
  }
  
  /**
   * Each name is compared in turn; an unknown or null name falls through to null.
   */
  @Override
  public Object get(final String parameterName) {
    if ("enumeration".equals(parameterName)) return this.fEnumeration;
    if ("cppEnumType".equals(parameterName)) return this.fCppEnumType;
    if ("enumerationLiteral".equals(parameterName)) return this.fEnumerationLiteral;
    return null;
  }
  
  public Enumeration getEnumeration() {
    return this.fEnumeration;
  }
  
  public CPPEnumType getCppEnumType() {
    return this.fCppEnumType;
  }
  
  public EnumerationLiteral getEnumerationLiteral() {
    return this.fEnumerationLiteral;
  }
  
  /**
   * Immutable matches throw UnsupportedOperationException before the name is examined. On a
   * mutable match an unknown name returns false and leaves the fields unchanged, while a value of
   * the wrong type throws ClassCastException.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("enumeration".equals(parameterName) ) {
    	this.fEnumeration = (Enumeration) newValue;
    	return true;
    }
    if ("cppEnumType".equals(parameterName) ) {
    	this.fCppEnumType = (CPPEnumType) newValue;
    	return true;
    }
    if ("enumerationLiteral".equals(parameterName) ) {
    	this.fEnumerationLiteral = (EnumerationLiteral) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.enumerator";
  }
  
  @Override
  public List<String> parameterNames() {
    return EnumeratorMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fEnumeration, fCppEnumType, fEnumerationLiteral};
  }
  
  /**
   * Already immutable matches are returned as they are; a mutable match is copied into a new
   * Immutable, so it is unaffected by later changes to the original.
   */
  @Override
  public EnumeratorMatch toImmutable() {
    return isMutable() ? newMatch(fEnumeration, fCppEnumType, fEnumerationLiteral) : this;
  }
  
  /**
   * Joins the three entries with ", " to give "enumeration"=<v1>, "cppEnumType"=<v2>,
   * "enumerationLiteral"=<v3>.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"enumeration\"=" + prettyPrintValue(fEnumeration) + ", ");

    result.append("\"cppEnumType\"=" + prettyPrintValue(fCppEnumType) + ", ");

    result.append("\"enumerationLiteral\"=" + prettyPrintValue(fEnumerationLiteral) + "");

    return result.toString();
  }
  
  /**
   * Starts at 1 and, for each field in order, multiplies by 31 and adds that field's hash, with
   * null as 0. With hashes a, b and c the result is 29791 + 961a + 31b + c, which is 29791 when
   * all three are null.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fEnumeration == null) ? 0 : fEnumeration.hashCode());
    result = prime * result + ((fCppEnumType == null) ? 0 : fCppEnumType.hashCode());
    result = prime * result + ((fEnumerationLiteral == null) ? 0 : fEnumerationLiteral.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Objects of another class are equal only if they are IPatternMatch instances with an equal
    // specification and deeply equal toArray contents; null and non-match objects give false.
    if (!(obj instanceof EnumeratorMatch)) {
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
    // Same class: all three fields must be equal or both null. isMutable is not compared, so
    // Mutable and Immutable copies with the same values are equal.
    EnumeratorMatch other = (EnumeratorMatch) obj;
    if (fEnumeration == null) {if (other.fEnumeration != null) return false;}
    else if (!fEnumeration.equals(other.fEnumeration)) return false;
    if (fCppEnumType == null) {if (other.fCppEnumType != null) return false;}
    else if (!fCppEnumType.equals(other.fCppEnumType)) return false;
    if (fEnumerationLiteral == null) {if (other.fEnumerationLiteral != null) return false;}
    else if (!fEnumerationLiteral.equals(other.fEnumerationLiteral)) return false;
    return true;
  }
  
  /**
   * Turns a failure to load the specification into an unchecked IllegalStateException.
   */
  @Override
  public EnumeratorQuerySpecification specification() {
    try {
    	return EnumeratorQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * All three fields start null in a mutable match, ready to be filled by set.
   */
  public static EnumeratorMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static EnumeratorMatch newMutableMatch(final Enumeration pEnumeration, final CPPEnumType pCppEnumType, final EnumerationLiteral pEnumerationLiteral) {
    return new Mutable(pEnumeration, pCppEnumType, pEnumerationLiteral);
  }
  
  public static EnumeratorMatch newMatch(final Enumeration pEnumeration, final CPPEnumType pCppEnumType, final EnumerationLiteral pEnumerationLiteral) {
    return new Immutable(pEnumeration, pCppEnumType, pEnumerationLiteral);
  }
  
  /**
   * isMutable returns true here, which is the only thing that allows set to write.
   */
  private static final class Mutable extends EnumeratorMatch {
    Mutable(final Enumeration pEnumeration, final CPPEnumType pCppEnumType, final EnumerationLiteral pEnumerationLiteral) {
      super(pEnumeration, pCppEnumType, pEnumerationLiteral);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * isMutable returns false here, so set always throws and toImmutable returns the same object.
   */
  private static final class Immutable extends EnumeratorMatch {
    Immutable(final Enumeration pEnumeration, final CPPEnumType pCppEnumType, final EnumerationLiteral pEnumerationLiteral) {
      super(pEnumeration, pCppEnumType, pEnumerationLiteral);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
