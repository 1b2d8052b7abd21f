/*
 * Holds one result of the cppPackages pattern: an xtumlrt Package paired with a CPPPackage. The
 * abstract class holds both values and all of the logic. The nested Mutable and Immutable
 * subclasses only answer isMutable, which set checks before writing and toImmutable checks before
 * copying. Instances come only from the static factories, because the constructor is private. get,
 * set, toArray, prettyPrint and parameterNames all follow the same order, xtPackage then
 * cppPackage, and the matcher's POSITION constants index into that order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.CppPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public abstract class CppPackagesMatch extends BasePatternMatch {
  private Package fXtPackage;
  
  private CPPPackage fCppPackage;
  
  /**
   * The order of these names defines the layout of toArray and must agree with the matcher's
   * POSITION constants.
   */
  private static List<String> parameterNames = makeImmutableList("xtPackage", "cppPackage");
  
  private CppPackagesMatch(final Package pXtPackage, final CPPPackage pCppPackage) {
    this.fXtPackage = pXtPackage;
    this.fCppPackage = pCppPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name returns null, which cannot be told apart from a known parameter whose value
    // is null.
    if ("xtPackage".equals(parameterName)) return this.fXtPackage;
    if ("cppPackage".equals(parameterName)) return this.fCppPackage;
    return null;
  }
  
  public Package getXtPackage() {
    return this.fXtPackage;
  }
  
  public CPPPackage getCppPackage() {
    return this.fCppPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Writes a value by name, but only on a mutable match. An immutable match throws
    // UnsupportedOperationException before the name is checked. A value of the wrong type throws
    // ClassCastException at the cast. An unknown name leaves the match unchanged and returns
    // false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtPackage".equals(parameterName) ) {
    	this.fXtPackage = (Package) newValue;
    	return true;
    }
    if ("cppPackage".equals(parameterName) ) {
    	this.fCppPackage = (CPPPackage) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtPackage, fCppPackage};
  }
  
  @Override
  public CppPackagesMatch toImmutable() {
    // A mutable match is copied into a new immutable one holding its current values, so later set
    // calls on the original do not reach the copy. An immutable match is returned as it is.
    return isMutable() ? newMatch(fXtPackage, fCppPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtPackage\"=" + prettyPrintValue(fXtPackage) + ", ");

    result.append("\"cppPackage\"=" + prettyPrintValue(fCppPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds both values with multiplier 31, counting null as 0; with both values null, 31 * (31 *
    // 1 + 0) + 0 gives 961. Because the hash depends on the fields, calling set on a mutable match
    // changes it, so the match must not be altered while it sits in a hash-based collection.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtPackage == null) ? 0 : fXtPackage.hashCode());
    result = prime * result + ((fCppPackage == null) ? 0 : fCppPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    // Any CppPackagesMatch, mutable or not, is compared field by field. Any other IPatternMatch is
    // equal only if it reports an equal specification and its toArray content is deep-equal. A
    // null or a non-match object is never equal.
    if (this == obj)
      return true;
    if (!(obj instanceof CppPackagesMatch)) {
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
    CppPackagesMatch other = (CppPackagesMatch) obj;
    if (fXtPackage == null) {if (other.fXtPackage != null) return false;}
    else if (!fXtPackage.equals(other.fXtPackage)) return false;
    if (fCppPackage == null) {if (other.fCppPackage != null) return false;}
    else if (!fCppPackage.equals(other.fCppPackage)) return false;
    return true;
  }
  
  @Override
  public CppPackagesQuerySpecification specification() {
    // instance() declares the checked IncQueryException, which this override cannot throw, so it
    // is rethrown wrapped in an unchecked IllegalStateException.
    try {
    	return CppPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppPackagesMatch newEmptyMatch() {
    // Gives a mutable match with both values null, meant to be filled in later through set.
    return new Mutable(null, null);
  }
  
  public static CppPackagesMatch newMutableMatch(final Package pXtPackage, final CPPPackage pCppPackage) {
    return new Mutable(pXtPackage, pCppPackage);
  }
  
  public static CppPackagesMatch newMatch(final Package pXtPackage, final CPPPackage pCppPackage) {
    return new Immutable(pXtPackage, pCppPackage);
  }
  
  /**
   * These two nested classes are the only possible subclasses, since they alone can reach the
   * private constructor. They differ solely in what isMutable returns.
   */
  private static final class Mutable extends CppPackagesMatch {
    Mutable(final Package pXtPackage, final CPPPackage pCppPackage) {
      super(pXtPackage, pCppPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppPackagesMatch {
    Immutable(final Package pXtPackage, final CPPPackage pCppPackage) {
      super(pXtPackage, pCppPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
