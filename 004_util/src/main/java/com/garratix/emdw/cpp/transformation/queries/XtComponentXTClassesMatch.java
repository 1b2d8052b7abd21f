/*
 * Holds one result of the xtComponentXTClasses query: an XTComponent together with an XTClass.
 * Only the nested Mutable and Immutable classes can extend this abstract class, and callers get
 * instances through newMatch, newMutableMatch or newEmptyMatch. set works only on the mutable
 * kind, and toImmutable freezes a mutable match by copying it. Names, array slots, printing,
 * hashing and equality all follow the order xtComponent, then xtClass.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtComponentXTClassesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public abstract class XtComponentXTClassesMatch extends BasePatternMatch {
  private XTComponent fXtComponent;
  
  private XTClass fXtClass;
  
  /**
   * toArray uses the same order, so index 0 is xtComponent and index 1 is xtClass.
   */
  private static List<String> parameterNames = makeImmutableList("xtComponent", "xtClass");
  
  private XtComponentXTClassesMatch(final XTComponent pXtComponent, final XTClass pXtClass) {
    this.fXtComponent = pXtComponent;
    this.fXtClass = pXtClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name returns null, so a null result may mean an unknown name or an unset field.
    if ("xtComponent".equals(parameterName)) return this.fXtComponent;
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    return null;
  }
  
  public XTComponent getXtComponent() {
    return this.fXtComponent;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw before the name is checked. On a mutable match, a wrong value type
    // throws ClassCastException, and an unrecognised name returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtComponent".equals(parameterName) ) {
    	this.fXtComponent = (XTComponent) newValue;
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
    return "com.garratix.emdw.cpp.transformation.queries.xtComponentXTClasses";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtComponentXTClassesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtComponent, fXtClass};
  }
  
  @Override
  public XtComponentXTClassesMatch toImmutable() {
    // Copying the current pair means later set calls on the mutable original leave the returned
    // match unchanged.
    return isMutable() ? newMatch(fXtComponent, fXtClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtComponent\"=" + prettyPrintValue(fXtComponent) + ", ");

    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields count as 0, so two null fields give 31 * 31 = 961. The hash follows the current
    // values and changes after set on a mutable match.
    result = prime * result + ((fXtComponent == null) ? 0 : fXtComponent.hashCode());
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class is equal only if it is an IPatternMatch of an equal specification
    // with deeply equal arrays.
    if (!(obj instanceof XtComponentXTClassesMatch)) {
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
    // Fields are compared with null-safe equals; whether either match is mutable is ignored.
    XtComponentXTClassesMatch other = (XtComponentXTClassesMatch) obj;
    if (fXtComponent == null) {if (other.fXtComponent != null) return false;}
    else if (!fXtComponent.equals(other.fXtComponent)) return false;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    return true;
  }
  
  @Override
  public XtComponentXTClassesQuerySpecification specification() {
    try {
    	// IncQueryException is wrapped in IllegalStateException so that equals can call this
    	// method without declaring a checked exception.
    	return XtComponentXTClassesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static XtComponentXTClassesMatch newEmptyMatch() {
    // Both fields are null until set fills them.
    return new Mutable(null, null);
  }
  
  public static XtComponentXTClassesMatch newMutableMatch(final XTComponent pXtComponent, final XTClass pXtClass) {
    return new Mutable(pXtComponent, pXtClass);
  }
  
  public static XtComponentXTClassesMatch newMatch(final XTComponent pXtComponent, final XTClass pXtClass) {
    return new Immutable(pXtComponent, pXtClass);
  }
  
  private static final class Mutable extends XtComponentXTClassesMatch {
    Mutable(final XTComponent pXtComponent, final XTClass pXtClass) {
      super(pXtComponent, pXtClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtComponentXTClassesMatch {
    Immutable(final XTComponent pXtComponent, final XTClass pXtClass) {
      super(pXtComponent, pXtClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
