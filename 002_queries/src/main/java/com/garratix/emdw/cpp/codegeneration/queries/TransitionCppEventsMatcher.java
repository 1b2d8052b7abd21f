/*
 * Gives typed access to the transitionCppEvents matches held by an IncQueryEngine, turning the
 * engine's raw tuples and arrays into TransitionCppEventsMatch objects. Callers obtain it through
 * on, which returns the matcher the engine already holds for this specification or else builds
 * one, and then query it with getAllMatches.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.garratix.emdw.cpp.codegeneration.queries.util.TransitionCppEventsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;

@SuppressWarnings("all")
public class TransitionCppEventsMatcher extends BaseMatcher<TransitionCppEventsMatch> {
  public static TransitionCppEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reusing the engine's existing matcher avoids building a second one for the same
    // specification on the same engine.
    TransitionCppEventsMatcher matcher = (TransitionCppEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new TransitionCppEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of each parameter in tuples and arrays, following the order transition, cppEvent.
   */
  private final static int POSITION_TRANSITION = 0;
  
  private final static int POSITION_CPPEVENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(TransitionCppEventsMatcher.class);
  
  @Deprecated
  public TransitionCppEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter unbound, so passing null for both returns every match,
   * as the tests do.
   */
  public Collection<TransitionCppEventsMatch> getAllMatches(final Transition pTransition, final CPPEvent pCppEvent) {
    return rawGetAllMatches(new Object[]{pTransition, pCppEvent});
  }
  
  @Override
  protected TransitionCppEventsMatch tupleToMatch(final Tuple t) {
    try {
    	return TransitionCppEventsMatch.newMatch((Transition) t.get(POSITION_TRANSITION), (CPPEvent) t.get(POSITION_CPPEVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected TransitionCppEventsMatch arrayToMatch(final Object[] match) {
    try {
    	return TransitionCppEventsMatch.newMatch((Transition) match[POSITION_TRANSITION], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected TransitionCppEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return TransitionCppEventsMatch.newMutableMatch((Transition) match[POSITION_TRANSITION], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<TransitionCppEventsMatcher> querySpecification() throws IncQueryException {
    return TransitionCppEventsQuerySpecification.instance();
  }
}
