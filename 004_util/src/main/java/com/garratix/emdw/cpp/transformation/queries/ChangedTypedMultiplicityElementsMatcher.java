/*
 * Wraps the engine's results for the changedTypedMultiplicityElements query as
 * ChangedTypedMultiplicityElementsMatch objects keyed by one TypedMultiplicityElement. on(engine)
 * is the entry point: it hands back the matcher the engine already holds for this specification,
 * or else constructs one. Queries go out through getAllMatches as a one-entry raw array. Raw
 * results come back through the tuple and array converters, which cast slot 0 and choose the
 * immutable or mutable factory of the match class.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedTypedMultiplicityElementsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.TypedMultiplicityElement;

@SuppressWarnings("all")
public class ChangedTypedMultiplicityElementsMatcher extends BaseMatcher<ChangedTypedMultiplicityElementsMatch> {
  /**
   * Reuse comes first: a new matcher is built only when the engine returns null for this
   * specification. The cast assumes that any matcher found is of this class.
   */
  public static ChangedTypedMultiplicityElementsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedTypedMultiplicityElementsMatcher matcher = (ChangedTypedMultiplicityElementsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedTypedMultiplicityElementsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The query has one parameter, so every tuple and array this class reads is accessed at slot 0
   * only.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedTypedMultiplicityElementsMatcher.class);
  
  @Deprecated
  public ChangedTypedMultiplicityElementsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The single argument becomes slot 0 of the raw array. A null argument leaves the parameter
   * unbound under IncQuery's raw-array convention, so all matches are returned.
   */
  public Collection<ChangedTypedMultiplicityElementsMatch> getAllMatches(final TypedMultiplicityElement pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedTypedMultiplicityElementsMatch tupleToMatch(final Tuple t) {
    try {
    	// A value of the wrong type is logged as an error and turned into null; a null value
    	// passes the cast and yields a match with no element.
    	return ChangedTypedMultiplicityElementsMatch.newMatch((TypedMultiplicityElement) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTypedMultiplicityElementsMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedTypedMultiplicityElementsMatch.newMatch((TypedMultiplicityElement) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTypedMultiplicityElementsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Uses the mutable factory, so the caller may later change the element through set.
    	return ChangedTypedMultiplicityElementsMatch.newMutableMatch((TypedMultiplicityElement) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedTypedMultiplicityElementsMatcher> querySpecification() throws IncQueryException {
    return ChangedTypedMultiplicityElementsQuerySpecification.instance();
  }
}
