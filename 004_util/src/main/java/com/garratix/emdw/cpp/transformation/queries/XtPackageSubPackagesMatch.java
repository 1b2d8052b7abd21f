/*
 * Holds one result row of the xtPackageSubPackages query, which pairs one Package with another
 * Package in the order xtPackage then subPackage. newMatch gives an Immutable row, and
 * newMutableMatch or newEmptyMatch give a Mutable row whose fields set may overwrite. The nested
 * subclasses differ only in isMutable. Because both parameters have the same type, the compiler
 * cannot catch swapped arguments or slots. The fixed order in get, set, toArray, hashCode and
 * equals is therefore the only thing that tells the two packages apart.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtPackageSubPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public abstract class XtPackageSubPackagesMatch extends BasePatternMatch {
  private Package fXtPackage;
  
  private Package fSubPackage;
  
  /**
   * Fixes which of the two packages is which; get, set, toArray and prettyPrint use the same names
   * in the same order.
   */
  private static List<String> parameterNames = makeImmutableList("xtPackage", "subPackage");
  
  /**
   * A private constructor restricts subclassing to the nested Mutable and Immutable classes.
   */
  private XtPackageSubPackagesMatch(final Package pXtPackage, final Package pSubPackage) {
    this.fXtPackage = pXtPackage;
    this.fSubPackage = pSubPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Returns null for an unknown name as well as for an unset field.
    if ("xtPackage".equals(parameterName)) return this.fXtPackage;
    if ("subPackage".equals(parameterName)) return this.fSubPackage;
    return null;
  }
  
  public Package getXtPackage() {
    return this.fXtPackage;
  }
  
  public Package getSubPackage() {
    return this.fSubPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable rows always throw here. Both branches cast to Package, so any Package is accepted
    // under either name, and only an unknown name returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtPackage".equals(parameterName) ) {
    	this.fXtPackage = (Package) newValue;
    	return true;
    }
    if ("subPackage".equals(parameterName) ) {
    	this.fSubPackage = (Package) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.xtPackageSubPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtPackageSubPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtPackage, fSubPackage};
  }
  
  @Override
  public XtPackageSubPackagesMatch toImmutable() {
    // The immutable copy keeps the same two Package references as the mutable original.
    return isMutable() ? newMatch(fXtPackage, fSubPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtPackage\"=" + prettyPrintValue(fXtPackage) + ", ");

    result.append("\"subPackage\"=" + prettyPrintValue(fSubPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Order makes a difference: packages with hashes 1 and 2 give 31 * (31 * 1 + 1) + 2 = 994,
    // while the swapped row gives 31 * 33 + 1 = 1024.
    result = prime * result + ((fXtPackage == null) ? 0 : fXtPackage.hashCode());
    result = prime * result + ((fSubPackage == null) ? 0 : fSubPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A pattern match of another class is equal only with the same query specification and
    // deep-equal toArray values in the same order.
    if (!(obj instanceof XtPackageSubPackagesMatch)) {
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
    // Same-class rows are compared position by position, so the row (A, B) is not equal to (B, A);
    // mutability is ignored.
    XtPackageSubPackagesMatch other = (XtPackageSubPackagesMatch) obj;
    if (fXtPackage == null) {if (other.fXtPackage != null) return false;}
    else if (!fXtPackage.equals(other.fXtPackage)) return false;
    if (fSubPackage == null) {if (other.fSubPackage != null) return false;}
    else if (!fSubPackage.equals(other.fSubPackage)) return false;
    return true;
  }
  
  @Override
  public XtPackageSubPackagesQuerySpecification specification() {
    try {
    	// The checked IncQueryException is rethrown unchecked because this override declares no
    	// exceptions.
    	return XtPackageSubPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static XtPackageSubPackagesMatch newEmptyMatch() {
    // Both packages start null and are filled in through set.
    return new Mutable(null, null);
  }
  
  public static XtPackageSubPackagesMatch newMutableMatch(final Package pXtPackage, final Package pSubPackage) {
    return new Mutable(pXtPackage, pSubPackage);
  }
  
  public static XtPackageSubPackagesMatch newMatch(final Package pXtPackage, final Package pSubPackage) {
    // The returned row rejects every set call.
    return new Immutable(pXtPackage, pSubPackage);
  }
  
  private static final class Mutable extends XtPackageSubPackagesMatch {
    Mutable(final Package pXtPackage, final Package pSubPackage) {
      super(pXtPackage, pSubPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * The only difference from Mutable is that isMutable returns false, which makes set throw and
   * toImmutable return the row itself.
   */
  private static final class Immutable extends XtPackageSubPackagesMatch {
    Immutable(final Package pXtPackage, final Package pSubPackage) {
      super(pXtPackage, pSubPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
