/*
 * Runs the stateMachineStates query against an IncQueryEngine and converts its raw results into
 * StateMachineStatesMatch objects. Obtain it through on(engine), which shares one matcher per
 * engine and specification, then call getAllMatches. POSITION_STATEMACHINE and POSITION_STATE give
 * each parameter's slot both in the argument array and in the result tuples.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.garratix.emdw.cpp.codegeneration.queries.util.StateMachineStatesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.State;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;

@SuppressWarnings("all")
public class StateMachineStatesMatcher extends BaseMatcher<StateMachineStatesMatch> {
  /**
   * Looks up the engine's existing matcher for this specification first and constructs one only
   * when the lookup returns null.
   */
  public static StateMachineStatesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    StateMachineStatesMatcher matcher = (StateMachineStatesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new StateMachineStatesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indices must follow the query's parameter order, stateMachine first and state second; if
   * they do not, the casts in the conversions below do not line up with the values.
   */
  private final static int POSITION_STATEMACHINE = 0;
  
  private final static int POSITION_STATE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(StateMachineStatesMatcher.class);
  
  @Deprecated
  public StateMachineStatesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter free. For example, getAllMatches(sm, null) returns one
   * match per state the query relates to sm.
   */
  public Collection<StateMachineStatesMatch> getAllMatches(final StateMachine pStateMachine, final State pState) {
    return rawGetAllMatches(new Object[]{pStateMachine, pState});
  }
  
  @Override
  protected StateMachineStatesMatch tupleToMatch(final Tuple t) {
    try {
    	// A mistyped slot is logged and turned into a null result rather than propagated as
    	// ClassCastException.
    	return StateMachineStatesMatch.newMatch((StateMachine) t.get(POSITION_STATEMACHINE), (State) t.get(POSITION_STATE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StateMachineStatesMatch arrayToMatch(final Object[] match) {
    try {
    	return StateMachineStatesMatch.newMatch((StateMachine) match[POSITION_STATEMACHINE], (State) match[POSITION_STATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StateMachineStatesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Works like arrayToMatch but yields a mutable match that callers may later change through
    	// set.
    	return StateMachineStatesMatch.newMutableMatch((StateMachine) match[POSITION_STATEMACHINE], (State) match[POSITION_STATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<StateMachineStatesMatcher> querySpecification() throws IncQueryException {
    return StateMachineStatesQuerySpecification.instance();
  }
}
