/*
 * Holds one result of the primitiveType pattern: a PrimitiveType paired with a
 * CPPQualifiedNamedElement container. The abstract class keeps both values and implements
 * name-based get and set, array conversion, printing, equality and hashing. The private nested
 * Mutable and Immutable subclasses differ only in isMutable, which set consults before writing.
 * The static factories are the only way to create instances: newMatch gives a fixed match,
 * newMutableMatch and newEmptyMatch give changeable ones, and toImmutable freezes a mutable one.
 * The name list, toArray and the matcher's POSITION constants all put the primitive type first and
 * the container second.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.PrimitiveTypeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.PrimitiveType;

@SuppressWarnings("all")
public abstract class PrimitiveTypeMatch extends BasePatternMatch {
  private PrimitiveType fPrimitiveType;
  
  private CPPQualifiedNamedElement fCppContainer;
  
  /**
   * Order matches toArray: "primitiveType" at index 0 and "cppContainer" at index 1.
   */
  private static List<String> parameterNames = makeImmutableList("primitiveType", "cppContainer");
  
  /**
   * Private, so every instance is one of the nested Mutable or Immutable classes.
   */
  private PrimitiveTypeMatch(final PrimitiveType pPrimitiveType, final CPPQualifiedNamedElement pCppContainer) {
    this.fPrimitiveType = pPrimitiveType;
    this.fCppContainer = pCppContainer;
  }
  
  /**
   * An unknown or null name returns null instead of throwing.
   */
  @Override
  public Object get(final String parameterName) {
    if ("primitiveType".equals(parameterName)) return this.fPrimitiveType;
    if ("cppContainer".equals(parameterName)) return this.fCppContainer;
    return null;
  }
  
  public PrimitiveType getPrimitiveType() {
    return this.fPrimitiveType;
  }
  
  public CPPQualifiedNamedElement getCppContainer() {
    return this.fCppContainer;
  }
  
  /**
   * The isMutable check comes before the name tests, so an immutable match throws for any name. On
   * a mutable match an unknown name returns false, and a value of the wrong type fails its cast
   * with ClassCastException.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("primitiveType".equals(parameterName) ) {
    	this.fPrimitiveType = (PrimitiveType) newValue;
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
    return "com.garratix.emdw.cpp.transformation.queries.primitiveType";
  }
  
  @Override
  public List<String> parameterNames() {
    return PrimitiveTypeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fPrimitiveType, fCppContainer};
  }
  
  /**
   * Returns this when already immutable; otherwise copies the current values into a new Immutable,
   * so later set calls on the mutable original do not change it.
   */
  @Override
  public PrimitiveTypeMatch toImmutable() {
    return isMutable() ? newMatch(fPrimitiveType, fCppContainer) : this;
  }
  
  /**
   * Output has the form "primitiveType"=<value>, "cppContainer"=<value>, each value rendered by
   * prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"primitiveType\"=" + prettyPrintValue(fPrimitiveType) + ", ");

    result.append("\"cppContainer\"=" + prettyPrintValue(fCppContainer) + "");

    return result.toString();
  }
  
  /**
   * Combines the two field hashes with the factor 31, using 0 for null: hashes a and b give 961 +
   * 31a + b, and two nulls give 961. Equal matches under equals always hash alike because both use
   * the same fields.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fPrimitiveType == null) ? 0 : fPrimitiveType.hashCode());
    result = prime * result + ((fCppContainer == null) ? 0 : fCppContainer.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of a different class counts as equal when it is an IPatternMatch of the same
    // specification and its toArray contents are deeply equal.
    if (!(obj instanceof PrimitiveTypeMatch)) {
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
    // Same class: compares both fields with null-aware equality and ignores mutability, so a
    // mutable match can equal its immutable copy.
    PrimitiveTypeMatch other = (PrimitiveTypeMatch) obj;
    if (fPrimitiveType == null) {if (other.fPrimitiveType != null) return false;}
    else if (!fPrimitiveType.equals(other.fPrimitiveType)) return false;
    if (fCppContainer == null) {if (other.fCppContainer != null) return false;}
    else if (!fCppContainer.equals(other.fCppContainer)) return false;
    return true;
  }
  
  /**
   * A checked IncQueryException from loading the specification becomes an unchecked
   * IllegalStateException.
   */
  @Override
  public PrimitiveTypeQuerySpecification specification() {
    try {
    	return PrimitiveTypeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with both fields null in a mutable match, so set can fill them in.
   */
  public static PrimitiveTypeMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static PrimitiveTypeMatch newMutableMatch(final PrimitiveType pPrimitiveType, final CPPQualifiedNamedElement pCppContainer) {
    return new Mutable(pPrimitiveType, pCppContainer);
  }
  
  public static PrimitiveTypeMatch newMatch(final PrimitiveType pPrimitiveType, final CPPQualifiedNamedElement pCppContainer) {
    return new Immutable(pPrimitiveType, pCppContainer);
  }
  
  /**
   * The only difference from Immutable is that isMutable returns true, which allows set to write.
   */
  private static final class Mutable extends PrimitiveTypeMatch {
    Mutable(final PrimitiveType pPrimitiveType, final CPPQualifiedNamedElement pCppContainer) {
      super(pPrimitiveType, pCppContainer);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends PrimitiveTypeMatch {
    Immutable(final PrimitiveType pPrimitiveType, final CPPQualifiedNamedElement pCppContainer) {
      super(pPrimitiveType, pCppContainer);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
