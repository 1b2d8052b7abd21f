/*
 * Runs the query over OOPLSequenceImplementation elements and wraps each result in an
 * OoplSequenceImplementationsMatch. on returns the matcher the engine already keeps for this query
 * specification and constructs one only when there is none. getAllMatches and the three conversion
 * hooks all use slot 0 for the implementation.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLSequenceImplementation;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplSequenceImplementationsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class OoplSequenceImplementationsMatcher extends BaseMatcher<OoplSequenceImplementationsMatch> {
  public static OoplSequenceImplementationsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    OoplSequenceImplementationsMatcher matcher = (OoplSequenceImplementationsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new OoplSequenceImplementationsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must stay aligned with the single parameter name of the match class.
   */
  private final static int POSITION_IMPLEMENTATION = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(OoplSequenceImplementationsMatcher.class);
  
  @Deprecated
  public OoplSequenceImplementationsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<OoplSequenceImplementationsMatch> getAllMatches(final OOPLSequenceImplementation pImplementation) {
    // A null argument leaves the slot unbound, so every sequence implementation the query finds is
    // returned.
    return rawGetAllMatches(new Object[]{pImplementation});
  }
  
  @Override
  protected OoplSequenceImplementationsMatch tupleToMatch(final Tuple t) {
    try {
    	return OoplSequenceImplementationsMatch.newMatch((OOPLSequenceImplementation) t.get(POSITION_IMPLEMENTATION));
    } catch(ClassCastException e) {
    	// A wrongly typed tuple element is logged and produces null instead of an exception.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplSequenceImplementationsMatch arrayToMatch(final Object[] match) {
    try {
    	return OoplSequenceImplementationsMatch.newMatch((OOPLSequenceImplementation) match[POSITION_IMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplSequenceImplementationsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Differs from arrayToMatch only in building a Mutable match, whose slot can be set later.
    	return OoplSequenceImplementationsMatch.newMutableMatch((OOPLSequenceImplementation) match[POSITION_IMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<OoplSequenceImplementationsMatcher> querySpecification() throws IncQueryException {
    // Any IncQueryException thrown while getting the specification instance reaches callers of on
    // and of the constructor unchanged.
    return OoplSequenceImplementationsQuerySpecification.instance();
  }
}
