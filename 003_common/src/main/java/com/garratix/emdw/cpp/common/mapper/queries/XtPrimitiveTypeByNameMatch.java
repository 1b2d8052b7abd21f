/*
 * Holds one result of the xtPrimitiveTypeByName pattern, which pairs a PrimitiveType (xtumlPT)
 * with a String name (ptName). The factories return a Mutable or an Immutable private subclass,
 * and the only difference between them is isMutable. set checks that flag before writing a field,
 * and toImmutable checks it to decide whether to copy. Values are available by typed getter, by
 * name through get and set, or by position through toArray, which follows the xtumlPT-then-ptName
 * order of parameterNames. equals and hashCode use just the two values, and because the name is a
 * String it is compared with String.equals, which is case-sensitive.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.XtPrimitiveTypeByNameQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.PrimitiveType;

@SuppressWarnings("all")
public abstract class XtPrimitiveTypeByNameMatch extends BasePatternMatch {
  private PrimitiveType fXtumlPT;
  
  private String fPtName;
  
  /**
   * Parameter order: xtumlPT at index 0 and ptName at index 1. toArray uses the same order.
   */
  private static List<String> parameterNames = makeImmutableList("xtumlPT", "ptName");
  
  /**
   * Only the nested subclasses call this constructor. Null for either argument is stored
   * unchanged, as newEmptyMatch does for both.
   */
  private XtPrimitiveTypeByNameMatch(final PrimitiveType pXtumlPT, final String pPtName) {
    this.fXtumlPT = pXtumlPT;
    this.fPtName = pPtName;
  }
  
  @Override
  public Object get(final String parameterName) {
    // A name other than the two recognised ones, including null, returns null.
    if ("xtumlPT".equals(parameterName)) return this.fXtumlPT;
    if ("ptName".equals(parameterName)) return this.fPtName;
    return null;
  }
  
  public PrimitiveType getXtumlPT() {
    return this.fXtumlPT;
  }
  
  public String getPtName() {
    return this.fPtName;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check precedes the name checks, so an Immutable match throws for any name,
    // known or not.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtumlPT".equals(parameterName) ) {
    	this.fXtumlPT = (PrimitiveType) newValue;
    	return true;
    }
    if ("ptName".equals(parameterName) ) {
    	// Any non-String value fails the cast with ClassCastException; null is accepted and clears
    	// the name.
    	this.fPtName = (String) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.xtPrimitiveTypeByName";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtPrimitiveTypeByNameMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtumlPT, fPtName};
  }
  
  @Override
  public XtPrimitiveTypeByNameMatch toImmutable() {
    // A mutable match is copied into a new Immutable; an immutable match is returned as the same
    // object.
    return isMutable() ? newMatch(fXtumlPT, fPtName) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtumlPT\"=" + prettyPrintValue(fXtumlPT) + ", ");

    result.append("\"ptName\"=" + prettyPrintValue(fPtName) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields count as 0. For example, with xtumlPT null and ptName "a", whose hash code is
    // 97, the result is 31*(31*1+0)+97 = 1058.
    result = prime * result + ((fXtumlPT == null) ? 0 : fXtumlPT.hashCode());
    result = prime * result + ((fPtName == null) ? 0 : fPtName.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For another class, equality requires the same query specification and element-wise equal
    // toArray contents.
    if (!(obj instanceof XtPrimitiveTypeByNameMatch)) {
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
    // Same class: the fields are compared one by one, and two nulls count as equal. Because ptName
    // uses String.equals, "Int" and "int" are different.
    XtPrimitiveTypeByNameMatch other = (XtPrimitiveTypeByNameMatch) obj;
    if (fXtumlPT == null) {if (other.fXtumlPT != null) return false;}
    else if (!fXtumlPT.equals(other.fXtumlPT)) return false;
    if (fPtName == null) {if (other.fPtName != null) return false;}
    else if (!fPtName.equals(other.fPtName)) return false;
    return true;
  }
  
  @Override
  public XtPrimitiveTypeByNameQuerySpecification specification() {
    // The checked IncQueryException from instance() is wrapped in IllegalStateException because
    // this override declares no checked exceptions.
    try {
    	return XtPrimitiveTypeByNameQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Gives a Mutable match with both fields null, to be filled through set.
   */
  public static XtPrimitiveTypeByNameMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static XtPrimitiveTypeByNameMatch newMutableMatch(final PrimitiveType pXtumlPT, final String pPtName) {
    return new Mutable(pXtumlPT, pPtName);
  }
  
  public static XtPrimitiveTypeByNameMatch newMatch(final PrimitiveType pXtumlPT, final String pPtName) {
    return new Immutable(pXtumlPT, pPtName);
  }
  
  private static final class Mutable extends XtPrimitiveTypeByNameMatch {
    Mutable(final PrimitiveType pXtumlPT, final String pPtName) {
      super(pXtumlPT, pPtName);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtPrimitiveTypeByNameMatch {
    Immutable(final PrimitiveType pXtumlPT, final String pPtName) {
      super(pXtumlPT, pPtName);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
