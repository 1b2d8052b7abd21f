/*
 * Finds matches of the class-reference simple-collection query, pairing an
 * OOPLClassRefSimpleCollectionImplementation with a SimpleCollectionKind, on an IncQuery engine.
 * on() reuses any matcher the engine already holds for this specification and constructs one only
 * when none is found. Calls pass a two-element filter array to the engine; its results return
 * through the conversion hooks, which read impl and kind at fixed positions and wrap them in
 * OoplClassRefSimpleImplementationMatch objects, immutable unless the mutable variant is asked
 * for.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.OOPLClassRefSimpleCollectionImplementation;
import com.ericsson.xtumlrt.oopl.SimpleCollectionKind;
import com.garratix.emdw.cpp.common.queries.util.OoplClassRefSimpleImplementationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class OoplClassRefSimpleImplementationMatcher extends BaseMatcher<OoplClassRefSimpleImplementationMatch> {
  /**
   * One matcher per engine and query once registered; the constructor runs only when the engine's
   * lookup gives null.
   */
  public static OoplClassRefSimpleImplementationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    OoplClassRefSimpleImplementationMatcher matcher = (OoplClassRefSimpleImplementationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new OoplClassRefSimpleImplementationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions of impl and kind in engine tuples and arrays; they must agree with the
   * specification's parameter order and OoplClassRefSimpleImplementationMatch.toArray().
   */
  private final static int POSITION_IMPL = 0;
  
  private final static int POSITION_KIND = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(OoplClassRefSimpleImplementationMatcher.class);
  
  @Deprecated
  public OoplClassRefSimpleImplementationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument is unbound for IncQuery: getAllMatches(null, kind) returns every
   * implementation that matches with that kind, and two nulls return all matches.
   */
  public Collection<OoplClassRefSimpleImplementationMatch> getAllMatches(final OOPLClassRefSimpleCollectionImplementation pImpl, final SimpleCollectionKind pKind) {
    return rawGetAllMatches(new Object[]{pImpl, pKind});
  }
  
  @Override
  protected OoplClassRefSimpleImplementationMatch tupleToMatch(final Tuple t) {
    try {
    	return OoplClassRefSimpleImplementationMatch.newMatch((OOPLClassRefSimpleCollectionImplementation) t.get(POSITION_IMPL), (SimpleCollectionKind) t.get(POSITION_KIND));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplClassRefSimpleImplementationMatch arrayToMatch(final Object[] match) {
    try {
    	return OoplClassRefSimpleImplementationMatch.newMatch((OOPLClassRefSimpleCollectionImplementation) match[POSITION_IMPL], (SimpleCollectionKind) match[POSITION_KIND]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplClassRefSimpleImplementationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return OoplClassRefSimpleImplementationMatch.newMutableMatch((OOPLClassRefSimpleCollectionImplementation) match[POSITION_IMPL], (SimpleCollectionKind) match[POSITION_KIND]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Static so on() and the constructor can name the query before an instance exists;
   * IncQueryException from instance() is not caught here.
   */
  public static IQuerySpecification<OoplClassRefSimpleImplementationMatcher> querySpecification() throws IncQueryException {
    return OoplClassRefSimpleImplementationQuerySpecification.instance();
  }
}
