/*
 * Runs the signalParameterWithoutType query on an IncQueryEngine and converts each result into a
 * SignalParameterWithoutTypeMatch holding a Signal and a Parameter. The static on method hands out
 * the matcher the engine already has for this query specification, or creates one. getAllMatches
 * sends its arguments to rawGetAllMatches as an array in parameter order. The inherited code
 * converts raw tuples and arrays back through the three overrides below.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.SignalParameterWithoutTypeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;
import org.eclipse.papyrusrt.xtumlrt.common.Signal;

@SuppressWarnings("all")
public class SignalParameterWithoutTypeMatcher extends BaseMatcher<SignalParameterWithoutTypeMatch> {
  /**
   * The public constructor is marked deprecated; this method calls it only when the engine holds
   * no matcher for the specification.
   */
  public static SignalParameterWithoutTypeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    SignalParameterWithoutTypeMatcher matcher = (SignalParameterWithoutTypeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new SignalParameterWithoutTypeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Signal sits at index 0 and parameter at index 1 in every tuple and array, matching the order
   * getAllMatches uses.
   */
  private final static int POSITION_SIGNAL = 0;
  
  private final static int POSITION_PARAMETER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(SignalParameterWithoutTypeMatcher.class);
  
  @Deprecated
  public SignalParameterWithoutTypeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passing null for either argument leaves it free, so null, null returns all matches.
   */
  public Collection<SignalParameterWithoutTypeMatch> getAllMatches(final Signal pSignal, final Parameter pParameter) {
    return rawGetAllMatches(new Object[]{pSignal, pParameter});
  }
  
  @Override
  protected SignalParameterWithoutTypeMatch tupleToMatch(final Tuple t) {
    try {
    	return SignalParameterWithoutTypeMatch.newMatch((Signal) t.get(POSITION_SIGNAL), (Parameter) t.get(POSITION_PARAMETER));
    } catch(ClassCastException e) {
    	// On a ClassCastException the error is logged and null is returned instead of a match.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected SignalParameterWithoutTypeMatch arrayToMatch(final Object[] match) {
    try {
    	return SignalParameterWithoutTypeMatch.newMatch((Signal) match[POSITION_SIGNAL], (Parameter) match[POSITION_PARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected SignalParameterWithoutTypeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return SignalParameterWithoutTypeMatch.newMutableMatch((Signal) match[POSITION_SIGNAL], (Parameter) match[POSITION_PARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<SignalParameterWithoutTypeMatcher> querySpecification() throws IncQueryException {
    return SignalParameterWithoutTypeQuerySpecification.instance();
  }
}
