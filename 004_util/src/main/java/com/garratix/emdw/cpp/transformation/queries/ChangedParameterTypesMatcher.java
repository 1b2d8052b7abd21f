/*
 * Runs the changedParameterTypes query against an IncQueryEngine and wraps each raw result as a
 * ChangedParameterTypesMatch. Obtain an instance through on, which returns the engine's existing
 * matcher for this specification when there is one and otherwise constructs a new one. Raw results
 * come as a Tuple or an Object[] holding a Parameter at index 0. tupleToMatch and arrayToMatch
 * turn them into immutable matches, and arrayToMatchMutable turns them into mutable ones.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedParameterTypesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;

@SuppressWarnings("all")
public class ChangedParameterTypesMatcher extends BaseMatcher<ChangedParameterTypesMatch> {
  /**
   * Fetching the specification or constructing the matcher can throw IncQueryException, which is
   * passed on to the caller.
   */
  public static ChangedParameterTypesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The downcast assumes the engine registered a ChangedParameterTypesMatcher for this
    // specification.
    ChangedParameterTypesMatcher matcher = (ChangedParameterTypesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedParameterTypesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Position of monitoredElement in result tuples and arrays, matching the single name in
   * ChangedParameterTypesMatch's parameterNames.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedParameterTypesMatcher.class);
  
  /**
   * Marked deprecated, and on is the way in that first looks for a matcher already held by the
   * engine.
   */
  @Deprecated
  public ChangedParameterTypesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Wraps the Parameter in a one-element array in parameter order and hands it to the base class's
   * rawGetAllMatches.
   */
  public Collection<ChangedParameterTypesMatch> getAllMatches(final Parameter pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedParameterTypesMatch tupleToMatch(final Tuple t) {
    try {
    	// If index 0 does not hold a Parameter, the error is logged and null is returned instead
    	// of an exception propagating, so a caller can get null.
    	return ChangedParameterTypesMatch.newMatch((Parameter) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedParameterTypesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedParameterTypesMatch.newMatch((Parameter) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedParameterTypesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Does the same as arrayToMatch but builds a Mutable, which set can change later, and
    	// returns null on a type mismatch.
    	return ChangedParameterTypesMatch.newMutableMatch((Parameter) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Calls the same ChangedParameterTypesQuerySpecification.instance() that the match class's
   * specification returns.
   */
  public static IQuerySpecification<ChangedParameterTypesMatcher> querySpecification() throws IncQueryException {
    return ChangedParameterTypesQuerySpecification.instance();
  }
}
