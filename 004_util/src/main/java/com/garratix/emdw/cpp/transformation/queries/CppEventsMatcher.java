/*
 * Gives typed access to the cppEvents query on an IncQuery engine and turns the engine's raw
 * results into CppEventsMatch objects. Callers get an instance through on, which reuses a matcher
 * the engine already holds for the same specification. The base matcher then calls the conversion
 * hooks here. Each hook reads the two elements at the fixed positions 0 and 1, and when an element
 * has the wrong type it logs the error and returns null.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.garratix.emdw.cpp.transformation.queries.util.CppEventsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEvent;

@SuppressWarnings("all")
public class CppEventsMatcher extends BaseMatcher<CppEventsMatch> {
  public static CppEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast relies on the engine returning, for this specification, a matcher created by this
    // class.
    CppEventsMatcher matcher = (CppEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indices must agree with the order of parameterNames in CppEventsMatch, xtEvent first and
   * cppEvent second.
   */
  private final static int POSITION_XTEVENT = 0;
  
  private final static int POSITION_CPPEVENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppEventsMatcher.class);
  
  @Deprecated
  public CppEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppEventsMatch> getAllMatches(final XTEvent pXtEvent, final CPPEvent pCppEvent) {
    // Arguments go to the base class in parameter order. A null argument leaves that parameter
    // unbound, so passing (x, null) returns every match whose xtEvent is x.
    return rawGetAllMatches(new Object[]{pXtEvent, pCppEvent});
  }
  
  @Override
  protected CppEventsMatch tupleToMatch(final Tuple t) {
    try {
    	return CppEventsMatch.newMatch((XTEvent) t.get(POSITION_XTEVENT), (CPPEvent) t.get(POSITION_CPPEVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	// A wrongly typed tuple yields null instead of an exception, so the error shows up only in
    	// the log.
    	return null;
    }
  }
  
  @Override
  protected CppEventsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppEventsMatch.newMatch((XTEvent) match[POSITION_XTEVENT], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Unlike arrayToMatch, this returns a Mutable match that can still be changed through set.
    	return CppEventsMatch.newMutableMatch((XTEvent) match[POSITION_XTEVENT], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppEventsMatcher> querySpecification() throws IncQueryException {
    return CppEventsQuerySpecification.instance();
  }
}
