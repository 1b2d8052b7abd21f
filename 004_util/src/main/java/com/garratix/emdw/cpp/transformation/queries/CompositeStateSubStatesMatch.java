/*
 * Holds one result of the query named by patternName as a pair of a CompositeState and a State.
 * The matcher in the next file builds immutable instances from engine results. Callers can build
 * mutable ones, change slots with set, and freeze them with toImmutable. The order compositeState
 * then subState is shared by parameterNames, toArray and the matcher's position constants.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.CompositeStateSubStatesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.CompositeState;
import org.eclipse.papyrusrt.xtumlrt.common.State;

/**
 * The private constructor limits subclasses to the nested Mutable and Immutable classes. Which one
 * an instance is decides whether set is allowed.
 */
@SuppressWarnings("all")
public abstract class CompositeStateSubStatesMatch extends BasePatternMatch {
  private CompositeState fCompositeState;
  
  private State fSubState;
  
  /**
   * Gives the same order as toArray; these are the only names get and set recognise.
   */
  private static List<String> parameterNames = makeImmutableList("compositeState", "subState");
  
  private CompositeStateSubStatesMatch(final CompositeState pCompositeState, final State pSubState) {
    this.fCompositeState = pCompositeState;
    this.fSubState = pSubState;
  }
  
  @Override
  public Object get(final String parameterName) {
    // A name outside the two known ones, or null, returns null, the same as an empty slot.
    if ("compositeState".equals(parameterName)) return this.fCompositeState;
    if ("subState".equals(parameterName)) return this.fSubState;
    return null;
  }
  
  public CompositeState getCompositeState() {
    return this.fCompositeState;
  }
  
  public State getSubState() {
    return this.fSubState;
  }
  
  /**
   * Writes the named slot and returns true; an unknown name returns false and changes nothing. A
   * value that is not a CompositeState or State respectively throws ClassCastException. Because
   * equality and hashing follow the fields, a match should not be changed while stored in a
   * hash-based collection.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // This check comes first, so immutable matches reject every call.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("compositeState".equals(parameterName) ) {
    	this.fCompositeState = (CompositeState) newValue;
    	return true;
    }
    if ("subState".equals(parameterName) ) {
    	this.fSubState = (State) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.compositeStateSubStates";
  }
  
  @Override
  public List<String> parameterNames() {
    return CompositeStateSubStatesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Fresh array in parameterNames order, used by the cross-type branch of equals.
    return new Object[]{fCompositeState, fSubState};
  }
  
  @Override
  public CompositeStateSubStatesMatch toImmutable() {
    // Copies a mutable match into a new Immutable with the same two references; an immutable match
    // returns itself.
    return isMutable() ? newMatch(fCompositeState, fSubState) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"compositeState\"=" + prettyPrintValue(fCompositeState) + ", ");

    result.append("\"subState\"=" + prettyPrintValue(fSubState) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Combines the two field hashes with multiplier 31, null counting as 0. Hashes 2 and 3 give 31
    // * (31 * 1 + 2) + 3 = 1026.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCompositeState == null) ? 0 : fCompositeState.hashCode());
    result = prime * result + ((fSubState == null) ? 0 : fSubState.hashCode());
    return result;
  }
  
  /**
   * Equal to another match of this class when both fields are equal, whatever their mutability.
   * Equal to another IPatternMatch when it has the same specification and equal toArray elements.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof CompositeStateSubStatesMatch)) {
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
    CompositeStateSubStatesMatch other = (CompositeStateSubStatesMatch) obj;
    // A null field matches only a null field in the other object.
    if (fCompositeState == null) {if (other.fCompositeState != null) return false;}
    else if (!fCompositeState.equals(other.fCompositeState)) return false;
    if (fSubState == null) {if (other.fSubState != null) return false;}
    else if (!fSubState.equals(other.fSubState)) return false;
    return true;
  }
  
  /**
   * Rethrows the checked IncQueryException as IllegalStateException so equals can call this
   * freely.
   */
  @Override
  public CompositeStateSubStatesQuerySpecification specification() {
    try {
    	return CompositeStateSubStatesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * A mutable match with both slots null, to be filled through set.
   */
  public static CompositeStateSubStatesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CompositeStateSubStatesMatch newMutableMatch(final CompositeState pCompositeState, final State pSubState) {
    return new Mutable(pCompositeState, pSubState);
  }
  
  /**
   * The matcher's tupleToMatch and arrayToMatch create their results with this.
   */
  public static CompositeStateSubStatesMatch newMatch(final CompositeState pCompositeState, final State pSubState) {
    return new Immutable(pCompositeState, pSubState);
  }
  
  /**
   * isMutable returns true, so set writes and toImmutable copies.
   */
  private static final class Mutable extends CompositeStateSubStatesMatch {
    Mutable(final CompositeState pCompositeState, final State pSubState) {
      super(pCompositeState, pSubState);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * isMutable returns false, so set throws.
   */
  private static final class Immutable extends CompositeStateSubStatesMatch {
    Immutable(final CompositeState pCompositeState, final State pSubState) {
      super(pCompositeState, pSubState);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
