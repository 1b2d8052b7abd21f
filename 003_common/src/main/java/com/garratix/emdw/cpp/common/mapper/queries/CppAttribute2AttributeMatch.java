/*
 * Holds one result of the cppAttribute2Attribute pattern as a pair: an Attribute in the
 * commonAttribute slot and a CPPAttribute in the ooplAttribute slot. The values can be read by
 * name through get, by position through toArray, or through the typed getters. Each view uses the
 * order commonAttribute then ooplAttribute, and the matcher's POSITION constants follow the same
 * order. Only the three static factories create instances; they choose the Mutable or Immutable
 * nested subclass, and isMutable then decides whether set is allowed.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPAttribute;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppAttribute2AttributeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Attribute;

@SuppressWarnings("all")
public abstract class CppAttribute2AttributeMatch extends BasePatternMatch {
  private Attribute fCommonAttribute;
  
  private CPPAttribute fOoplAttribute;
  
  /**
   * One list shared by every instance. Index 0 is commonAttribute and index 1 is ooplAttribute,
   * kept in step with toArray and the matcher positions.
   */
  private static List<String> parameterNames = makeImmutableList("commonAttribute", "ooplAttribute");
  
  /**
   * Private, so the nested Mutable and Immutable classes are the only subclasses; null arguments
   * are stored unchanged.
   */
  private CppAttribute2AttributeMatch(final Attribute pCommonAttribute, final CPPAttribute pOoplAttribute) {
    this.fCommonAttribute = pCommonAttribute;
    this.fOoplAttribute = pOoplAttribute;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("commonAttribute".equals(parameterName)) return this.fCommonAttribute;
    if ("ooplAttribute".equals(parameterName)) return this.fOoplAttribute;
    // For any other name the result is null, indistinguishable from a slot that holds null.
    return null;
  }
  
  public Attribute getCommonAttribute() {
    return this.fCommonAttribute;
  }
  
  public CPPAttribute getOoplAttribute() {
    return this.fOoplAttribute;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw for every name. On a mutable match an unknown name returns false and
    // nothing changes, a value of the wrong type throws ClassCastException at the cast, and null
    // is accepted.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonAttribute".equals(parameterName) ) {
    	this.fCommonAttribute = (Attribute) newValue;
    	return true;
    }
    if ("ooplAttribute".equals(parameterName) ) {
    	this.fOoplAttribute = (CPPAttribute) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.cppAttribute2Attribute";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppAttribute2AttributeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonAttribute, fOoplAttribute};
  }
  
  @Override
  public CppAttribute2AttributeMatch toImmutable() {
    // A mutable match is copied into a new Immutable with the same two references; an immutable
    // match is returned unchanged.
    return isMutable() ? newMatch(fCommonAttribute, fOoplAttribute) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Yields "commonAttribute"=A, "ooplAttribute"=B, each value rendered by prettyPrintValue.
    result.append("\"commonAttribute\"=" + prettyPrintValue(fCommonAttribute) + ", ");

    result.append("\"ooplAttribute\"=" + prettyPrintValue(fOoplAttribute) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null field contributes 0. For example, hash codes 1 and 2 give 31 * (31 + 1) + 2 = 994,
    // and a set on a mutable match changes the result.
    result = prime * result + ((fCommonAttribute == null) ? 0 : fCommonAttribute.hashCode());
    result = prime * result + ((fOoplAttribute == null) ? 0 : fOoplAttribute.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // When the other object is some other IPatternMatch, it is equal only if its specification is
    // equal and its toArray values match in order.
    if (!(obj instanceof CppAttribute2AttributeMatch)) {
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
    // The subclass is not checked here, so mutable and immutable matches with equal fields are
    // equal.
    CppAttribute2AttributeMatch other = (CppAttribute2AttributeMatch) obj;
    if (fCommonAttribute == null) {if (other.fCommonAttribute != null) return false;}
    else if (!fCommonAttribute.equals(other.fCommonAttribute)) return false;
    if (fOoplAttribute == null) {if (other.fOoplAttribute != null) return false;}
    else if (!fOoplAttribute.equals(other.fOoplAttribute)) return false;
    return true;
  }
  
  @Override
  public CppAttribute2AttributeQuerySpecification specification() {
    try {
    	// The checked IncQueryException is rethrown wrapped in an unchecked IllegalStateException.
    	return CppAttribute2AttributeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both slots begin as null and are meant to be filled through set.
   */
  public static CppAttribute2AttributeMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppAttribute2AttributeMatch newMutableMatch(final Attribute pCommonAttribute, final CPPAttribute pOoplAttribute) {
    return new Mutable(pCommonAttribute, pOoplAttribute);
  }
  
  public static CppAttribute2AttributeMatch newMatch(final Attribute pCommonAttribute, final CPPAttribute pOoplAttribute) {
    return new Immutable(pCommonAttribute, pOoplAttribute);
  }
  
  private static final class Mutable extends CppAttribute2AttributeMatch {
    Mutable(final Attribute pCommonAttribute, final CPPAttribute pOoplAttribute) {
      super(pCommonAttribute, pOoplAttribute);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppAttribute2AttributeMatch {
    Immutable(final Attribute pCommonAttribute, final CPPAttribute pOoplAttribute) {
      super(pCommonAttribute, pOoplAttribute);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
