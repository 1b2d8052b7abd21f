/*
 * Runs the enumeration pattern, which pairs an Enumeration with a CPPQualifiedNamedElement
 * container, and converts each raw result into an EnumerationMatch. The static on method reuses a
 * matcher the engine already holds for the query specification and constructs one only when there
 * is none. Every conversion reads the enumeration from slot 0 and the container from slot 1, the
 * same order EnumerationMatch uses for its parameters.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.EnumerationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Enumeration;

@SuppressWarnings("all")
public class EnumerationMatcher extends BaseMatcher<EnumerationMatch> {
  /**
   * The engine lookup keyed by the specification comes first, so a second call on the same engine
   * returns the instance the first call created or found.
   */
  public static EnumerationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    EnumerationMatcher matcher = (EnumerationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new EnumerationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indices must agree with the parameter order "enumeration", "cppContainer" in
   * EnumerationMatch, or the casts in the conversions fail.
   */
  private final static int POSITION_ENUMERATION = 0;
  
  private final static int POSITION_CPPCONTAINER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(EnumerationMatcher.class);
  
  @Deprecated
  public EnumerationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter unbound: getAllMatches(e, null) returns one match per
   * container found for enumeration e.
   */
  public Collection<EnumerationMatch> getAllMatches(final Enumeration pEnumeration, final CPPQualifiedNamedElement pCppContainer) {
    return rawGetAllMatches(new Object[]{pEnumeration, pCppContainer});
  }
  
  /**
   * Builds an immutable match. A mistyped tuple element is logged and returns null rather than
   * throwing.
   */
  @Override
  protected EnumerationMatch tupleToMatch(final Tuple t) {
    try {
    	return EnumerationMatch.newMatch((Enumeration) t.get(POSITION_ENUMERATION), (CPPQualifiedNamedElement) t.get(POSITION_CPPCONTAINER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected EnumerationMatch arrayToMatch(final Object[] match) {
    try {
    	return EnumerationMatch.newMatch((Enumeration) match[POSITION_ENUMERATION], (CPPQualifiedNamedElement) match[POSITION_CPPCONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Uses newMutableMatch, so the returned match accepts set calls, unlike the result of
   * arrayToMatch.
   */
  @Override
  protected EnumerationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return EnumerationMatch.newMutableMatch((Enumeration) match[POSITION_ENUMERATION], (CPPQualifiedNamedElement) match[POSITION_CPPCONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<EnumerationMatcher> querySpecification() throws IncQueryException {
    return EnumerationQuerySpecification.instance();
  }
}
