/*
 * Finds pairs of an XTEventTrigger and an XTClassEvent through the query specification returned by
 * querySpecification, and turns each raw result into an EventTriggerSignalMatch. Callers get an
 * instance with on, which reuses the engine's matcher for this specification if it already has one
 * and builds a new one otherwise. getAllMatches passes its two arguments to the inherited
 * rawGetAllMatches in parameter order. The inherited machinery then calls the three conversion
 * methods below to wrap each result.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.EventTriggerSignalQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClassEvent;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEventTrigger;

@SuppressWarnings("all")
public class EventTriggerSignalMatcher extends BaseMatcher<EventTriggerSignalMatch> {
  public static EventTriggerSignalMatcher on(final IncQueryEngine engine) throws IncQueryException {
    EventTriggerSignalMatcher matcher = (EventTriggerSignalMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new EventTriggerSignalMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of each parameter in a result tuple or array; the order must agree with the array built
   * in getAllMatches and with the match class's toArray.
   */
  private final static int POSITION_TRIGGER = 0;
  
  private final static int POSITION_SIGNAL = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(EventTriggerSignalMatcher.class);
  
  @Deprecated
  public EventTriggerSignalMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter unbound, so getAllMatches(null, null) lists every pair,
   * as the tests use it.
   */
  public Collection<EventTriggerSignalMatch> getAllMatches(final XTEventTrigger pTrigger, final XTClassEvent pSignal) {
    return rawGetAllMatches(new Object[]{pTrigger, pSignal});
  }
  
  @Override
  protected EventTriggerSignalMatch tupleToMatch(final Tuple t) {
    try {
    	return EventTriggerSignalMatch.newMatch((XTEventTrigger) t.get(POSITION_TRIGGER), (XTClassEvent) t.get(POSITION_SIGNAL));
    } catch(ClassCastException e) {
    	// A wrongly typed element is logged, and the method gives null rather than throwing.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected EventTriggerSignalMatch arrayToMatch(final Object[] match) {
    try {
    	return EventTriggerSignalMatch.newMatch((XTEventTrigger) match[POSITION_TRIGGER], (XTClassEvent) match[POSITION_SIGNAL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected EventTriggerSignalMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return EventTriggerSignalMatch.newMutableMatch((XTEventTrigger) match[POSITION_TRIGGER], (XTClassEvent) match[POSITION_SIGNAL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<EventTriggerSignalMatcher> querySpecification() throws IncQueryException {
    return EventTriggerSignalQuerySpecification.instance();
  }
}
