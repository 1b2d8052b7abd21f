/*
 * Holds one result row of the xtPackageInModel query, which ties together a Package, a Model and a
 * CPPModel. newMatch creates an Immutable row, while newMutableMatch and newEmptyMatch create a
 * Mutable row that set may change. The nested subclasses differ only in isMutable. Accessors,
 * toArray, prettyPrint, hashCode and equals all handle the three fields in the fixed order
 * xtPackage, xtModel, cppModel. The matcher's three slot constants depend on that same order, so
 * adding or moving a parameter means updating every one of those places.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPModel;
import com.garratix.emdw.cpp.transformation.queries.util.XtPackageInModelQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Model;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public abstract class XtPackageInModelMatch extends BasePatternMatch {
  private Package fXtPackage;
  
  private Model fXtModel;
  
  private CPPModel fCppModel;
  
  /**
   * Lists the three names in the order that get, set, toArray and prettyPrint also hard-code.
   */
  private static List<String> parameterNames = makeImmutableList("xtPackage", "xtModel", "cppModel");
  
  /**
   * The private constructor keeps the nested Mutable and Immutable classes as the only subclasses.
   */
  private XtPackageInModelMatch(final Package pXtPackage, final Model pXtModel, final CPPModel pCppModel) {
    this.fXtPackage = pXtPackage;
    this.fXtModel = pXtModel;
    this.fCppModel = pCppModel;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Returns null for an unknown name, the same as for a parameter that is unset.
    if ("xtPackage".equals(parameterName)) return this.fXtPackage;
    if ("xtModel".equals(parameterName)) return this.fXtModel;
    if ("cppModel".equals(parameterName)) return this.fCppModel;
    return null;
  }
  
  public Package getXtPackage() {
    return this.fXtPackage;
  }
  
  public Model getXtModel() {
    return this.fXtModel;
  }
  
  public CPPModel getCppModel() {
    return this.fCppModel;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable rows throw before any name is checked. Each branch casts to that parameter's type,
    // so a value of the wrong type raises ClassCastException, and an unknown name returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtPackage".equals(parameterName) ) {
    	this.fXtPackage = (Package) newValue;
    	return true;
    }
    if ("xtModel".equals(parameterName) ) {
    	this.fXtModel = (Model) newValue;
    	return true;
    }
    if ("cppModel".equals(parameterName) ) {
    	this.fCppModel = (CPPModel) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.xtPackageInModel";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtPackageInModelMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtPackage, fXtModel, fCppModel};
  }
  
  @Override
  public XtPackageInModelMatch toImmutable() {
    // The immutable copy holds the same three references as the mutable original, and later set
    // calls on the original leave it unchanged.
    return isMutable() ? newMatch(fXtPackage, fXtModel, fCppModel) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Output takes the form "xtPackage"=…, "xtModel"=…, "cppModel"=…, with each value formatted by
    // prettyPrintValue.
    result.append("\"xtPackage\"=" + prettyPrintValue(fXtPackage) + ", ");

    result.append("\"xtModel\"=" + prettyPrintValue(fXtModel) + ", ");

    result.append("\"cppModel\"=" + prettyPrintValue(fCppModel) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With all three fields null the result is 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791; with
    // hashes 1, 2 and 3 it is 31 * (31 * 32 + 2) + 3 = 30817.
    result = prime * result + ((fXtPackage == null) ? 0 : fXtPackage.hashCode());
    result = prime * result + ((fXtModel == null) ? 0 : fXtModel.hashCode());
    result = prime * result + ((fCppModel == null) ? 0 : fCppModel.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A pattern match of another class is equal only if it has the same query specification and
    // all three toArray values are deep-equal in order.
    if (!(obj instanceof XtPackageInModelMatch)) {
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
    // Same-class rows are compared on all three fields with null equal to null; whether a row is
    // mutable does not affect the result.
    XtPackageInModelMatch other = (XtPackageInModelMatch) obj;
    if (fXtPackage == null) {if (other.fXtPackage != null) return false;}
    else if (!fXtPackage.equals(other.fXtPackage)) return false;
    if (fXtModel == null) {if (other.fXtModel != null) return false;}
    else if (!fXtModel.equals(other.fXtModel)) return false;
    if (fCppModel == null) {if (other.fCppModel != null) return false;}
    else if (!fCppModel.equals(other.fCppModel)) return false;
    return true;
  }
  
  @Override
  public XtPackageInModelQuerySpecification specification() {
    try {
    	// instance() may throw the checked IncQueryException, which this override rethrows as
    	// IllegalStateException.
    	return XtPackageInModelQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static XtPackageInModelMatch newEmptyMatch() {
    // All three parameters start null.
    return new Mutable(null, null, null);
  }
  
  public static XtPackageInModelMatch newMutableMatch(final Package pXtPackage, final Model pXtModel, final CPPModel pCppModel) {
    return new Mutable(pXtPackage, pXtModel, pCppModel);
  }
  
  public static XtPackageInModelMatch newMatch(final Package pXtPackage, final Model pXtModel, final CPPModel pCppModel) {
    // The returned row refuses set calls.
    return new Immutable(pXtPackage, pXtModel, pCppModel);
  }
  
  private static final class Mutable extends XtPackageInModelMatch {
    Mutable(final Package pXtPackage, final Model pXtModel, final CPPModel pCppModel) {
      super(pXtPackage, pXtModel, pCppModel);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtPackageInModelMatch {
    Immutable(final Package pXtPackage, final Model pXtModel, final CPPModel pCppModel) {
      super(pXtPackage, pXtModel, pCppModel);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
