/*
 * Gives typed access to the matches of a query whose only parameter is a TypedMultiplicityElement.
 * Callers get an instance through on(engine), which reuses a matcher the engine already holds for
 * the same query specification and builds one only when none exists. getAllMatches packs its
 * argument into a one-slot raw array for the engine. Results come back through tupleToMatch or the
 * two array converters, which read slot 0 and wrap it in an immutable or a mutable match.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedTypedMultiplicityElementTypesQuerySpecification;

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
public class ChangedTypedMultiplicityElementTypesMatcher extends BaseMatcher<ChangedTypedMultiplicityElementTypesMatch> {
  /**
   * Asks the engine for a matcher already held for querySpecification(), so repeated calls on one
   * engine share it instead of each building a new one. The cast assumes the engine holds an
   * object of this class for that specification.
   */
  public static ChangedTypedMultiplicityElementTypesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedTypedMultiplicityElementTypesMatcher matcher = (ChangedTypedMultiplicityElementTypesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedTypedMultiplicityElementTypesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of the monitored element in every raw tuple or array; the query has a single parameter,
   * so slot 0 is the only one read.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedTypedMultiplicityElementTypesMatcher.class);
  
  @Deprecated
  public ChangedTypedMultiplicityElementTypesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Builds the raw array in parameter order, one entry. In IncQuery a null entry leaves the
   * parameter unbound, so passing null asks for every match.
   */
  public Collection<ChangedTypedMultiplicityElementTypesMatch> getAllMatches(final TypedMultiplicityElement pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedTypedMultiplicityElementTypesMatch tupleToMatch(final Tuple t) {
    // If slot 0 has the wrong type, the error is logged and null is returned instead of an
    // exception. A null slot casts without error and gives a match holding null.
    try {
    	return ChangedTypedMultiplicityElementTypesMatch.newMatch((TypedMultiplicityElement) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTypedMultiplicityElementTypesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedTypedMultiplicityElementTypesMatch.newMatch((TypedMultiplicityElement) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedTypedMultiplicityElementTypesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedTypedMultiplicityElementTypesMatch.newMutableMatch((TypedMultiplicityElement) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedTypedMultiplicityElementTypesMatcher> querySpecification() throws IncQueryException {
    return ChangedTypedMultiplicityElementTypesQuerySpecification.instance();
  }
}
