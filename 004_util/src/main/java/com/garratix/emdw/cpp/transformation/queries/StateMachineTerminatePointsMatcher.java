/*
 * Wraps the stateMachineTerminatePoints query so that its results come back as
 * StateMachineTerminatePointsMatch objects holding a StateMachine and a TerminatePoint. on fetches
 * or builds the matcher for an engine, and getAllMatches passes typed arguments positionally to
 * the base matcher. The base matcher then calls the converters, which cast by the POSITION
 * constants and return null after logging if a slot has the wrong type.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.StateMachineTerminatePointsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;
import org.eclipse.papyrusrt.xtumlrt.common.TerminatePoint;

@SuppressWarnings("all")
public class StateMachineTerminatePointsMatcher extends BaseMatcher<StateMachineTerminatePointsMatch> {
  /**
   * A matcher is created only when the engine holds none for this specification; otherwise the
   * cached instance is returned.
   */
  public static StateMachineTerminatePointsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    StateMachineTerminatePointsMatcher matcher = (StateMachineTerminatePointsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new StateMachineTerminatePointsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indexes fix the slot order for both directions: packing arguments in getAllMatches and
   * unpacking tuples and arrays into matches.
   */
  private final static int POSITION_STATEMACHINE = 0;
  
  private final static int POSITION_TERMINATEPOINT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(StateMachineTerminatePointsMatcher.class);
  
  @Deprecated
  public StateMachineTerminatePointsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<StateMachineTerminatePointsMatch> getAllMatches(final StateMachine pStateMachine, final TerminatePoint pTerminatePoint) {
    // A null argument leaves that position unbound, so fixing only the StateMachine and passing
    // null for the TerminatePoint lists every terminate point of that machine.
    return rawGetAllMatches(new Object[]{pStateMachine, pTerminatePoint});
  }
  
  @Override
  protected StateMachineTerminatePointsMatch tupleToMatch(final Tuple t) {
    try {
    	// If either cast fails, the tuple is logged as badly typed and null is returned in place
    	// of a match.
    	return StateMachineTerminatePointsMatch.newMatch((StateMachine) t.get(POSITION_STATEMACHINE), (TerminatePoint) t.get(POSITION_TERMINATEPOINT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StateMachineTerminatePointsMatch arrayToMatch(final Object[] match) {
    try {
    	return StateMachineTerminatePointsMatch.newMatch((StateMachine) match[POSITION_STATEMACHINE], (TerminatePoint) match[POSITION_TERMINATEPOINT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StateMachineTerminatePointsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This is the only converter that produces a Mutable match; the other two produce
    	// immutable matches.
    	return StateMachineTerminatePointsMatch.newMutableMatch((StateMachine) match[POSITION_STATEMACHINE], (TerminatePoint) match[POSITION_TERMINATEPOINT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<StateMachineTerminatePointsMatcher> querySpecification() throws IncQueryException {
    // on passes this specification to the engine to look up an existing matcher, so both must
    // refer to the same query.
    return StateMachineTerminatePointsQuerySpecification.instance();
  }
}
