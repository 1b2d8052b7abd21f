/*
 * Holds one result of the stateMachineStates query as a StateMachine paired with a State,
 * reachable by parameter name or through typed getters. The constructor is private, so only the
 * nested Mutable and Immutable classes extend this type; the static factories choose between them,
 * and set consults isMutable before writing. toArray, prettyPrint, hashCode and field-wise
 * equality all walk the fields in the order stateMachine then state, the same order as
 * parameterNames.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.garratix.emdw.cpp.codegeneration.queries.util.StateMachineStatesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.State;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;

@SuppressWarnings("all")
public abstract class StateMachineStatesMatch extends BasePatternMatch {
  private StateMachine fStateMachine;
  
  private State fState;
  
  /**
   * The list order matches toArray and the matcher's POSITION constants, and code reading matches
   * by index depends on that agreement.
   */
  private static List<String> parameterNames = makeImmutableList("stateMachine", "state");
  
  private StateMachineStatesMatch(final StateMachine pStateMachine, final State pState) {
    this.fStateMachine = pStateMachine;
    this.fState = pState;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name yields null, which looks the same as a known parameter whose value is null.
    if ("stateMachine".equals(parameterName)) return this.fStateMachine;
    if ("state".equals(parameterName)) return this.fState;
    return null;
  }
  
  public StateMachine getStateMachine() {
    return this.fStateMachine;
  }
  
  public State getState() {
    return this.fState;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every write. On a mutable one, a value of the wrong non-null type
    // fails at the cast with ClassCastException, and an unrecognised name returns false and
    // changes nothing.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("stateMachine".equals(parameterName) ) {
    	this.fStateMachine = (StateMachine) newValue;
    	return true;
    }
    if ("state".equals(parameterName) ) {
    	this.fState = (State) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.stateMachineStates";
  }
  
  @Override
  public List<String> parameterNames() {
    return StateMachineStatesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fStateMachine, fState};
  }
  
  @Override
  public StateMachineStatesMatch toImmutable() {
    // A mutable match is copied into a new immutable one holding the same two references, so later
    // set calls on the original do not reach the copy.
    return isMutable() ? newMatch(fStateMachine, fState) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"stateMachine\"=" + prettyPrintValue(fStateMachine) + ", ");

    result.append("\"state\"=" + prettyPrintValue(fState) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961. With a state machine
    // hashing to h and a null state it is 31 * (31 + h).
    result = prime * result + ((fStateMachine == null) ? 0 : fStateMachine.hashCode());
    result = prime * result + ((fState == null) ? 0 : fState.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class still counts as equal when it is a pattern match of the same
    // specification and its toArray contents are deeply equal. Mutability is never compared, so a
    // mutable and an immutable match holding the same values are equal.
    if (!(obj instanceof StateMachineStatesMatch)) {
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
    StateMachineStatesMatch other = (StateMachineStatesMatch) obj;
    if (fStateMachine == null) {if (other.fStateMachine != null) return false;}
    else if (!fStateMachine.equals(other.fStateMachine)) return false;
    if (fState == null) {if (other.fState != null) return false;}
    else if (!fState.equals(other.fState)) return false;
    return true;
  }
  
  @Override
  public StateMachineStatesQuerySpecification specification() {
    try {
    	return StateMachineStatesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The checked lookup failure becomes an unchecked exception here, so callers of
    	// specification(), including equals on foreign matches, need no throws clause.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static StateMachineStatesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static StateMachineStatesMatch newMutableMatch(final StateMachine pStateMachine, final State pState) {
    return new Mutable(pStateMachine, pState);
  }
  
  public static StateMachineStatesMatch newMatch(final StateMachine pStateMachine, final State pState) {
    return new Immutable(pStateMachine, pState);
  }
  
  private static final class Mutable extends StateMachineStatesMatch {
    Mutable(final StateMachine pStateMachine, final State pState) {
      super(pStateMachine, pState);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends StateMachineStatesMatch {
    Immutable(final StateMachine pStateMachine, final State pState) {
      super(pStateMachine, pState);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
