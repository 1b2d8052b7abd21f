/*
 * Holds one result of the stateMachineTerminatePoints query: a StateMachine paired with a
 * TerminatePoint. The constructor is private, so the nested Mutable and Immutable classes are the
 * only subclasses, and callers choose one through newMatch, newMutableMatch or newEmptyMatch. set
 * works only on the mutable kind, and toImmutable copies a mutable match into the frozen kind.
 * Parameter names, toArray, prettyPrint, hashCode and equals all keep the order stateMachine, then
 * terminatePoint.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.StateMachineTerminatePointsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;
import org.eclipse.papyrusrt.xtumlrt.common.TerminatePoint;

@SuppressWarnings("all")
public abstract class StateMachineTerminatePointsMatch extends BasePatternMatch {
  private StateMachine fStateMachine;
  
  private TerminatePoint fTerminatePoint;
  
  /**
   * toArray uses the same order, so the name at index i labels the value at index i.
   */
  private static List<String> parameterNames = makeImmutableList("stateMachine", "terminatePoint");
  
  private StateMachineTerminatePointsMatch(final StateMachine pStateMachine, final TerminatePoint pTerminatePoint) {
    this.fStateMachine = pStateMachine;
    this.fTerminatePoint = pTerminatePoint;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name also returns null, so a null result does not distinguish an unknown name
    // from an unset parameter.
    if ("stateMachine".equals(parameterName)) return this.fStateMachine;
    if ("terminatePoint".equals(parameterName)) return this.fTerminatePoint;
    return null;
  }
  
  public StateMachine getStateMachine() {
    return this.fStateMachine;
  }
  
  public TerminatePoint getTerminatePoint() {
    return this.fTerminatePoint;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every call, even one with an unknown name. On a mutable match an
    // unknown name returns false, and a value of the wrong type throws ClassCastException from the
    // cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("stateMachine".equals(parameterName) ) {
    	this.fStateMachine = (StateMachine) newValue;
    	return true;
    }
    if ("terminatePoint".equals(parameterName) ) {
    	this.fTerminatePoint = (TerminatePoint) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.stateMachineTerminatePoints";
  }
  
  @Override
  public List<String> parameterNames() {
    return StateMachineTerminatePointsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fStateMachine, fTerminatePoint};
  }
  
  @Override
  public StateMachineTerminatePointsMatch toImmutable() {
    // The copy captures the current values, so later set calls on the mutable original leave it
    // unchanged; an immutable match is returned as is.
    return isMutable() ? newMatch(fStateMachine, fTerminatePoint) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"stateMachine\"=" + prettyPrintValue(fStateMachine) + ", ");

    result.append("\"terminatePoint\"=" + prettyPrintValue(fTerminatePoint) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields count as 0. With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961. The
    // hash follows the current fields, so it changes after set on a mutable match.
    result = prime * result + ((fStateMachine == null) ? 0 : fStateMachine.hashCode());
    result = prime * result + ((fTerminatePoint == null) ? 0 : fTerminatePoint.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class can still be equal when it is a pattern match of the same query
    // specification and its value array is deeply equal.
    if (!(obj instanceof StateMachineTerminatePointsMatch)) {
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
    // Same-class objects are compared field by field with null-safe equals. Mutability is not
    // compared, so a Mutable and an Immutable holding the same values are equal.
    StateMachineTerminatePointsMatch other = (StateMachineTerminatePointsMatch) obj;
    if (fStateMachine == null) {if (other.fStateMachine != null) return false;}
    else if (!fStateMachine.equals(other.fStateMachine)) return false;
    if (fTerminatePoint == null) {if (other.fTerminatePoint != null) return false;}
    else if (!fTerminatePoint.equals(other.fTerminatePoint)) return false;
    return true;
  }
  
  @Override
  public StateMachineTerminatePointsQuerySpecification specification() {
    try {
    	// The checked IncQueryException is rethrown as an unchecked IllegalStateException, so
    	// equals can call this method without a throws clause.
    	return StateMachineTerminatePointsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static StateMachineTerminatePointsMatch newEmptyMatch() {
    // Both fields start null, so the match is meant to be filled through set.
    return new Mutable(null, null);
  }
  
  public static StateMachineTerminatePointsMatch newMutableMatch(final StateMachine pStateMachine, final TerminatePoint pTerminatePoint) {
    return new Mutable(pStateMachine, pTerminatePoint);
  }
  
  public static StateMachineTerminatePointsMatch newMatch(final StateMachine pStateMachine, final TerminatePoint pTerminatePoint) {
    return new Immutable(pStateMachine, pTerminatePoint);
  }
  
  private static final class Mutable extends StateMachineTerminatePointsMatch {
    Mutable(final StateMachine pStateMachine, final TerminatePoint pTerminatePoint) {
      super(pStateMachine, pTerminatePoint);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends StateMachineTerminatePointsMatch {
    Immutable(final StateMachine pStateMachine, final TerminatePoint pTerminatePoint) {
      super(pStateMachine, pTerminatePoint);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
