/*
 * Runs the query behind CompositeStateSubStatesMatch on an IncQueryEngine and converts raw results
 * into typed matches. Callers obtain it through on, which reuses an existing matcher for this
 * specification, and query with getAllMatches. The composite state sits at index 0 and the
 * sub-state at index 1, as in the match class's parameterNames.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.CompositeStateSubStatesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.CompositeState;
import org.eclipse.papyrusrt.xtumlrt.common.State;

@SuppressWarnings("all")
public class CompositeStateSubStatesMatcher extends BaseMatcher<CompositeStateSubStatesMatch> {
  /**
   * Builds a matcher only when the engine holds none for this specification.
   */
  public static CompositeStateSubStatesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CompositeStateSubStatesMatcher matcher = (CompositeStateSubStatesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CompositeStateSubStatesMatcher(engine);
    }
    return matcher;
  }
  
  private final static int POSITION_COMPOSITESTATE = 0;
  
  private final static int POSITION_SUBSTATE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CompositeStateSubStatesMatcher.class);
  
  /**
   * Deprecated; on checks the engine first and is the usual way in.
   */
  @Deprecated
  public CompositeStateSubStatesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments go to rawGetAllMatches in slot order. In IncQuery a null argument is left unbound,
   * so getAllMatches(someComposite, null) returns one match for each of its sub-states.
   */
  public Collection<CompositeStateSubStatesMatch> getAllMatches(final CompositeState pCompositeState, final State pSubState) {
    return rawGetAllMatches(new Object[]{pCompositeState, pSubState});
  }
  
  @Override
  protected CompositeStateSubStatesMatch tupleToMatch(final Tuple t) {
    try {
    	return CompositeStateSubStatesMatch.newMatch((CompositeState) t.get(POSITION_COMPOSITESTATE), (State) t.get(POSITION_SUBSTATE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CompositeStateSubStatesMatch arrayToMatch(final Object[] match) {
    try {
    	return CompositeStateSubStatesMatch.newMatch((CompositeState) match[POSITION_COMPOSITESTATE], (State) match[POSITION_SUBSTATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CompositeStateSubStatesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CompositeStateSubStatesMatch.newMutableMatch((CompositeState) match[POSITION_COMPOSITESTATE], (State) match[POSITION_SUBSTATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Lets IncQueryException reach the caller, where the match class's specification method wraps
   * it.
   */
  public static IQuerySpecification<CompositeStateSubStatesMatcher> querySpecification() throws IncQueryException {
    return CompositeStateSubStatesQuerySpecification.instance();
  }
}
