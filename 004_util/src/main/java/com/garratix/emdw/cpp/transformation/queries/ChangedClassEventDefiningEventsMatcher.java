/*
 * Runs the changedClassEventDefiningEvents query on an IncQueryEngine and returns its results as
 * ChangedClassEventDefiningEventsMatch objects. on() fetches or creates the matcher for the
 * engine. getAllMatches passes an XTClassEvent as a one-element array to the inherited
 * rawGetAllMatches. The conversion hooks read index 0 of each tuple or array to build immutable or
 * mutable matches, and a slot of the wrong type is logged and yields null rather than an
 * exception.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedClassEventDefiningEventsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClassEvent;

@SuppressWarnings("all")
public class ChangedClassEventDefiningEventsMatcher extends BaseMatcher<ChangedClassEventDefiningEventsMatch> {
  public static ChangedClassEventDefiningEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Looks the matcher up by querySpecification(), so the lookup key and the constructor use the
    // same specification.
    ChangedClassEventDefiningEventsMatcher matcher = (ChangedClassEventDefiningEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedClassEventDefiningEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Position of monitoredElement, used by every conversion below.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedClassEventDefiningEventsMatcher.class);
  
  @Deprecated
  public ChangedClassEventDefiningEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    // Marked deprecated; on() calls it only after the engine reports no existing matcher.
    super(engine, querySpecification());
  }
  
  public Collection<ChangedClassEventDefiningEventsMatch> getAllMatches(final XTClassEvent pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedClassEventDefiningEventsMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedClassEventDefiningEventsMatch.newMatch((XTClassEvent) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedClassEventDefiningEventsMatch arrayToMatch(final Object[] match) {
    try {
    	// Array results become immutable matches; a value that is not an XTClassEvent is logged
    	// and replaced by null.
    	return ChangedClassEventDefiningEventsMatch.newMatch((XTClassEvent) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedClassEventDefiningEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedClassEventDefiningEventsMatch.newMutableMatch((XTClassEvent) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedClassEventDefiningEventsMatcher> querySpecification() throws IncQueryException {
    return ChangedClassEventDefiningEventsQuerySpecification.instance();
  }
}
