/*
 * Models one result row of the changedRelations IncQuery pattern, which binds a single XTRelation
 * as monitoredElement. The static factories decide mutability. newMatch gives an Immutable that
 * refuses every set, and newEmptyMatch and newMutableMatch give a Mutable that can be filled in by
 * name. The nested subclasses override only isMutable. Reads, equality and hashing all use the
 * single stored XTRelation, so a Mutable and an Immutable with the same relation are equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedRelationsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTRelation;

@SuppressWarnings("all")
public abstract class ChangedRelationsMatch extends BasePatternMatch {
  /**
   * The single bound value, which is null in an empty match. Only set on a Mutable can change it
   * after construction.
   */
  private XTRelation fMonitoredElement;
  
  /**
   * The one parameter name at index 0, the index shared with toArray and ChangedRelationsMatcher's
   * POSITION_MONITOREDELEMENT.
   */
  private static List<String> parameterNames = makeImmutableList("monitoredElement");
  
  /**
   * With this constructor private, the nested Mutable and Immutable, obtained through the static
   * factories, are the only possible subclasses.
   */
  private ChangedRelationsMatch(final XTRelation pMonitoredElement) {
    this.fMonitoredElement = pMonitoredElement;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Returns null for other names, and for null, instead of an error.
    if ("monitoredElement".equals(parameterName)) return this.fMonitoredElement;
    return null;
  }
  
  public XTRelation getMonitoredElement() {
    return this.fMonitoredElement;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // This runs before the name comparison, so an Immutable throws UnsupportedOperationException
    // for any name, even one that would otherwise return false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("monitoredElement".equals(parameterName) ) {
    	// A non-XTRelation value throws ClassCastException, while null is allowed and clears the
    	// binding.
    	this.fMonitoredElement = (XTRelation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.changedRelations";
  }
  
  @Override
  public List<String> parameterNames() {
    return ChangedRelationsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Creates a new one-element array on every call, so changes to it don't affect the match; the
    // XTRelation inside is shared.
    return new Object[]{fMonitoredElement};
  }
  
  @Override
  public ChangedRelationsMatch toImmutable() {
    // A Mutable is copied into a new Immutable with the same XTRelation, and an Immutable returns
    // itself.
    return isMutable() ? newMatch(fMonitoredElement) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces "monitoredElement"= followed by the value formatted by the base class's
    // prettyPrintValue.
    result.append("\"monitoredElement\"=" + prettyPrintValue(fMonitoredElement) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // For a null field the result is 31*1+0 = 31, otherwise 31 plus the XTRelation's hash.
    result = prime * result + ((fMonitoredElement == null) ? 0 : fMonitoredElement.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Another kind of IPatternMatch is equal only if its specification equals this one and its
    // toArray contents are deep-equal.
    if (!(obj instanceof ChangedRelationsMatch)) {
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
    ChangedRelationsMatch other = (ChangedRelationsMatch) obj;
    // Mutability is ignored, so Mutable and Immutable matches holding the same XTRelation are
    // equal, in step with hashCode.
    if (fMonitoredElement == null) {if (other.fMonitoredElement != null) return false;}
    else if (!fMonitoredElement.equals(other.fMonitoredElement)) return false;
    return true;
  }
  
  @Override
  public ChangedRelationsQuerySpecification specification() {
    try {
    	// Rethrows the checked IncQueryException as an IllegalStateException, so callers such as
    	// equals need no handler.
    	return ChangedRelationsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Returns a Mutable with a null binding, to be set afterwards.
   */
  public static ChangedRelationsMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static ChangedRelationsMatch newMutableMatch(final XTRelation pMonitoredElement) {
    return new Mutable(pMonitoredElement);
  }
  
  /**
   * The matcher's tupleToMatch and arrayToMatch build their results with this factory.
   */
  public static ChangedRelationsMatch newMatch(final XTRelation pMonitoredElement) {
    return new Immutable(pMonitoredElement);
  }
  
  /**
   * isMutable returns true, which permits set and makes toImmutable return a copy.
   */
  private static final class Mutable extends ChangedRelationsMatch {
    Mutable(final XTRelation pMonitoredElement) {
      super(pMonitoredElement);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends ChangedRelationsMatch {
    Immutable(final XTRelation pMonitoredElement) {
      super(pMonitoredElement);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
