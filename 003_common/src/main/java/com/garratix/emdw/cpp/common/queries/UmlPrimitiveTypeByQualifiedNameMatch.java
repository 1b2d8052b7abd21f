/*
 * Holds one result of a pattern that pairs a UML primitive type with a qualified-name string. The
 * values can be read by name, by position through toArray, or through typed getters. The private
 * constructor allows only the nested Mutable and Immutable classes, made by the static factories,
 * and isMutable decides whether set may change the fields. equals and hashCode depend only on the
 * two values, so matches that differ only in mutability are equal, and strings are compared by
 * content.
 */
package com.garratix.emdw.cpp.common.queries;

import com.garratix.emdw.cpp.common.queries.util.UmlPrimitiveTypeByQualifiedNameQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.uml2.uml.PrimitiveType;

@SuppressWarnings("all")
public abstract class UmlPrimitiveTypeByQualifiedNameMatch extends BasePatternMatch {
  private PrimitiveType fPrimitiveType;
  
  /**
   * Compared with String.equals in equals, so two different string objects with the same text
   * count as the same name.
   */
  private String fQualifiedName;
  
  /**
   * Order is primitive type then qualified name. It must match toArray and the matcher's position
   * constants.
   */
  private static List<String> parameterNames = makeImmutableList("primitiveType", "qualifiedName");
  
  private UmlPrimitiveTypeByQualifiedNameMatch(final PrimitiveType pPrimitiveType, final String pQualifiedName) {
    this.fPrimitiveType = pPrimitiveType;
    this.fQualifiedName = pQualifiedName;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("primitiveType".equals(parameterName)) return this.fPrimitiveType;
    if ("qualifiedName".equals(parameterName)) return this.fQualifiedName;
    return null;
  }
  
  public PrimitiveType getPrimitiveType() {
    return this.fPrimitiveType;
  }
  
  public String getQualifiedName() {
    return this.fQualifiedName;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("primitiveType".equals(parameterName) ) {
    	this.fPrimitiveType = (PrimitiveType) newValue;
    	return true;
    }
    if ("qualifiedName".equals(parameterName) ) {
    	this.fQualifiedName = (String) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.queries.umlPrimitiveTypeByQualifiedName";
  }
  
  @Override
  public List<String> parameterNames() {
    return UmlPrimitiveTypeByQualifiedNameMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fPrimitiveType, fQualifiedName};
  }
  
  @Override
  public UmlPrimitiveTypeByQualifiedNameMatch toImmutable() {
    return isMutable() ? newMatch(fPrimitiveType, fQualifiedName) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"primitiveType\"=" + prettyPrintValue(fPrimitiveType) + ", ");

    result.append("\"qualifiedName\"=" + prettyPrintValue(fQualifiedName) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fPrimitiveType == null) ? 0 : fPrimitiveType.hashCode());
    result = prime * result + ((fQualifiedName == null) ? 0 : fQualifiedName.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof UmlPrimitiveTypeByQualifiedNameMatch)) {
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
    UmlPrimitiveTypeByQualifiedNameMatch other = (UmlPrimitiveTypeByQualifiedNameMatch) obj;
    if (fPrimitiveType == null) {if (other.fPrimitiveType != null) return false;}
    else if (!fPrimitiveType.equals(other.fPrimitiveType)) return false;
    if (fQualifiedName == null) {if (other.fQualifiedName != null) return false;}
    else if (!fQualifiedName.equals(other.fQualifiedName)) return false;
    return true;
  }
  
  @Override
  public UmlPrimitiveTypeByQualifiedNameQuerySpecification specification() {
    try {
    	return UmlPrimitiveTypeByQualifiedNameQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both values start as null. The match is mutable so set can fill them before it is used as a
   * partial match.
   */
  public static UmlPrimitiveTypeByQualifiedNameMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static UmlPrimitiveTypeByQualifiedNameMatch newMutableMatch(final PrimitiveType pPrimitiveType, final String pQualifiedName) {
    return new Mutable(pPrimitiveType, pQualifiedName);
  }
  
  public static UmlPrimitiveTypeByQualifiedNameMatch newMatch(final PrimitiveType pPrimitiveType, final String pQualifiedName) {
    return new Immutable(pPrimitiveType, pQualifiedName);
  }
  
  private static final class Mutable extends UmlPrimitiveTypeByQualifiedNameMatch {
    Mutable(final PrimitiveType pPrimitiveType, final String pQualifiedName) {
      super(pPrimitiveType, pQualifiedName);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends UmlPrimitiveTypeByQualifiedNameMatch {
    Immutable(final PrimitiveType pPrimitiveType, final String pQualifiedName) {
      super(pPrimitiveType, pQualifiedName);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
