/*
 * Finds the (commonTransition, umlTransition) pairs for the umlTransition2CommonTransition query
 * in an IncQuery engine. on is the entry point: it returns the engine's existing matcher for this
 * query specification and builds a new one only when the engine has none. getAllMatches hands its
 * two values to the base matcher as a pattern. The base class converts each result through
 * tupleToMatch, arrayToMatch or arrayToMatchMutable, and all three read values by the position
 * constants, so those constants must follow the match's parameter order.
 */
package com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries;

import com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.util.UmlTransition2CommonTransitionQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class UmlTransition2CommonTransitionMatcher extends BaseMatcher<UmlTransition2CommonTransitionMatch> {
  public static UmlTransition2CommonTransitionMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The specification is typed for this matcher class, so the existing matcher it yields can be
    // cast back to this class.
    UmlTransition2CommonTransitionMatcher matcher = (UmlTransition2CommonTransitionMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new UmlTransition2CommonTransitionMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The commonTransition value sits at index 0 and umlTransition at index 1, the same order as the
   * match's toArray.
   */
  private final static int POSITION_COMMONTRANSITION = 0;
  
  private final static int POSITION_UMLTRANSITION = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(UmlTransition2CommonTransitionMatcher.class);
  
  /**
   * Constructing a matcher directly always makes a new one, whereas on reuses the matcher the
   * engine already has.
   */
  @Deprecated
  public UmlTransition2CommonTransitionMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<UmlTransition2CommonTransitionMatch> getAllMatches(final Transition pCommonTransition, final Element pUmlTransition) {
    // Passing null for an argument leaves it unbound, so getAllMatches(null, null) lists every
    // match, as the trace test does.
    return rawGetAllMatches(new Object[]{pCommonTransition, pUmlTransition});
  }
  
  @Override
  protected UmlTransition2CommonTransitionMatch tupleToMatch(final Tuple t) {
    try {
    	// A badly typed tuple element is logged and turned into a null result rather than an
    	// exception.
    	return UmlTransition2CommonTransitionMatch.newMatch((Transition) t.get(POSITION_COMMONTRANSITION), (Element) t.get(POSITION_UMLTRANSITION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlTransition2CommonTransitionMatch arrayToMatch(final Object[] match) {
    try {
    	return UmlTransition2CommonTransitionMatch.newMatch((Transition) match[POSITION_COMMONTRANSITION], (Element) match[POSITION_UMLTRANSITION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlTransition2CommonTransitionMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// The array is decoded by the same positions as in arrayToMatch, but the match returned is
    	// mutable.
    	return UmlTransition2CommonTransitionMatch.newMutableMatch((Transition) match[POSITION_COMMONTRANSITION], (Element) match[POSITION_UMLTRANSITION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<UmlTransition2CommonTransitionMatcher> querySpecification() throws IncQueryException {
    return UmlTransition2CommonTransitionQuerySpecification.instance();
  }
}
