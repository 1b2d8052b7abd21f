/*
 * Runs the changedTransitions pattern on an IncQueryEngine and wraps each result as a
 * ChangedTransitionsMatch. on returns the matcher the engine already holds for this specification
 * or constructs a new one. getAllMatches passes a Transition as the single parameter, and
 * tupleToMatch, arrayToMatch and arrayToMatchMutable all read position 0 to build matches.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedTransitionsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;

@SuppressWarnings("all")
public class ChangedTransitionsMatcher extends BaseMatcher<ChangedTransitionsMatch> {
  public static ChangedTransitionsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Looked up by specification, so this reuses a matcher the engine already has.
    ChangedTransitionsMatcher matcher = (ChangedTransitionsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedTransitionsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Position of the Transition in tuples and arrays; the pattern has no other parameter.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  /**
   * One logger shared by all instances, used only for typing errors during conversion.
   */
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedTransitionsMatcher.class);
  
  @Deprecated
  public ChangedTransitionsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChangedTransitionsMatch> getAllMatches(final Transition pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedTransitionsMatch tupleToMatch(final Tuple t) {
    try {
    	// A null element passes the cast and yields a match holding null.
    	return ChangedTransitionsMatch.newMatch((Transition) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	// The typing error is logged and the caller receives null instead of a match.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTransitionsMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedTransitionsMatch.newMatch((Transition) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTransitionsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedTransitionsMatch.newMutableMatch((Transition) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedTransitionsMatcher> querySpecification() throws IncQueryException {
    return ChangedTransitionsQuerySpecification.instance();
  }
}
