/*
 * Holds one match of the allXTComponentsOfModel query: an xtModel and an xtComponent, readable by
 * name through get, through the typed getters or as an array in parameter order. Instances come
 * from static factories as one of two nested subclasses that differ only in isMutable. set changes
 * a Mutable match and refuses an Immutable one, and toImmutable copies a Mutable match's current
 * values. Two matches of this class are equal when both fields are equal; any other IPatternMatch
 * is compared by specification and array contents.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.AllXTComponentsOfModelQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Model;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public abstract class AllXTComponentsOfModelMatch extends BasePatternMatch {
  /**
   * Not final, so set can overwrite it on a Mutable match.
   */
  private Model fXtModel;
  
  private XTComponent fXtComponent;
  
  /**
   * Order here must agree with toArray and with the position constants of
   * AllXTComponentsOfModelMatcher.
   */
  private static List<String> parameterNames = makeImmutableList("xtModel", "xtComponent");
  
  /**
   * Private, so the nested Mutable and Immutable classes serve as the subclasses, built through
   * the static factories.
   */
  private AllXTComponentsOfModelMatch(final Model pXtModel, final XTComponent pXtComponent) {
    this.fXtModel = pXtModel;
    this.fXtComponent = pXtComponent;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("xtModel".equals(parameterName)) return this.fXtModel;
    if ("xtComponent".equals(parameterName)) return this.fXtComponent;
    // An unknown name gives null, the same result as a known parameter whose value is null.
    return null;
  }
  
  public Model getXtModel() {
    return this.fXtModel;
  }
  
  public XTComponent getXtComponent() {
    return this.fXtComponent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Checked before any assignment, so an Immutable match is never altered; a newValue of the
    // wrong type throws ClassCastException at the cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtModel".equals(parameterName) ) {
    	this.fXtModel = (Model) newValue;
    	return true;
    }
    if ("xtComponent".equals(parameterName) ) {
    	this.fXtComponent = (XTComponent) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.allXTComponentsOfModel";
  }
  
  @Override
  public List<String> parameterNames() {
    return AllXTComponentsOfModelMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtModel, fXtComponent};
  }
  
  @Override
  public AllXTComponentsOfModelMatch toImmutable() {
    // A Mutable match yields a new Immutable holding the current values, so later set calls on the
    // original don't reach the copy.
    return isMutable() ? newMatch(fXtModel, fXtComponent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtModel\"=" + prettyPrintValue(fXtModel) + ", ");

    result.append("\"xtComponent\"=" + prettyPrintValue(fXtComponent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Nulls count as 0; with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtModel == null) ? 0 : fXtModel.hashCode());
    result = prime * result + ((fXtComponent == null) ? 0 : fXtComponent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A Mutable and an Immutable match are both this class, so they are compared by fields alone,
    // regardless of mutability.
    if (!(obj instanceof AllXTComponentsOfModelMatch)) {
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
    AllXTComponentsOfModelMatch other = (AllXTComponentsOfModelMatch) obj;
    if (fXtModel == null) {if (other.fXtModel != null) return false;}
    else if (!fXtModel.equals(other.fXtModel)) return false;
    if (fXtComponent == null) {if (other.fXtComponent != null) return false;}
    else if (!fXtComponent.equals(other.fXtComponent)) return false;
    return true;
  }
  
  @Override
  public AllXTComponentsOfModelQuerySpecification specification() {
    try {
    	return AllXTComponentsOfModelQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// specification() declares no checked exception, so the IncQueryException is wrapped in an
    	// unchecked IllegalStateException.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static AllXTComponentsOfModelMatch newEmptyMatch() {
    // Mutable, with both values null, for filling in through set.
    return new Mutable(null, null);
  }
  
  public static AllXTComponentsOfModelMatch newMutableMatch(final Model pXtModel, final XTComponent pXtComponent) {
    return new Mutable(pXtModel, pXtComponent);
  }
  
  public static AllXTComponentsOfModelMatch newMatch(final Model pXtModel, final XTComponent pXtComponent) {
    return new Immutable(pXtModel, pXtComponent);
  }
  
  private static final class Mutable extends AllXTComponentsOfModelMatch {
    Mutable(final Model pXtModel, final XTComponent pXtComponent) {
      super(pXtModel, pXtComponent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends AllXTComponentsOfModelMatch {
    Immutable(final Model pXtModel, final XTComponent pXtComponent) {
      super(pXtModel, pXtComponent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
