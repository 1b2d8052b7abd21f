/*
 * Holds one result of the ooplType2Type pattern: a common Type paired with an OOPLType. The pair
 * can be read by name through get, through the typed getters, or in positional order through
 * toArray. Only the three static factories create instances, and each picks the Mutable or
 * Immutable subclass, whose isMutable decides whether set may change the fields. Equality and
 * hashing use only the two fields, so two matches holding the same pair are equal whatever their
 * mutability.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLType;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplType2TypeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Type;

@SuppressWarnings("all")
public abstract class OoplType2TypeMatch extends BasePatternMatch {
  private Type fCommonType;
  
  private OOPLType fOoplType;
  
  /**
   * The order here must agree with toArray and with the matcher's position constants: index 0 is
   * commonType and index 1 is ooplType.
   */
  private static List<String> parameterNames = makeImmutableList("commonType", "ooplType");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can call it; either argument may be
   * null, as newEmptyMatch shows.
   */
  private OoplType2TypeMatch(final Type pCommonType, final OOPLType pOoplType) {
    this.fCommonType = pCommonType;
    this.fOoplType = pOoplType;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("commonType".equals(parameterName)) return this.fCommonType;
    if ("ooplType".equals(parameterName)) return this.fOoplType;
    // An unknown name yields null, which looks the same as a known parameter that is unset.
    return null;
  }
  
  public Type getCommonType() {
    return this.fCommonType;
  }
  
  public OOPLType getOoplType() {
    return this.fOoplType;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check comes before the name check, so an immutable match throws even for a
    // name it does not know. A mutable match returns false for an unknown name, and a value of the
    // wrong type fails the cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonType".equals(parameterName) ) {
    	this.fCommonType = (Type) newValue;
    	return true;
    }
    if ("ooplType".equals(parameterName) ) {
    	this.fOoplType = (OOPLType) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.ooplType2Type";
  }
  
  @Override
  public List<String> parameterNames() {
    return OoplType2TypeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonType, fOoplType};
  }
  
  @Override
  public OoplType2TypeMatch toImmutable() {
    // A mutable match is copied into a new Immutable holding the same two references; an immutable
    // one is returned as it is.
    return isMutable() ? newMatch(fCommonType, fOoplType) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"commonType\"=" + prettyPrintValue(fCommonType) + ", ");

    result.append("\"ooplType\"=" + prettyPrintValue(fOoplType) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Worked example: if commonType is null and ooplType hashes to 5, result goes 1, then
    // 31*1+0=31, then 31*31+5=966.
    result = prime * result + ((fCommonType == null) ? 0 : fCommonType.hashCode());
    result = prime * result + ((fOoplType == null) ? 0 : fOoplType.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class still counts as equal when it is an IPatternMatch of the same
    // query specification and its toArray values are deep-equal, position by position.
    if (!(obj instanceof OoplType2TypeMatch)) {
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
    // For the same class, each field is compared with a null-safe equals and mutability is
    // ignored, which keeps equals consistent with hashCode.
    OoplType2TypeMatch other = (OoplType2TypeMatch) obj;
    if (fCommonType == null) {if (other.fCommonType != null) return false;}
    else if (!fCommonType.equals(other.fCommonType)) return false;
    if (fOoplType == null) {if (other.fOoplType != null) return false;}
    else if (!fOoplType.equals(other.fOoplType)) return false;
    return true;
  }
  
  @Override
  public OoplType2TypeQuerySpecification specification() {
    // The checked IncQueryException from instance() is rethrown as IllegalStateException, so
    // equals can also throw it.
    try {
    	return OoplType2TypeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start null; because the match is mutable, set can fill them in afterwards.
   */
  public static OoplType2TypeMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static OoplType2TypeMatch newMutableMatch(final Type pCommonType, final OOPLType pOoplType) {
    return new Mutable(pCommonType, pOoplType);
  }
  
  public static OoplType2TypeMatch newMatch(final Type pCommonType, final OOPLType pOoplType) {
    return new Immutable(pCommonType, pOoplType);
  }
  
  private static final class Mutable extends OoplType2TypeMatch {
    Mutable(final Type pCommonType, final OOPLType pOoplType) {
      super(pCommonType, pOoplType);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends OoplType2TypeMatch {
    Immutable(final Type pCommonType, final OOPLType pOoplType) {
      super(pCommonType, pOoplType);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
