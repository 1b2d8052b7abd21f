/*
 * Evaluates the changedParameters query through an IncQueryEngine and presents each raw result as
 * a ChangedParametersMatch. Callers go through on, which returns the engine's existing matcher for
 * this specification or else constructs one. Each raw result holds a Parameter at index 0, either
 * in a Tuple or in an Object[]. tupleToMatch and arrayToMatch build immutable matches from them,
 * and arrayToMatchMutable builds mutable ones.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedParametersQuerySpecification;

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
public class ChangedParametersMatcher extends BaseMatcher<ChangedParametersMatch> {
  /**
   * IncQueryException from looking up the specification or from the constructor reaches the
   * caller.
   */
  public static ChangedParametersMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast depends on the engine holding a ChangedParametersMatcher for this specification.
    ChangedParametersMatcher matcher = (ChangedParametersMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedParametersMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Where monitoredElement sits in result tuples and arrays, in line with the one name in
   * ChangedParametersMatch's parameterNames.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedParametersMatcher.class);
  
  /**
   * Deprecated, with on as the entry point that first reuses any matcher the engine already has.
   */
  @Deprecated
  public ChangedParametersMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Places the Parameter in a one-element array in parameter order and forwards it to the base
   * class's rawGetAllMatches.
   */
  public Collection<ChangedParametersMatch> getAllMatches(final Parameter pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedParametersMatch tupleToMatch(final Tuple t) {
    try {
    	// A non-Parameter value at index 0 is logged as an error and yields null rather than an
    	// exception, so results can contain null.
    	return ChangedParametersMatch.newMatch((Parameter) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedParametersMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedParametersMatch.newMatch((Parameter) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedParametersMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Converts the same way as arrayToMatch but returns a Mutable that set can modify, and
    	// returns null when the type is wrong.
    	return ChangedParametersMatch.newMutableMatch((Parameter) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Calls the same ChangedParametersQuerySpecification.instance() that the match class's
   * specification returns.
   */
  public static IQuerySpecification<ChangedParametersMatcher> querySpecification() throws IncQueryException {
    return ChangedParametersQuerySpecification.instance();
  }
}
