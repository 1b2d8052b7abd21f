/*
 * Matcher for the transitionTriggerWithoutSignal query, producing
 * TransitionTriggerWithoutSignalMatch results that pair a Transition with a Trigger. Obtain it
 * with on, which returns the engine's existing matcher for this specification when there is one
 * and otherwise constructs a new one. getAllMatches hands its arguments to the inherited
 * rawGetAllMatches in parameter order. Each raw result comes back through tupleToMatch,
 * arrayToMatch or arrayToMatchMutable.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.TransitionTriggerWithoutSignalQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;
import org.eclipse.papyrusrt.xtumlrt.common.Trigger;

@SuppressWarnings("all")
public class TransitionTriggerWithoutSignalMatcher extends BaseMatcher<TransitionTriggerWithoutSignalMatch> {
  public static TransitionTriggerWithoutSignalMatcher on(final IncQueryEngine engine) throws IncQueryException {
    TransitionTriggerWithoutSignalMatcher matcher = (TransitionTriggerWithoutSignalMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new TransitionTriggerWithoutSignalMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Transition is read from index 0 and trigger from index 1; these must follow the parameter
   * order of the query and of getAllMatches.
   */
  private final static int POSITION_TRANSITION = 0;
  
  private final static int POSITION_TRIGGER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(TransitionTriggerWithoutSignalMatcher.class);
  
  @Deprecated
  public TransitionTriggerWithoutSignalMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Null for either argument means any value, so the test's call with two nulls lists every
   * transition and trigger pair the pattern accepts.
   */
  public Collection<TransitionTriggerWithoutSignalMatch> getAllMatches(final Transition pTransition, final Trigger pTrigger) {
    return rawGetAllMatches(new Object[]{pTransition, pTrigger});
  }
  
  @Override
  protected TransitionTriggerWithoutSignalMatch tupleToMatch(final Tuple t) {
    try {
    	return TransitionTriggerWithoutSignalMatch.newMatch((Transition) t.get(POSITION_TRANSITION), (Trigger) t.get(POSITION_TRIGGER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected TransitionTriggerWithoutSignalMatch arrayToMatch(final Object[] match) {
    try {
    	return TransitionTriggerWithoutSignalMatch.newMatch((Transition) match[POSITION_TRANSITION], (Trigger) match[POSITION_TRIGGER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same conversion as arrayToMatch, but the result is a Mutable match; a mistyped element is
   * logged and null is returned.
   */
  @Override
  protected TransitionTriggerWithoutSignalMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return TransitionTriggerWithoutSignalMatch.newMutableMatch((Transition) match[POSITION_TRANSITION], (Trigger) match[POSITION_TRIGGER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<TransitionTriggerWithoutSignalMatcher> querySpecification() throws IncQueryException {
    return TransitionTriggerWithoutSignalQuerySpecification.instance();
  }
}
