/*
 * Holds one result of the xtPackageXTClasses query, a Package and an XTClass, which can be read
 * and written through typed getters or by parameter name. Instances come only from the static
 * factories. These choose a Mutable subclass, whose set calls change the fields, or an Immutable
 * one, whose set throws. The order xtPackage, xtClass is shared by parameterNames, toArray and
 * prettyPrint. Equality and hashing compare both field values, so a mutable and an immutable match
 * holding the same values are equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtPackageXTClassesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public abstract class XtPackageXTClassesMatch extends BasePatternMatch {
  private Package fXtPackage;
  
  private XTClass fXtClass;
  
  /**
   * Parameter names in the same slot order that toArray uses; one list is shared by all instances.
   */
  private static List<String> parameterNames = makeImmutableList("xtPackage", "xtClass");
  
  /**
   * Private, so only the nested Mutable and Immutable subclasses can call it, and through them the
   * factories below.
   */
  private XtPackageXTClassesMatch(final Package pXtPackage, final XTClass pXtClass) {
    this.fXtPackage = pXtPackage;
    this.fXtClass = pXtClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("xtPackage".equals(parameterName)) return this.fXtPackage;
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    // An unknown name gives null, just as a known parameter that is still unset does.
    return null;
  }
  
  public Package getXtPackage() {
    return this.fXtPackage;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches reject every set call, even one with an unknown name; on a mutable match a
    // value of the wrong type fails the cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtPackage".equals(parameterName) ) {
    	this.fXtPackage = (Package) newValue;
    	return true;
    }
    if ("xtClass".equals(parameterName) ) {
    	this.fXtClass = (XTClass) newValue;
    	return true;
    }
    // An unknown name leaves the match unchanged and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.xtPackageXTClasses";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtPackageXTClassesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtPackage, fXtClass};
  }
  
  @Override
  public XtPackageXTClassesMatch toImmutable() {
    // A mutable match is copied into a new immutable one with the same values; an immutable match
    // is returned as it is.
    return isMutable() ? newMatch(fXtPackage, fXtClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text of the form "xtPackage"=<value>, "xtClass"=<value>, with each value formatted
    // by prettyPrintValue.
    result.append("\"xtPackage\"=" + prettyPrintValue(fXtPackage) + ", ");

    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Combines the fields with multiplier 31 and counts null as 0; with both fields null the
    // result is (31*1+0)*31+0 = 961, and set on a mutable match changes it.
    result = prime * result + ((fXtPackage == null) ? 0 : fXtPackage.hashCode());
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another IPatternMatch type still counts as equal if it has the same query
    // specification and its toArray holds equal values in the same order.
    if (!(obj instanceof XtPackageXTClassesMatch)) {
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
    XtPackageXTClassesMatch other = (XtPackageXTClassesMatch) obj;
    // For the same type, fields are compared one by one, and two nulls count as equal.
    if (fXtPackage == null) {if (other.fXtPackage != null) return false;}
    else if (!fXtPackage.equals(other.fXtPackage)) return false;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    return true;
  }
  
  @Override
  public XtPackageXTClassesQuerySpecification specification() {
    // This override cannot declare IncQueryException, so a failed specification lookup is rethrown
    // as an unchecked IllegalStateException.
    try {
    	return XtPackageXTClassesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start as null; the match is mutable so callers can fill it in with set.
   */
  public static XtPackageXTClassesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static XtPackageXTClassesMatch newMutableMatch(final Package pXtPackage, final XTClass pXtClass) {
    return new Mutable(pXtPackage, pXtClass);
  }
  
  public static XtPackageXTClassesMatch newMatch(final Package pXtPackage, final XTClass pXtClass) {
    return new Immutable(pXtPackage, pXtClass);
  }
  
  private static final class Mutable extends XtPackageXTClassesMatch {
    Mutable(final Package pXtPackage, final XTClass pXtClass) {
      super(pXtPackage, pXtClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtPackageXTClassesMatch {
    Immutable(final Package pXtPackage, final XTClass pXtClass) {
      super(pXtPackage, pXtClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
