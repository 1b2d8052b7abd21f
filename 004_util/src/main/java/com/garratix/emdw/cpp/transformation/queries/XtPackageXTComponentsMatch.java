/*
 * Holds one result of the xtPackageXTComponents query: a Package and an XTComponent, readable
 * through typed getters or by parameter name. New instances come only from the static factories.
 * They return either a Mutable subclass, which accepts set calls, or an Immutable one, which
 * refuses them. The slot order xtPackage then xtComponent is kept the same in parameterNames,
 * toArray and prettyPrint, and the matcher relies on it when it reads results. equals and hashCode
 * look only at the two values, not at mutability.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtPackageXTComponentsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public abstract class XtPackageXTComponentsMatch extends BasePatternMatch {
  private Package fXtPackage;
  
  private XTComponent fXtComponent;
  
  /**
   * Parameter names in toArray's slot order; one list is shared by every instance.
   */
  private static List<String> parameterNames = makeImmutableList("xtPackage", "xtComponent");
  
  /**
   * Private, so matches can only come from the nested subclasses reached through the factories
   * below.
   */
  private XtPackageXTComponentsMatch(final Package pXtPackage, final XTComponent pXtComponent) {
    this.fXtPackage = pXtPackage;
    this.fXtComponent = pXtComponent;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("xtPackage".equals(parameterName)) return this.fXtPackage;
    if ("xtComponent".equals(parameterName)) return this.fXtComponent;
    // Unknown names yield null, which cannot be told apart from an unset known parameter.
    return null;
  }
  
  public Package getXtPackage() {
    return this.fXtPackage;
  }
  
  public XTComponent getXtComponent() {
    return this.fXtComponent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Every set call on an immutable match throws, whatever the name; on a mutable match, a value
    // of the wrong type fails the cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtPackage".equals(parameterName) ) {
    	this.fXtPackage = (Package) newValue;
    	return true;
    }
    if ("xtComponent".equals(parameterName) ) {
    	this.fXtComponent = (XTComponent) newValue;
    	return true;
    }
    // An unrecognised name changes nothing and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.xtPackageXTComponents";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtPackageXTComponentsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtPackage, fXtComponent};
  }
  
  @Override
  public XtPackageXTComponentsMatch toImmutable() {
    // A mutable match is copied into a new immutable match with the same values, while an
    // immutable one returns itself.
    return isMutable() ? newMatch(fXtPackage, fXtComponent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Builds text like "xtPackage"=<value>, "xtComponent"=<value>, with values formatted by
    // prettyPrintValue.
    result.append("\"xtPackage\"=" + prettyPrintValue(fXtPackage) + ", ");

    result.append("\"xtComponent\"=" + prettyPrintValue(fXtComponent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Multiplier-31 combination with null counted as 0: both null gives 961, and only the package
    // set to a value h gives (31+h)*31.
    result = prime * result + ((fXtPackage == null) ? 0 : fXtPackage.hashCode());
    result = prime * result + ((fXtComponent == null) ? 0 : fXtComponent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A different IPatternMatch type can still be equal if it reports the same query specification
    // and equal values in the same array order.
    if (!(obj instanceof XtPackageXTComponentsMatch)) {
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
    XtPackageXTComponentsMatch other = (XtPackageXTComponentsMatch) obj;
    // Same-type comparison, field by field; two nulls count as equal, and one null against a value
    // does not.
    if (fXtPackage == null) {if (other.fXtPackage != null) return false;}
    else if (!fXtPackage.equals(other.fXtPackage)) return false;
    if (fXtComponent == null) {if (other.fXtComponent != null) return false;}
    else if (!fXtComponent.equals(other.fXtComponent)) return false;
    return true;
  }
  
  @Override
  public XtPackageXTComponentsQuerySpecification specification() {
    // The override cannot throw IncQueryException, so a failed specification lookup is rethrown as
    // an unchecked IllegalStateException.
    try {
    	return XtPackageXTComponentsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields are null and the match is mutable, so callers can fill it in with set before using
   * it as a pattern binding.
   */
  public static XtPackageXTComponentsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static XtPackageXTComponentsMatch newMutableMatch(final Package pXtPackage, final XTComponent pXtComponent) {
    return new Mutable(pXtPackage, pXtComponent);
  }
  
  public static XtPackageXTComponentsMatch newMatch(final Package pXtPackage, final XTComponent pXtComponent) {
    return new Immutable(pXtPackage, pXtComponent);
  }
  
  private static final class Mutable extends XtPackageXTComponentsMatch {
    Mutable(final Package pXtPackage, final XTComponent pXtComponent) {
      super(pXtPackage, pXtComponent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtPackageXTComponentsMatch {
    Immutable(final Package pXtPackage, final XTComponent pXtComponent) {
      super(pXtPackage, pXtComponent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
