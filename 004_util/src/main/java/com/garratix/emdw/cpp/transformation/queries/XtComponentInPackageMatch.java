/*
 * Holds one result of the xtComponentInPackage query as three values: a Package, an XTComponent
 * and a CPPPackage. The private constructor limits subclasses to the nested Mutable and Immutable
 * classes, and the static factories choose between them. get, set, toArray, prettyPrint, hashCode
 * and equals all keep the order xtParentPackage, xtComponent, cppParentPackage. A mutable match
 * can be changed through set and then frozen with toImmutable, which copies the current three
 * values into a new Immutable.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.XtComponentInPackageQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public abstract class XtComponentInPackageMatch extends BasePatternMatch {
  private Package fXtParentPackage;
  
  private XTComponent fXtComponent;
  
  private CPPPackage fCppParentPackage;
  
  /**
   * The order here matches toArray, so the name at index i labels the value at index i.
   */
  private static List<String> parameterNames = makeImmutableList("xtParentPackage", "xtComponent", "cppParentPackage");
  
  private XtComponentInPackageMatch(final Package pXtParentPackage, final XTComponent pXtComponent, final CPPPackage pCppParentPackage) {
    this.fXtParentPackage = pXtParentPackage;
    this.fXtComponent = pXtComponent;
    this.fCppParentPackage = pCppParentPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Names are compared exactly and case-sensitively. Any other name, including null, returns
    // null, the same value an unset parameter returns.
    if ("xtParentPackage".equals(parameterName)) return this.fXtParentPackage;
    if ("xtComponent".equals(parameterName)) return this.fXtComponent;
    if ("cppParentPackage".equals(parameterName)) return this.fCppParentPackage;
    return null;
  }
  
  public Package getXtParentPackage() {
    return this.fXtParentPackage;
  }
  
  public XTComponent getXtComponent() {
    return this.fXtComponent;
  }
  
  public CPPPackage getCppParentPackage() {
    return this.fCppParentPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check comes first, so an immutable match throws UnsupportedOperationException
    // for any name. On a mutable match, a value of the wrong class throws ClassCastException from
    // the cast, and an unknown name returns false without changing any field.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtParentPackage".equals(parameterName) ) {
    	this.fXtParentPackage = (Package) newValue;
    	return true;
    }
    if ("xtComponent".equals(parameterName) ) {
    	this.fXtComponent = (XTComponent) newValue;
    	return true;
    }
    if ("cppParentPackage".equals(parameterName) ) {
    	this.fCppParentPackage = (CPPPackage) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.xtComponentInPackage";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtComponentInPackageMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtParentPackage, fXtComponent, fCppParentPackage};
  }
  
  @Override
  public XtComponentInPackageMatch toImmutable() {
    // An immutable match is returned as is, while a mutable one is copied, so the result never
    // changes through later set calls on the mutable original.
    return isMutable() ? newMatch(fXtParentPackage, fXtComponent, fCppParentPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The output has the shape "xtParentPackage"=a, "xtComponent"=b, "cppParentPackage"=c. Each
    // value is formatted by prettyPrintValue, and no separator follows the last one.
    result.append("\"xtParentPackage\"=" + prettyPrintValue(fXtParentPackage) + ", ");

    result.append("\"xtComponent\"=" + prettyPrintValue(fXtComponent) + ", ");

    result.append("\"cppParentPackage\"=" + prettyPrintValue(fCppParentPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields count as 0. With all three fields null the steps are 31, then 961, then 29791.
    // Because the result depends on the current fields, it changes when set is called on a mutable
    // match.
    result = prime * result + ((fXtParentPackage == null) ? 0 : fXtParentPackage.hashCode());
    result = prime * result + ((fXtComponent == null) ? 0 : fXtComponent.hashCode());
    result = prime * result + ((fCppParentPackage == null) ? 0 : fCppParentPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For an object of another class, equality needs an IPatternMatch with an equal specification
    // and deeply equal value arrays; null and objects that are not pattern matches give false.
    if (!(obj instanceof XtComponentInPackageMatch)) {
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
    // For the same class, the three fields are compared in order with null-safe equals, and the
    // first difference returns false. Mutability is not part of equality.
    XtComponentInPackageMatch other = (XtComponentInPackageMatch) obj;
    if (fXtParentPackage == null) {if (other.fXtParentPackage != null) return false;}
    else if (!fXtParentPackage.equals(other.fXtParentPackage)) return false;
    if (fXtComponent == null) {if (other.fXtComponent != null) return false;}
    else if (!fXtComponent.equals(other.fXtComponent)) return false;
    if (fCppParentPackage == null) {if (other.fCppParentPackage != null) return false;}
    else if (!fCppParentPackage.equals(other.fCppParentPackage)) return false;
    return true;
  }
  
  @Override
  public XtComponentInPackageQuerySpecification specification() {
    try {
    	// Any IncQueryException is wrapped in an unchecked IllegalStateException, so equals and
    	// other non-throwing callers can use this method.
    	return XtComponentInPackageQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static XtComponentInPackageMatch newEmptyMatch() {
    // All three fields start null, to be filled through set.
    return new Mutable(null, null, null);
  }
  
  public static XtComponentInPackageMatch newMutableMatch(final Package pXtParentPackage, final XTComponent pXtComponent, final CPPPackage pCppParentPackage) {
    return new Mutable(pXtParentPackage, pXtComponent, pCppParentPackage);
  }
  
  /**
   * Immutable match: any later set call on it throws UnsupportedOperationException.
   */
  public static XtComponentInPackageMatch newMatch(final Package pXtParentPackage, final XTComponent pXtComponent, final CPPPackage pCppParentPackage) {
    return new Immutable(pXtParentPackage, pXtComponent, pCppParentPackage);
  }
  
  private static final class Mutable extends XtComponentInPackageMatch {
    Mutable(final Package pXtParentPackage, final XTComponent pXtComponent, final CPPPackage pCppParentPackage) {
      super(pXtParentPackage, pXtComponent, pCppParentPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtComponentInPackageMatch {
    Immutable(final Package pXtParentPackage, final XTComponent pXtComponent, final CPPPackage pCppParentPackage) {
      super(pXtParentPackage, pXtComponent, pCppParentPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
