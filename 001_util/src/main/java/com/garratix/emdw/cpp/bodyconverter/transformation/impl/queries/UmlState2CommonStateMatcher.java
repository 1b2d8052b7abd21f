/*
 * Looks up the (commonState, umlState) pairs for the umlState2CommonState query in an IncQuery
 * engine. on first asks the engine for a matcher it already holds for the query specification and
 * constructs one only if that lookup returns null. getAllMatches passes its arguments to the base
 * matcher as a pattern. The base class then turns each engine result into an immutable match
 * through tupleToMatch or arrayToMatch, which read values by the position constants.
 */
package com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries;

import com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.util.UmlState2CommonStateQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.State;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class UmlState2CommonStateMatcher extends BaseMatcher<UmlState2CommonStateMatch> {
  public static UmlState2CommonStateMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The specification is typed for this matcher class, so the matcher found for it can be cast
    // back to this class.
    UmlState2CommonStateMatcher matcher = (UmlState2CommonStateMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new UmlState2CommonStateMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indices must match the order of the match's toArray and parameter names: commonState
   * first, then umlState.
   */
  private final static int POSITION_COMMONSTATE = 0;
  
  private final static int POSITION_UMLSTATE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(UmlState2CommonStateMatcher.class);
  
  /**
   * Calling the constructor directly always creates a new matcher, whereas on reuses an existing
   * one.
   */
  @Deprecated
  public UmlState2CommonStateMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<UmlState2CommonStateMatch> getAllMatches(final State pCommonState, final Element pUmlState) {
    // A null argument leaves that position unbound, so (null, null) returns all matches.
    return rawGetAllMatches(new Object[]{pCommonState, pUmlState});
  }
  
  @Override
  protected UmlState2CommonStateMatch tupleToMatch(final Tuple t) {
    try {
    	// If a tuple element has the wrong type, the ClassCastException is logged and null is
    	// returned in place of a match.
    	return UmlState2CommonStateMatch.newMatch((State) t.get(POSITION_COMMONSTATE), (Element) t.get(POSITION_UMLSTATE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlState2CommonStateMatch arrayToMatch(final Object[] match) {
    try {
    	return UmlState2CommonStateMatch.newMatch((State) match[POSITION_COMMONSTATE], (Element) match[POSITION_UMLSTATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlState2CommonStateMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// The decoding is the same as in arrayToMatch, but the match returned is mutable.
    	return UmlState2CommonStateMatch.newMutableMatch((State) match[POSITION_COMMONSTATE], (Element) match[POSITION_UMLSTATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<UmlState2CommonStateMatcher> querySpecification() throws IncQueryException {
    return UmlState2CommonStateQuerySpecification.instance();
  }
}
