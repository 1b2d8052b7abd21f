/*
 * Holds one result of the cppEnumLiteral2EnumLiteral pattern, which pairs an EnumerationLiteral
 * with a CPPEnumerator. The IncQuery runtime can read the pair by parameter name or by position,
 * and callers can use the typed getters. The abstract class has exactly two concrete forms,
 * Mutable and Immutable, and only the static factories create them; set works only on the mutable
 * form, and toImmutable returns a frozen copy. The order commonEnumLiteral then cppEnumLiteral is
 * shared by parameterNames, toArray, hashCode and the matcher's position constants, so all of them
 * must change together.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEnumerator;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppEnumLiteral2EnumLiteralQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.EnumerationLiteral;

@SuppressWarnings("all")
public abstract class CppEnumLiteral2EnumLiteralMatch extends BasePatternMatch {
  private EnumerationLiteral fCommonEnumLiteral;
  
  private CPPEnumerator fCppEnumLiteral;
  
  /**
   * Names are listed in the same order as toArray, because the runtime pairs names with values by
   * index.
   */
  private static List<String> parameterNames = makeImmutableList("commonEnumLiteral", "cppEnumLiteral");
  
  /**
   * The constructor is private, so only the nested Mutable and Immutable classes can extend this
   * type and callers must go through the factories below.
   */
  private CppEnumLiteral2EnumLiteralMatch(final EnumerationLiteral pCommonEnumLiteral, final CPPEnumerator pCppEnumLiteral) {
    this.fCommonEnumLiteral = pCommonEnumLiteral;
    this.fCppEnumLiteral = pCppEnumLiteral;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Returns null both for an unknown name and for a known parameter that is still unbound, so a
    // null result does not tell these two cases apart.
    if ("commonEnumLiteral".equals(parameterName)) return this.fCommonEnumLiteral;
    if ("cppEnumLiteral".equals(parameterName)) return this.fCppEnumLiteral;
    return null;
  }
  
  public EnumerationLiteral getCommonEnumLiteral() {
    return this.fCommonEnumLiteral;
  }
  
  public CPPEnumerator getCppEnumLiteral() {
    return this.fCppEnumLiteral;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Each subclass fixes whether an instance is mutable; an immutable match rejects every call,
    // even one with an unknown name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonEnumLiteral".equals(parameterName) ) {
    	// If the value has the wrong type, the cast throws ClassCastException and the field keeps
    	// its old value.
    	this.fCommonEnumLiteral = (EnumerationLiteral) newValue;
    	return true;
    }
    if ("cppEnumLiteral".equals(parameterName) ) {
    	this.fCppEnumLiteral = (CPPEnumerator) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.cppEnumLiteral2EnumLiteral";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppEnumLiteral2EnumLiteralMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonEnumLiteral, fCppEnumLiteral};
  }
  
  @Override
  public CppEnumLiteral2EnumLiteralMatch toImmutable() {
    // A mutable match is copied so that later set calls on it cannot alter the returned value; an
    // immutable match is returned as is.
    return isMutable() ? newMatch(fCommonEnumLiteral, fCppEnumLiteral) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"commonEnumLiteral\"=" + prettyPrintValue(fCommonEnumLiteral) + ", ");

    result.append("\"cppEnumLiteral\"=" + prettyPrintValue(fCppEnumLiteral) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // For two null fields the result is 31 * (31 * 1 + 0) + 0 = 961, so it depends only on the
    // held values and not on mutability.
    result = prime * result + ((fCommonEnumLiteral == null) ? 0 : fCommonEnumLiteral.hashCode());
    result = prime * result + ((fCppEnumLiteral == null) ? 0 : fCppEnumLiteral.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class is equal when it has the same query specification and the same
    // values in the same order. A Mutable and an Immutable with equal fields are equal to each
    // other.
    if (!(obj instanceof CppEnumLiteral2EnumLiteralMatch)) {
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
    CppEnumLiteral2EnumLiteralMatch other = (CppEnumLiteral2EnumLiteralMatch) obj;
    if (fCommonEnumLiteral == null) {if (other.fCommonEnumLiteral != null) return false;}
    else if (!fCommonEnumLiteral.equals(other.fCommonEnumLiteral)) return false;
    if (fCppEnumLiteral == null) {if (other.fCppEnumLiteral != null) return false;}
    else if (!fCppEnumLiteral.equals(other.fCppEnumLiteral)) return false;
    return true;
  }
  
  @Override
  public CppEnumLiteral2EnumLiteralQuerySpecification specification() {
    try {
    	// instance() declares the checked IncQueryException, which this override cannot throw, so
    	// the exception is rethrown unchecked.
    	return CppEnumLiteral2EnumLiteralQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppEnumLiteral2EnumLiteralMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppEnumLiteral2EnumLiteralMatch newMutableMatch(final EnumerationLiteral pCommonEnumLiteral, final CPPEnumerator pCppEnumLiteral) {
    return new Mutable(pCommonEnumLiteral, pCppEnumLiteral);
  }
  
  public static CppEnumLiteral2EnumLiteralMatch newMatch(final EnumerationLiteral pCommonEnumLiteral, final CPPEnumerator pCppEnumLiteral) {
    return new Immutable(pCommonEnumLiteral, pCppEnumLiteral);
  }
  
  private static final class Mutable extends CppEnumLiteral2EnumLiteralMatch {
    Mutable(final EnumerationLiteral pCommonEnumLiteral, final CPPEnumerator pCppEnumLiteral) {
      super(pCommonEnumLiteral, pCppEnumLiteral);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppEnumLiteral2EnumLiteralMatch {
    Immutable(final EnumerationLiteral pCommonEnumLiteral, final CPPEnumerator pCppEnumLiteral) {
      super(pCommonEnumLiteral, pCppEnumLiteral);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
