/*
 * Connects the changedTriggerSignals pattern on an IncQueryEngine to ChangedTriggerSignalsMatch
 * objects. on reuses the matcher the engine holds for the specification from querySpecification or
 * builds one, and getAllMatches binds an XTEventTrigger as the only parameter. The three
 * conversion overrides turn raw tuples or arrays into immutable or mutable matches by reading
 * position 0.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedTriggerSignalsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEventTrigger;

@SuppressWarnings("all")
public class ChangedTriggerSignalsMatcher extends BaseMatcher<ChangedTriggerSignalsMatch> {
  public static ChangedTriggerSignalsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Looked up by specification, so repeated calls on one engine return a matcher it already
    // holds when there is one.
    ChangedTriggerSignalsMatcher matcher = (ChangedTriggerSignalsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedTriggerSignalsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of the XTEventTrigger in each tuple or array, the pattern's sole slot.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedTriggerSignalsMatcher.class);
  
  @Deprecated
  public ChangedTriggerSignalsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChangedTriggerSignalsMatch> getAllMatches(final XTEventTrigger pMonitoredElement) {
    // Wraps the trigger in a one-slot array matching the single pattern parameter.
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedTriggerSignalsMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedTriggerSignalsMatch.newMatch((XTEventTrigger) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	// Only ClassCastException is caught: the error is logged and null returned.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTriggerSignalsMatch arrayToMatch(final Object[] match) {
    try {
    	// Same cast as tupleToMatch, but from an array; the match is immutable.
    	return ChangedTriggerSignalsMatch.newMatch((XTEventTrigger) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTriggerSignalsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Produces a match that set can still change.
    	return ChangedTriggerSignalsMatch.newMutableMatch((XTEventTrigger) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedTriggerSignalsMatcher> querySpecification() throws IncQueryException {
    // Returns the shared specification instance; on and the constructor both use it.
    return ChangedTriggerSignalsQuerySpecification.instance();
  }
}
