/*
 * Queries an IncQueryEngine for matches of the specification from ChangedEventsQuerySpecification,
 * where each match binds one XTEvent. Callers get the matcher from on and then ask for matches.
 * The base class turns its internal tuples and arrays into ChangedEventsMatch objects through the
 * conversion overrides, each of which reads position 0.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedEventsQuerySpecification;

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
public class ChangedEventsMatcher extends BaseMatcher<ChangedEventsMatch> {
  /**
   * Reuses the engine's matcher for this specification when one exists and otherwise builds one,
   * so callers on the same engine get the same instance.
   */
  public static ChangedEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedEventsMatcher matcher = (ChangedEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Position of monitoredElement in the tuples and arrays the base class passes in.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedEventsMatcher.class);
  
  /**
   * Kept public but deprecated; on is the entry point that checks the engine for an existing
   * matcher first.
   */
  @Deprecated
  public ChangedEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves monitoredElement unbound and returns every match; a non-null event
   * restricts the result to matches that bind it.
   */
  public Collection<ChangedEventsMatch> getAllMatches(final XTEvent pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  /**
   * A wrong-typed slot is logged and gives null rather than an exception. A null slot casts
   * without error and gives a match whose element is null.
   */
  @Override
  protected ChangedEventsMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedEventsMatch.newMatch((XTEvent) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedEventsMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedEventsMatch.newMatch((XTEvent) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Mutable counterpart of arrayToMatch, using the same cast and the same logging on failure.
   */
  @Override
  protected ChangedEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedEventsMatch.newMutableMatch((XTEvent) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * This specification both defines the query and keys the engine's matcher lookup in on.
   */
  public static IQuerySpecification<ChangedEventsMatcher> querySpecification() throws IncQueryException {
    return ChangedEventsQuerySpecification.instance();
  }
}
