/*
 * Gives access to the changedStateMachines pattern on an IncQueryEngine and turns raw results into
 * ChangedStateMachinesMatch objects. Callers get an instance through on, which reuses the matcher
 * the engine already holds for the query specification or builds a new one. getAllMatches binds a
 * StateMachine as the only parameter, and the protected conversion overrides each read the element
 * at position 0 to build an immutable or a mutable match.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedStateMachinesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;

@SuppressWarnings("all")
public class ChangedStateMachinesMatcher extends BaseMatcher<ChangedStateMachinesMatch> {
  public static ChangedStateMachinesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedStateMachinesMatcher matcher = (ChangedStateMachinesMatcher) engine.getExistingMatcher(querySpecification());
    // No matcher is held yet for this specification, so one is constructed on the engine.
    if (matcher == null) {
    	matcher = new ChangedStateMachinesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of the StateMachine in each result tuple and array, the pattern's only parameter.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedStateMachinesMatcher.class);
  
  @Deprecated
  public ChangedStateMachinesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChangedStateMachinesMatch> getAllMatches(final StateMachine pMonitoredElement) {
    // The element fills the single slot of the parameter array handed to the base class lookup.
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedStateMachinesMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedStateMachinesMatch.newMatch((StateMachine) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	// A wrongly typed element is logged and turned into a null result instead of an exception.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedStateMachinesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedStateMachinesMatch.newMatch((StateMachine) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedStateMachinesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same as arrayToMatch except that the result is mutable and may be changed through set.
    	return ChangedStateMachinesMatch.newMutableMatch((StateMachine) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedStateMachinesMatcher> querySpecification() throws IncQueryException {
    return ChangedStateMachinesQuerySpecification.instance();
  }
}
