/*
 * Runs the changedTriggers pattern on an IncQueryEngine and wraps its results in
 * ChangedTriggersMatch objects. on reuses a matcher the engine already keeps for the specification
 * or builds a new one. getAllMatches binds a Trigger as the only parameter, and the conversion
 * overrides read position 0 to build immutable or mutable matches.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedTriggersQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Trigger;

@SuppressWarnings("all")
public class ChangedTriggersMatcher extends BaseMatcher<ChangedTriggersMatch> {
  public static ChangedTriggersMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedTriggersMatcher matcher = (ChangedTriggersMatcher) engine.getExistingMatcher(querySpecification());
    // Nothing is held yet for this specification, so a matcher is constructed.
    if (matcher == null) {
    	matcher = new ChangedTriggersMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot of the Trigger in tuples and arrays; the pattern has one parameter.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedTriggersMatcher.class);
  
  @Deprecated
  public ChangedTriggersMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChangedTriggersMatch> getAllMatches(final Trigger pMonitoredElement) {
    // The Trigger fills the single slot of the parameter array.
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedTriggersMatch tupleToMatch(final Tuple t) {
    try {
    	// A null tuple element passes the cast and gives a match holding null.
    	return ChangedTriggersMatch.newMatch((Trigger) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	// Logged and mapped to a null result rather than rethrown.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTriggersMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedTriggersMatch.newMatch((Trigger) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTriggersMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Mutable variant of arrayToMatch; the result accepts set calls.
    	return ChangedTriggersMatch.newMutableMatch((Trigger) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedTriggersMatcher> querySpecification() throws IncQueryException {
    // Shared specification used by on and the constructor.
    return ChangedTriggersQuerySpecification.instance();
  }
}
