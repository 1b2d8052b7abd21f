/*
 * Runs the changedRedefinesInClasses query on an IncQueryEngine and converts its raw results into
 * ChangedRedefinesInClassesMatch objects. Callers obtain an instance through on, which returns the
 * matcher the engine already holds for this specification and constructs a new one only when there
 * is none. Every raw result has an XTClass at index 0, inside a Tuple or an Object[]. tupleToMatch
 * and arrayToMatch wrap these as immutable matches, and arrayToMatchMutable wraps them as mutable
 * ones.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedRedefinesInClassesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class ChangedRedefinesInClassesMatcher extends BaseMatcher<ChangedRedefinesInClassesMatch> {
  /**
   * Any IncQueryException from fetching the specification or creating the matcher propagates to
   * the caller.
   */
  public static ChangedRedefinesInClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast assumes that the matcher the engine holds for this specification is a
    // ChangedRedefinesInClassesMatcher.
    ChangedRedefinesInClassesMatcher matcher = (ChangedRedefinesInClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedRedefinesInClassesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of monitoredElement in tuples and arrays, agreeing with the single name in
   * ChangedRedefinesInClassesMatch's parameterNames.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedRedefinesInClassesMatcher.class);
  
  /**
   * Deprecated, and on is the preferred route because it checks the engine for an existing matcher
   * first.
   */
  @Deprecated
  public ChangedRedefinesInClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Puts the XTClass into a one-element array in parameter order and passes it to the base class's
   * rawGetAllMatches.
   */
  public Collection<ChangedRedefinesInClassesMatch> getAllMatches(final XTClass pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedRedefinesInClassesMatch tupleToMatch(final Tuple t) {
    try {
    	// When index 0 does not hold an XTClass, the error is logged and null is returned in place
    	// of an exception, so callers can see null.
    	return ChangedRedefinesInClassesMatch.newMatch((XTClass) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedRedefinesInClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedRedefinesInClassesMatch.newMatch((XTClass) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedRedefinesInClassesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Works like arrayToMatch but yields a Mutable that set can change, with the same null
    	// result on a type mismatch.
    	return ChangedRedefinesInClassesMatch.newMutableMatch((XTClass) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Calls the same ChangedRedefinesInClassesQuerySpecification.instance() that the match class's
   * specification uses.
   */
  public static IQuerySpecification<ChangedRedefinesInClassesMatcher> querySpecification() throws IncQueryException {
    return ChangedRedefinesInClassesQuerySpecification.instance();
  }
}
