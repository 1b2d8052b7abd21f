/*
 * Pulls matches of the query described by ChangedComponentsQuerySpecification out of an
 * IncQueryEngine, where each match binds a single XTComponent. A caller gets the matcher through
 * on, which reuses one the engine already holds, and then calls getAllMatches. The base class
 * hands raw tuples or arrays back through the three conversion overrides. Each override wraps slot
 * 0 in a ChangedComponentsMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedComponentsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public class ChangedComponentsMatcher extends BaseMatcher<ChangedComponentsMatch> {
  /**
   * Asks the engine for a matcher already built for the same specification and constructs a new
   * one only when that lookup returns null, so repeated calls on one engine share a single
   * instance.
   */
  public static ChangedComponentsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedComponentsMatcher matcher = (ChangedComponentsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedComponentsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of the sole query parameter; every conversion method reads this slot of the tuple or
   * array.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedComponentsMatcher.class);
  
  /**
   * Deprecated in favour of on, which avoids building a second matcher when the engine already has
   * one for this specification.
   */
  @Deprecated
  public ChangedComponentsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Wraps the argument in a one-element array as a partial binding; passing null leaves the
   * parameter unbound, so every match of the query is returned.
   */
  public Collection<ChangedComponentsMatch> getAllMatches(final XTComponent pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  /**
   * A null slot passes the cast and yields a match with a null element. A value of another type is
   * logged, and null is returned instead of the exception being thrown.
   */
  @Override
  protected ChangedComponentsMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedComponentsMatch.newMatch((XTComponent) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedComponentsMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedComponentsMatch.newMatch((XTComponent) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Does the same cast as arrayToMatch but builds a mutable match, whose element can later be
   * replaced through set.
   */
  @Override
  protected ChangedComponentsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedComponentsMatch.newMutableMatch((XTComponent) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Every instance of this class looks up the same specification, which is also the key on uses to
   * find an existing matcher.
   */
  public static IQuerySpecification<ChangedComponentsMatcher> querySpecification() throws IncQueryException {
    return ChangedComponentsQuerySpecification.instance();
  }
}
