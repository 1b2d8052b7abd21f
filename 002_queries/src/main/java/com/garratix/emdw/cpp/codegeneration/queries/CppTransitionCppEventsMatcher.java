/*
 * Typed matcher for the cppTransitionCppEvents query, whose matches pair a CPPTransition with a
 * CPPEvent. on(engine) supplies the matcher, and getAllMatches passes a two-slot array to the base
 * matcher. The conversion hooks turn the raw tuples and arrays it returns into
 * CppTransitionCppEventsMatch objects, immutable or mutable depending on the hook.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPTransition;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppTransitionCppEventsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppTransitionCppEventsMatcher extends BaseMatcher<CppTransitionCppEventsMatch> {
  /**
   * Reuses the matcher the engine already holds for this specification, and constructs one only
   * when none is returned.
   */
  public static CppTransitionCppEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppTransitionCppEventsMatcher matcher = (CppTransitionCppEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppTransitionCppEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indexes must match the order of the match's toArray and parameter names: transition at 0,
   * event at 1.
   */
  private final static int POSITION_CPPTRANSITION = 0;
  
  private final static int POSITION_CPPEVENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppTransitionCppEventsMatcher.class);
  
  @Deprecated
  public CppTransitionCppEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments go into the array in slot order, so swapping the array entries would misplace
   * them.
   */
  public Collection<CppTransitionCppEventsMatch> getAllMatches(final CPPTransition pCppTransition, final CPPEvent pCppEvent) {
    return rawGetAllMatches(new Object[]{pCppTransition, pCppEvent});
  }
  
  @Override
  protected CppTransitionCppEventsMatch tupleToMatch(final Tuple t) {
    try {
    	return CppTransitionCppEventsMatch.newMatch((CPPTransition) t.get(POSITION_CPPTRANSITION), (CPPEvent) t.get(POSITION_CPPEVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionCppEventsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppTransitionCppEventsMatch.newMatch((CPPTransition) match[POSITION_CPPTRANSITION], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionCppEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppTransitionCppEventsMatch.newMutableMatch((CPPTransition) match[POSITION_CPPTRANSITION], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Every call returns whatever the specification class hands out as its instance, and it can
   * throw IncQueryException.
   */
  public static IQuerySpecification<CppTransitionCppEventsMatcher> querySpecification() throws IncQueryException {
    return CppTransitionCppEventsQuerySpecification.instance();
  }
}
