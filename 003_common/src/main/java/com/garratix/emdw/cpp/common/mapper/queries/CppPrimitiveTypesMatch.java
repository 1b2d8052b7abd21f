/*
 * Holds one result of the cppPrimitiveTypes pattern, which has a single parameter, a CPPBasicType.
 * The IncQuery runtime reads the value by name or by array position, and getBasicType reads it
 * typed. The static factories build either the Mutable or the Immutable nested form. Only the
 * mutable form accepts set, and toImmutable freezes a copy of it. Equality and hashing depend only
 * on the held CPPBasicType, not on which form holds it.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPBasicType;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppPrimitiveTypesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppPrimitiveTypesMatch extends BasePatternMatch {
  private CPPBasicType fBasicType;
  
  /**
   * The single name corresponds to index 0 of toArray and of the matcher's POSITION_BASICTYPE.
   */
  private static List<String> parameterNames = makeImmutableList("basicType");
  
  /**
   * The constructor is private, so only Mutable and Immutable can subclass this type.
   */
  private CppPrimitiveTypesMatch(final CPPBasicType pBasicType) {
    this.fBasicType = pBasicType;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name, like an unbound basicType, yields null.
    if ("basicType".equals(parameterName)) return this.fBasicType;
    return null;
  }
  
  public CPPBasicType getBasicType() {
    return this.fBasicType;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches reject every set call, even one with an unknown name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("basicType".equals(parameterName) ) {
    	// The cast throws ClassCastException for a non-CPPBasicType value, leaving the field
    	// unchanged.
    	this.fBasicType = (CPPBasicType) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.cppPrimitiveTypes";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppPrimitiveTypesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fBasicType};
  }
  
  @Override
  public CppPrimitiveTypesMatch toImmutable() {
    // A mutable match is copied so that later set calls cannot change the returned match.
    return isMutable() ? newMatch(fBasicType) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The output has a single entry with no trailing separator, for example "basicType"=X.
    result.append("\"basicType\"=" + prettyPrintValue(fBasicType) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null field gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the type's own hash.
    result = prime * result + ((fBasicType == null) ? 0 : fBasicType.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Another IPatternMatch is equal when it shares this specification and its one-element array
    // is deeply equal.
    if (!(obj instanceof CppPrimitiveTypesMatch)) {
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
    CppPrimitiveTypesMatch other = (CppPrimitiveTypesMatch) obj;
    if (fBasicType == null) {if (other.fBasicType != null) return false;}
    else if (!fBasicType.equals(other.fBasicType)) return false;
    return true;
  }
  
  @Override
  public CppPrimitiveTypesQuerySpecification specification() {
    try {
    	// instance() can throw the checked IncQueryException, which is rethrown unchecked because
    	// this override declares none.
    	return CppPrimitiveTypesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppPrimitiveTypesMatch newEmptyMatch() {
    // The field starts null, and the match stays mutable so that set can bind it later.
    return new Mutable(null);
  }
  
  public static CppPrimitiveTypesMatch newMutableMatch(final CPPBasicType pBasicType) {
    return new Mutable(pBasicType);
  }
  
  public static CppPrimitiveTypesMatch newMatch(final CPPBasicType pBasicType) {
    return new Immutable(pBasicType);
  }
  
  private static final class Mutable extends CppPrimitiveTypesMatch {
    Mutable(final CPPBasicType pBasicType) {
      super(pBasicType);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppPrimitiveTypesMatch {
    Immutable(final CPPBasicType pBasicType) {
      super(pBasicType);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
