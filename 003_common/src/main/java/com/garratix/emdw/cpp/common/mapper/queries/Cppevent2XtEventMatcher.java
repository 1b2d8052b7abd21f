/*
 * Runs the query that pairs an XTEvent with a CPPEvent and wraps its results in
 * Cppevent2XtEventMatch objects. A caller gets an instance through on, which reuses the matcher
 * the engine already holds for this query specification and builds one only when none exists.
 * getAllMatches passes its two arguments in the order set by the position constants. The tuple and
 * array hooks turn raw results back into match objects through the match class factories.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.garratix.emdw.cpp.common.mapper.queries.util.Cppevent2XtEventQuerySpecification;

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
public class Cppevent2XtEventMatcher extends BaseMatcher<Cppevent2XtEventMatch> {
  public static Cppevent2XtEventMatcher on(final IncQueryEngine engine) throws IncQueryException {
    Cppevent2XtEventMatcher matcher = (Cppevent2XtEventMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new Cppevent2XtEventMatcher(engine);
    }
    return matcher;
  }
  
  private final static int POSITION_XTEVENT = 0;
  
  private final static int POSITION_CPPEVENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(Cppevent2XtEventMatcher.class);
  
  @Deprecated
  public Cppevent2XtEventMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<Cppevent2XtEventMatch> getAllMatches(final XTEvent pXtEvent, final CPPEvent pCppEvent) {
    // The array order must match the position constants, with xtEvent at 0 and cppEvent at 1; a
    // null argument leaves that slot unbound.
    return rawGetAllMatches(new Object[]{pXtEvent, pCppEvent});
  }
  
  @Override
  protected Cppevent2XtEventMatch tupleToMatch(final Tuple t) {
    try {
    	return Cppevent2XtEventMatch.newMatch((XTEvent) t.get(POSITION_XTEVENT), (CPPEvent) t.get(POSITION_CPPEVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Cppevent2XtEventMatch arrayToMatch(final Object[] match) {
    try {
    	return Cppevent2XtEventMatch.newMatch((XTEvent) match[POSITION_XTEVENT], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Cppevent2XtEventMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Unlike arrayToMatch, this builds a Mutable match, so its slots can be filled or changed
    	// later with set.
    	return Cppevent2XtEventMatch.newMutableMatch((XTEvent) match[POSITION_XTEVENT], (CPPEvent) match[POSITION_CPPEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<Cppevent2XtEventMatcher> querySpecification() throws IncQueryException {
    return Cppevent2XtEventQuerySpecification.instance();
  }
}
