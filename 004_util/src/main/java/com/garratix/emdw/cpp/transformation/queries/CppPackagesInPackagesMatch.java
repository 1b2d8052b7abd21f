/*
 * Holds one result of the cppPackagesInPackages pattern, binding two Package values,
 * xtParentPackage and xtPackage, and one CPPPackage, cppParentPackage. Each value can be read or
 * written by the name listed in parameterNames, or read by position through toArray, in the order
 * xtParentPackage, cppParentPackage, xtPackage. The static factories decide mutability: newMatch
 * returns an Immutable match, while newMutableMatch and newEmptyMatch return Mutable ones, and set
 * works only on those. Matches compare and hash by their three values, so the mutable and
 * immutable kinds with the same values are equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.CppPackagesInPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public abstract class CppPackagesInPackagesMatch extends BasePatternMatch {
  /**
   * Both Package fields share the same type, so set casting alone cannot catch a value assigned to
   * the wrong one of the two; the name decides where it goes.
   */
  private Package fXtParentPackage;
  
  private CPPPackage fCppParentPackage;
  
  /**
   * May be null, as in an empty match; readers of this field check for null.
   */
  private Package fXtPackage;
  
  /**
   * This order fixes each value's position in toArray, so it must match the matcher used with this
   * pattern.
   */
  private static List<String> parameterNames = makeImmutableList("xtParentPackage", "cppParentPackage", "xtPackage");
  
  /**
   * Private constructor; instances exist only as the nested Mutable or Immutable classes, created
   * by the factories below.
   */
  private CppPackagesInPackagesMatch(final Package pXtParentPackage, final CPPPackage pCppParentPackage, final Package pXtPackage) {
    this.fXtParentPackage = pXtParentPackage;
    this.fCppParentPackage = pCppParentPackage;
    this.fXtPackage = pXtPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Lookup by exact name; an unknown name gives null, which looks the same as an unbound value.
    if ("xtParentPackage".equals(parameterName)) return this.fXtParentPackage;
    if ("cppParentPackage".equals(parameterName)) return this.fCppParentPackage;
    if ("xtPackage".equals(parameterName)) return this.fXtPackage;
    return null;
  }
  
  public Package getXtParentPackage() {
    return this.fXtParentPackage;
  }
  
  public CPPPackage getCppParentPackage() {
    return this.fCppParentPackage;
  }
  
  public Package getXtPackage() {
    return this.fXtPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match throws UnsupportedOperationException before any name is checked.
    // Otherwise the value is cast to the named field's type, so a wrong type raises
    // ClassCastException and null is stored as given. A name not in parameterNames returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtParentPackage".equals(parameterName) ) {
    	this.fXtParentPackage = (Package) newValue;
    	return true;
    }
    if ("cppParentPackage".equals(parameterName) ) {
    	this.fCppParentPackage = (CPPPackage) newValue;
    	return true;
    }
    if ("xtPackage".equals(parameterName) ) {
    	this.fXtPackage = (Package) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppPackagesInPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppPackagesInPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtParentPackage, fCppParentPackage, fXtPackage};
  }
  
  @Override
  public CppPackagesInPackagesMatch toImmutable() {
    // A mutable match is copied into a new Immutable one, cutting it off from later set calls; an
    // immutable match is returned itself.
    return isMutable() ? newMatch(fXtParentPackage, fCppParentPackage, fXtPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Prints the three values in parameter order, each as "name"=value, separated by a comma and a
    // space.
    result.append("\"xtParentPackage\"=" + prettyPrintValue(fXtParentPackage) + ", ");

    result.append("\"cppParentPackage\"=" + prettyPrintValue(fCppParentPackage) + ", ");

    result.append("\"xtPackage\"=" + prettyPrintValue(fXtPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds each value's hash with multiplier 31 from a start of 1, and null adds 0. For example,
    // with only xtPackage set and hashing to 5, the result is (31 * 31) * 31 + 5 = 29796.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtParentPackage == null) ? 0 : fXtParentPackage.hashCode());
    result = prime * result + ((fCppParentPackage == null) ? 0 : fCppParentPackage.hashCode());
    result = prime * result + ((fXtPackage == null) ? 0 : fXtPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For an IPatternMatch of another class, equality needs the same specification and deepEquals
    // of both value arrays.
    if (!(obj instanceof CppPackagesInPackagesMatch)) {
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
    // For two matches of this type, the three values are compared in turn with null-safe equals;
    // mutability plays no part.
    CppPackagesInPackagesMatch other = (CppPackagesInPackagesMatch) obj;
    if (fXtParentPackage == null) {if (other.fXtParentPackage != null) return false;}
    else if (!fXtParentPackage.equals(other.fXtParentPackage)) return false;
    if (fCppParentPackage == null) {if (other.fCppParentPackage != null) return false;}
    else if (!fCppParentPackage.equals(other.fCppParentPackage)) return false;
    if (fXtPackage == null) {if (other.fXtPackage != null) return false;}
    else if (!fXtPackage.equals(other.fXtPackage)) return false;
    return true;
  }
  
  @Override
  public CppPackagesInPackagesQuerySpecification specification() {
    // Wraps any IncQueryException in IllegalStateException because this override declares no
    // checked exceptions.
    try {
    	return CppPackagesInPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * All three values start null; a caller fills them in with set.
   */
  public static CppPackagesInPackagesMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppPackagesInPackagesMatch newMutableMatch(final Package pXtParentPackage, final CPPPackage pCppParentPackage, final Package pXtPackage) {
    return new Mutable(pXtParentPackage, pCppParentPackage, pXtPackage);
  }
  
  public static CppPackagesInPackagesMatch newMatch(final Package pXtParentPackage, final CPPPackage pCppParentPackage, final Package pXtPackage) {
    return new Immutable(pXtParentPackage, pCppParentPackage, pXtPackage);
  }
  
  /**
   * Mutable variant: isMutable is true, so set works and toImmutable copies.
   */
  private static final class Mutable extends CppPackagesInPackagesMatch {
    Mutable(final Package pXtParentPackage, final CPPPackage pCppParentPackage, final Package pXtPackage) {
      super(pXtParentPackage, pCppParentPackage, pXtPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * Immutable variant: isMutable is false, so set throws and toImmutable returns this object.
   */
  private static final class Immutable extends CppPackagesInPackagesMatch {
    Immutable(final Package pXtParentPackage, final CPPPackage pCppParentPackage, final Package pXtPackage) {
      super(pXtParentPackage, pCppParentPackage, pXtPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
