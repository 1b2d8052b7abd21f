/*
 * Holds one result row of the xtComponentXTPackages query, which pairs an XTComponent with a
 * Package. There are two kinds of row, chosen by factory. newMatch builds an Immutable row, while
 * newMutableMatch and newEmptyMatch build a Mutable row whose fields set may overwrite. The two
 * nested subclasses differ only in isMutable, which set and toImmutable consult. Accessors,
 * toArray, prettyPrint, hashCode and equals all read the fields in the order xtComponent then
 * xtPackage, and the matcher's slot indexes depend on that order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtComponentXTPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public abstract class XtComponentXTPackagesMatch extends BasePatternMatch {
  private XTComponent fXtComponent;
  
  private Package fXtPackage;
  
  /**
   * One list is shared by every row and fixes the parameter order; get, set, toArray and
   * prettyPrint hard-code the same names and order, so renaming or reordering an entry means
   * editing all of them.
   */
  private static List<String> parameterNames = makeImmutableList("xtComponent", "xtPackage");
  
  /**
   * The constructor is private, so only the nested Mutable and Immutable classes can subclass. The
   * fields are not final because set writes them on mutable rows.
   */
  private XtComponentXTPackagesMatch(final XTComponent pXtComponent, final Package pXtPackage) {
    this.fXtComponent = pXtComponent;
    this.fXtPackage = pXtPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name and a field holding null both return null, so callers cannot tell the two
    // apart from the result.
    if ("xtComponent".equals(parameterName)) return this.fXtComponent;
    if ("xtPackage".equals(parameterName)) return this.fXtPackage;
    return null;
  }
  
  public XTComponent getXtComponent() {
    return this.fXtComponent;
  }
  
  public Package getXtPackage() {
    return this.fXtPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check runs first, so an immutable row throws even for a name it would not
    // recognise. On a mutable row an unknown name returns false, and a value of the wrong type
    // fails at the cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtComponent".equals(parameterName) ) {
    	this.fXtComponent = (XTComponent) newValue;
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
    return "com.garratix.emdw.cpp.transformation.queries.xtComponentXTPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtComponentXTPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtComponent, fXtPackage};
  }
  
  @Override
  public XtComponentXTPackagesMatch toImmutable() {
    // A mutable row is copied into a new Immutable row that holds the same two references, so
    // later set calls on the original do not reach the copy; an immutable row is returned
    // unchanged.
    return isMutable() ? newMatch(fXtComponent, fXtPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtComponent\"=" + prettyPrintValue(fXtComponent) + ", ");

    result.append("\"xtPackage\"=" + prettyPrintValue(fXtPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961; mutability is left out,
    // which keeps this consistent with equals.
    result = prime * result + ((fXtComponent == null) ? 0 : fXtComponent.hashCode());
    result = prime * result + ((fXtPackage == null) ? 0 : fXtPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A row of another class can still be equal if it is a pattern match of the same query
    // specification and its toArray values are deep-equal position by position.
    if (!(obj instanceof XtComponentXTPackagesMatch)) {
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
    // Rows of this class are compared field by field, with null equal only to null, so a Mutable
    // row and an Immutable row holding the same elements are equal.
    XtComponentXTPackagesMatch other = (XtComponentXTPackagesMatch) obj;
    if (fXtComponent == null) {if (other.fXtComponent != null) return false;}
    else if (!fXtComponent.equals(other.fXtComponent)) return false;
    if (fXtPackage == null) {if (other.fXtPackage != null) return false;}
    else if (!fXtPackage.equals(other.fXtPackage)) return false;
    return true;
  }
  
  @Override
  public XtComponentXTPackagesQuerySpecification specification() {
    // instance() declares a checked IncQueryException that this override cannot throw, so the
    // exception is rethrown as an unchecked IllegalStateException.
    try {
    	return XtComponentXTPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static XtComponentXTPackagesMatch newEmptyMatch() {
    // Both fields start null and are meant to be filled in through set.
    return new Mutable(null, null);
  }
  
  public static XtComponentXTPackagesMatch newMutableMatch(final XTComponent pXtComponent, final Package pXtPackage) {
    return new Mutable(pXtComponent, pXtPackage);
  }
  
  public static XtComponentXTPackagesMatch newMatch(final XTComponent pXtComponent, final Package pXtPackage) {
    return new Immutable(pXtComponent, pXtPackage);
  }
  
  private static final class Mutable extends XtComponentXTPackagesMatch {
    Mutable(final XTComponent pXtComponent, final Package pXtPackage) {
      super(pXtComponent, pXtPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtComponentXTPackagesMatch {
    Immutable(final XTComponent pXtComponent, final Package pXtPackage) {
      super(pXtComponent, pXtPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
