/*
 * Holds one result of a pattern that relates an outer CPPPackage to an inner CPPPackage, as a
 * value object made through the static factories. The abstract class holds both fields and does
 * all access, printing, hashing and equality. Its private nested subclasses differ only in
 * isMutable, which controls whether set may change the fields and whether toImmutable must copy.
 * Because both parameters have the same type, only their order tells them apart: outer is first
 * and inner is second in parameterNames, toArray and the matcher's positions.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppPackageInPackageQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppPackageInPackageMatch extends BasePatternMatch {
  private CPPPackage fOuterPackage;
  
  private CPPPackage fInnerPackage;
  
  /**
   * The order here must match toArray and the matcher's positions 0 for outer and 1 for inner.
   */
  private static List<String> parameterNames = makeImmutableList("outerPackage", "innerPackage");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend it and the factories are
   * the only way to create instances.
   */
  private CppPackageInPackageMatch(final CPPPackage pOuterPackage, final CPPPackage pInnerPackage) {
    this.fOuterPackage = pOuterPackage;
    this.fInnerPackage = pInnerPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("outerPackage".equals(parameterName)) return this.fOuterPackage;
    if ("innerPackage".equals(parameterName)) return this.fInnerPackage;
    // An unknown name returns null, which cannot be told apart from a parameter that holds null.
    return null;
  }
  
  public CPPPackage getOuterPackage() {
    return this.fOuterPackage;
  }
  
  public CPPPackage getInnerPackage() {
    return this.fInnerPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw before the name is checked, so even an unknown name fails here.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("outerPackage".equals(parameterName) ) {
    	// Both fields take a CPPPackage, so passing the two packages under the wrong names is not
    	// caught by this cast.
    	this.fOuterPackage = (CPPPackage) newValue;
    	return true;
    }
    if ("innerPackage".equals(parameterName) ) {
    	this.fInnerPackage = (CPPPackage) newValue;
    	return true;
    }
    // False signals that the name is not a parameter of this pattern.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppPackageInPackage";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppPackageInPackageMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fOuterPackage, fInnerPackage};
  }
  
  @Override
  public CppPackageInPackageMatch toImmutable() {
    // A mutable match is copied into a new immutable one, so later changes to the original do not
    // reach the copy.
    return isMutable() ? newMatch(fOuterPackage, fInnerPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text such as "outerPackage"=<outer>, "innerPackage"=<inner>, with each value
    // formatted by prettyPrintValue.
    result.append("\"outerPackage\"=" + prettyPrintValue(fOuterPackage) + ", ");

    result.append("\"innerPackage\"=" + prettyPrintValue(fInnerPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961. Swapping outer and inner
    // gives a different value, and changing a mutable match changes it too, so a stored mutable
    // match must not be altered.
    result = prime * result + ((fOuterPackage == null) ? 0 : fOuterPackage.hashCode());
    result = prime * result + ((fInnerPackage == null) ? 0 : fInnerPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class counts as equal when it has the same query specification and
    // deepEquals finds equal values in the same order.
    if (!(obj instanceof CppPackageInPackageMatch)) {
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
    // Mutability is not compared, so a mutable and an immutable match with the same two packages
    // are equal.
    CppPackageInPackageMatch other = (CppPackageInPackageMatch) obj;
    if (fOuterPackage == null) {if (other.fOuterPackage != null) return false;}
    else if (!fOuterPackage.equals(other.fOuterPackage)) return false;
    if (fInnerPackage == null) {if (other.fInnerPackage != null) return false;}
    else if (!fInnerPackage.equals(other.fInnerPackage)) return false;
    return true;
  }
  
  @Override
  public CppPackageInPackageQuerySpecification specification() {
    // Turns the checked failure into an IllegalStateException, which equals can also throw when it
    // compares against a match of another class.
    try {
    	return CppPackageInPackageQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both packages start as null and are meant to be set afterwards.
   */
  public static CppPackageInPackageMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppPackageInPackageMatch newMutableMatch(final CPPPackage pOuterPackage, final CPPPackage pInnerPackage) {
    return new Mutable(pOuterPackage, pInnerPackage);
  }
  
  public static CppPackageInPackageMatch newMatch(final CPPPackage pOuterPackage, final CPPPackage pInnerPackage) {
    return new Immutable(pOuterPackage, pInnerPackage);
  }
  
  private static final class Mutable extends CppPackageInPackageMatch {
    Mutable(final CPPPackage pOuterPackage, final CPPPackage pInnerPackage) {
      super(pOuterPackage, pInnerPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppPackageInPackageMatch {
    Immutable(final CPPPackage pOuterPackage, final CPPPackage pInnerPackage) {
      super(pOuterPackage, pInnerPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
