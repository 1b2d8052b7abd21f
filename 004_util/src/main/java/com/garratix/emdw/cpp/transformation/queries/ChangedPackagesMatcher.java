/*
 * Runs the changedPackages query on an IncQueryEngine and turns its raw results into
 * ChangedPackagesMatch objects. Callers get an instance through on, which reuses the matcher the
 * engine already holds for this query specification and constructs one only when there is none.
 * Results arrive as a Tuple or an Object[] with the Package at index 0. tupleToMatch and
 * arrayToMatch wrap them as immutable matches, and arrayToMatchMutable wraps them as mutable ones.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedPackagesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public class ChangedPackagesMatcher extends BaseMatcher<ChangedPackagesMatch> {
  /**
   * Propagates IncQueryException from obtaining the specification or constructing the matcher.
   */
  public static ChangedPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast relies on the engine holding a ChangedPackagesMatcher for this specification.
    ChangedPackagesMatcher matcher = (ChangedPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of monitoredElement in tuples and arrays, kept in line with the single entry in
   * ChangedPackagesMatch's parameterNames.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedPackagesMatcher.class);
  
  /**
   * Deprecated in favour of on, which checks the engine for an existing matcher first.
   */
  @Deprecated
  public ChangedPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Puts the Package into a one-element array in parameter order and delegates to the base class's
   * rawGetAllMatches.
   */
  public Collection<ChangedPackagesMatch> getAllMatches(final Package pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedPackagesMatch tupleToMatch(final Tuple t) {
    try {
    	// A value at index 0 that is not a Package is logged as an error and gives null instead of
    	// an exception, so callers can receive null.
    	return ChangedPackagesMatch.newMatch((Package) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedPackagesMatch.newMatch((Package) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedPackagesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Performs the same conversion but returns a Mutable that set can change afterwards, and
    	// it has the same null-on-bad-type behaviour.
    	return ChangedPackagesMatch.newMutableMatch((Package) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Makes the same ChangedPackagesQuerySpecification.instance() call that the match class's
   * specification uses.
   */
  public static IQuerySpecification<ChangedPackagesMatcher> querySpecification() throws IncQueryException {
    return ChangedPackagesQuerySpecification.instance();
  }
}
