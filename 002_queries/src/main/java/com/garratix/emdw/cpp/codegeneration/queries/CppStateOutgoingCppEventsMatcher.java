/*
 * Retrieves state–event pairs of the outgoing-events pattern from an IncQuery engine as typed
 * matches. on prefers the matcher the engine already holds for this query specification and
 * constructs one only when none exists. getAllMatches hands its two arguments to the base matcher
 * in parameter order. The conversion hooks rebuild each engine result by casting slot 0 to a state
 * and slot 1 to an event.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppStateOutgoingCppEventsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppStateOutgoingCppEventsMatcher extends BaseMatcher<CppStateOutgoingCppEventsMatch> {
  /**
   * Looking up the existing matcher first keeps one instance per engine for this query, instead of
   * a new one on every call.
   */
  public static CppStateOutgoingCppEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppStateOutgoingCppEventsMatcher matcher = (CppStateOutgoingCppEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppStateOutgoingCppEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indexes must follow the parameter order cppState, cppEvent declared by the match class.
   * Otherwise the casts in the hooks would be applied to the wrong slots.
   */
  private final static int POSITION_CPPSTATE = 0;
  
  private final static int POSITION_CPPEVENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppStateOutgoingCppEventsMatcher.class);
  
  @Deprecated
  public CppStateOutgoingCppEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter unbound. For example, a given state with a null event
   * returns every outgoing event of that state.
   */
  public Collection<CppStateOutgoingCppEventsMatch> getAllMatches(final CPPState pCppState, final CPPEvent pCppEvent) {
    return rawGetAllMatches(new Object[]{pCppState, pCppEvent});
  }
  
  @Override
  protected CppStateOutgoingCppEventsMatch tupleToMatch(final Tuple t) {
    try {
    	// If either cast fails, the error is logged and the hook returns null instead of throwing,
    	// so code receiving results from these hooks must handle null.
    	return CppStateOutgoingCppEventsMatch.newMatch((CPPState) t.get(POSITION_CPPSTATE), (CPPEvent) t.get(POSITION_CPPEVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStateOutgoingCppEventsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppStateOutgoingCppEventsMatch.newMatch((CPPState) match[POSITION_CPPSTATE], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStateOutgoingCppEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This hook casts the same way as arrayToMatch, but the match it builds stays mutable
    	// through set.
    	return CppStateOutgoingCppEventsMatch.newMutableMatch((CPPState) match[POSITION_CPPSTATE], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppStateOutgoingCppEventsMatcher> querySpecification() throws IncQueryException {
    return CppStateOutgoingCppEventsQuerySpecification.instance();
  }
}
