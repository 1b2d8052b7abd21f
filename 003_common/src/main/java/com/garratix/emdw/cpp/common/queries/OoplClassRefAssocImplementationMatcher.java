/*
 * Finds matches of the class-reference associative-collection query, pairing an
 * OOPLClassRefAssocCollectionImplementation with an AssociativeCollectionKind, on an IncQuery
 * engine. on() reuses the matcher the engine already has for this specification and constructs a
 * new one only when the lookup returns null. Queries pass a two-element filter array to the
 * engine, and the engine's results flow back through the conversion hooks, which read the impl and
 * kind values by their fixed positions and wrap them in OoplClassRefAssocImplementationMatch
 * objects.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.AssociativeCollectionKind;
import com.ericsson.xtumlrt.oopl.OOPLClassRefAssocCollectionImplementation;
import com.garratix.emdw.cpp.common.queries.util.OoplClassRefAssocImplementationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class OoplClassRefAssocImplementationMatcher extends BaseMatcher<OoplClassRefAssocImplementationMatch> {
  /**
   * Repeated calls for one engine share a single matcher once it is registered; the constructor
   * runs only after a null lookup.
   */
  public static OoplClassRefAssocImplementationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    OoplClassRefAssocImplementationMatcher matcher = (OoplClassRefAssocImplementationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new OoplClassRefAssocImplementationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions of impl and kind in engine tuples and arrays; they must match the specification's
   * parameter order and OoplClassRefAssocImplementationMatch.toArray().
   */
  private final static int POSITION_IMPL = 0;
  
  private final static int POSITION_KIND = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(OoplClassRefAssocImplementationMatcher.class);
  
  @Deprecated
  public OoplClassRefAssocImplementationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Either argument may be null, which IncQuery treats as unbound: getAllMatches(impl, null)
   * returns that implementation with every kind it matches, and passing two nulls returns all
   * matches.
   */
  public Collection<OoplClassRefAssocImplementationMatch> getAllMatches(final OOPLClassRefAssocCollectionImplementation pImpl, final AssociativeCollectionKind pKind) {
    return rawGetAllMatches(new Object[]{pImpl, pKind});
  }
  
  @Override
  protected OoplClassRefAssocImplementationMatch tupleToMatch(final Tuple t) {
    try {
    	return OoplClassRefAssocImplementationMatch.newMatch((OOPLClassRefAssocCollectionImplementation) t.get(POSITION_IMPL), (AssociativeCollectionKind) t.get(POSITION_KIND));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplClassRefAssocImplementationMatch arrayToMatch(final Object[] match) {
    try {
    	return OoplClassRefAssocImplementationMatch.newMatch((OOPLClassRefAssocCollectionImplementation) match[POSITION_IMPL], (AssociativeCollectionKind) match[POSITION_KIND]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplClassRefAssocImplementationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return OoplClassRefAssocImplementationMatch.newMutableMatch((OOPLClassRefAssocCollectionImplementation) match[POSITION_IMPL], (AssociativeCollectionKind) match[POSITION_KIND]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Static so on() and the constructor can refer to the query before an instance exists;
   * IncQueryException from instance() passes to the caller.
   */
  public static IQuerySpecification<OoplClassRefAssocImplementationMatcher> querySpecification() throws IncQueryException {
    return OoplClassRefAssocImplementationQuerySpecification.instance();
  }
}
