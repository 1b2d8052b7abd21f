/*
 * Holds one result row of the xtModelXTClasses query, which pairs a Model with an XTClass.
 * newMatch creates an Immutable row, and newMutableMatch or newEmptyMatch create a Mutable row
 * that set may change. The nested subclasses differ only in what isMutable returns, and set and
 * toImmutable branch on that value. Every accessor, toArray, prettyPrint, hashCode and equals uses
 * the order xtModel then xtClass, which the matcher's slot indexes rely on.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtModelXTClassesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Model;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public abstract class XtModelXTClassesMatch extends BasePatternMatch {
  private Model fXtModel;
  
  private XTClass fXtClass;
  
  /**
   * Shared by all rows; its order is also hard-coded in get, set, toArray and prettyPrint.
   */
  private static List<String> parameterNames = makeImmutableList("xtModel", "xtClass");
  
  /**
   * A private constructor limits subclassing to the two nested classes.
   */
  private XtModelXTClassesMatch(final Model pXtModel, final XTClass pXtClass) {
    this.fXtModel = pXtModel;
    this.fXtClass = pXtClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name and a null field both yield null.
    if ("xtModel".equals(parameterName)) return this.fXtModel;
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    return null;
  }
  
  public Model getXtModel() {
    return this.fXtModel;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable rows throw before the name is examined. On a mutable row a value of the wrong type
    // raises ClassCastException at the cast, and an unrecognised name returns false without
    // changing anything.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtModel".equals(parameterName) ) {
    	this.fXtModel = (Model) newValue;
    	return true;
    }
    if ("xtClass".equals(parameterName) ) {
    	this.fXtClass = (XTClass) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.xtModelXTClasses";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtModelXTClassesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtModel, fXtClass};
  }
  
  @Override
  public XtModelXTClassesMatch toImmutable() {
    // The immutable copy shares the same Model and XTClass references as the mutable original.
    return isMutable() ? newMatch(fXtModel, fXtClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text of the form "xtModel"=…, "xtClass"=…, with each value formatted by
    // prettyPrintValue.
    result.append("\"xtModel\"=" + prettyPrintValue(fXtModel) + ", ");

    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Example: a null model and a class whose hashCode is 5 give 31 * (31 * 1 + 0) + 5 = 966.
    result = prime * result + ((fXtModel == null) ? 0 : fXtModel.hashCode());
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof XtModelXTClassesMatch)) {
    	if (obj == null) {
    		return false;
    	}
    	if (!(obj instanceof IPatternMatch)) {
    		return false;
    	}
    	// For a pattern match of another class, equality needs the same query specification and
    	// deep-equal toArray contents.
    	IPatternMatch otherSig  = (IPatternMatch) obj;
    	if (!specification().equals(otherSig.specification()))
    		return false;
    	return Arrays.deepEquals(toArray(), otherSig.toArray());
    }
    XtModelXTClassesMatch other = (XtModelXTClassesMatch) obj;
    // Each field is compared with null handled explicitly; mutability is ignored.
    if (fXtModel == null) {if (other.fXtModel != null) return false;}
    else if (!fXtModel.equals(other.fXtModel)) return false;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    return true;
  }
  
  @Override
  public XtModelXTClassesQuerySpecification specification() {
    try {
    	// The checked IncQueryException is wrapped because this override declares none.
    	return XtModelXTClassesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static XtModelXTClassesMatch newEmptyMatch() {
    // Starts as a mutable row with both parameters null.
    return new Mutable(null, null);
  }
  
  public static XtModelXTClassesMatch newMutableMatch(final Model pXtModel, final XTClass pXtClass) {
    return new Mutable(pXtModel, pXtClass);
  }
  
  public static XtModelXTClassesMatch newMatch(final Model pXtModel, final XTClass pXtClass) {
    return new Immutable(pXtModel, pXtClass);
  }
  
  private static final class Mutable extends XtModelXTClassesMatch {
    Mutable(final Model pXtModel, final XTClass pXtClass) {
      super(pXtModel, pXtClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtModelXTClassesMatch {
    Immutable(final Model pXtModel, final XTClass pXtClass) {
      super(pXtModel, pXtClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
