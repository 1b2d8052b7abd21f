/*
 * Looks up state–event pairs of the incoming-events pattern in a model held by an IncQuery engine
 * and wraps each pair in a typed match. on returns the engine's existing matcher for this query
 * specification and falls back to the constructor only when there is none. getAllMatches passes
 * its two arguments to the base matcher in parameter order. The conversion hooks cast the engine's
 * raw tuples and arrays back into state and event using the position constants.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppStateIncomingCppEventsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppStateIncomingCppEventsMatcher extends BaseMatcher<CppStateIncomingCppEventsMatch> {
  /**
   * Reusing the engine's matcher means repeated calls with the same engine share one instance
   * instead of building a new one each time.
   */
  public static CppStateIncomingCppEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppStateIncomingCppEventsMatcher matcher = (CppStateIncomingCppEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppStateIncomingCppEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slots 0 and 1 follow the order of parameterNames in the match class. Swapping the two
   * constants would send a state into the event cast and the reverse.
   */
  private final static int POSITION_CPPSTATE = 0;
  
  private final static int POSITION_CPPEVENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppStateIncomingCppEventsMatcher.class);
  
  @Deprecated
  public CppStateIncomingCppEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Either argument may be null to leave that parameter unbound. Passing two nulls returns every
   * state–event pair.
   */
  public Collection<CppStateIncomingCppEventsMatch> getAllMatches(final CPPState pCppState, final CPPEvent pCppEvent) {
    return rawGetAllMatches(new Object[]{pCppState, pCppEvent});
  }
  
  @Override
  protected CppStateIncomingCppEventsMatch tupleToMatch(final Tuple t) {
    try {
    	// A wrongly typed slot is logged and gives null rather than throwing, so callers of this
    	// hook must allow for a null match.
    	return CppStateIncomingCppEventsMatch.newMatch((CPPState) t.get(POSITION_CPPSTATE), (CPPEvent) t.get(POSITION_CPPEVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStateIncomingCppEventsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppStateIncomingCppEventsMatch.newMatch((CPPState) match[POSITION_CPPSTATE], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStateIncomingCppEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This hook casts the same way as arrayToMatch but builds a mutable match, whose fields
    	// set can overwrite.
    	return CppStateIncomingCppEventsMatch.newMutableMatch((CPPState) match[POSITION_CPPSTATE], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppStateIncomingCppEventsMatcher> querySpecification() throws IncQueryException {
    return CppStateIncomingCppEventsQuerySpecification.instance();
  }
}
