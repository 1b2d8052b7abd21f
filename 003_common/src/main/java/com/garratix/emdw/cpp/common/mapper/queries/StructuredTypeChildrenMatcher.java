/*
 * Runs the structuredTypeChildren pattern on an IncQueryEngine and turns its raw results into
 * StructuredTypeChildrenMatch objects. on first asks the engine for a matcher already registered
 * for this query specification and builds a new one only when that lookup returns null. Lookups
 * pack their arguments into an Object array ordered by the POSITION constants, and the three
 * conversion hooks read tuples and arrays at those same positions.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.StructuredTypeChildrenQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.StructuredType;

@SuppressWarnings("all")
public class StructuredTypeChildrenMatcher extends BaseMatcher<StructuredTypeChildrenMatch> {
  public static StructuredTypeChildrenMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // When getExistingMatcher finds no matcher for this specification it returns null, and the
    // code falls through to constructing one.
    StructuredTypeChildrenMatcher matcher = (StructuredTypeChildrenMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new StructuredTypeChildrenMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of parent in result tuples and arrays. It must agree with the parent-then-child order of
   * the match's parameterNames and toArray.
   */
  private final static int POSITION_PARENT = 0;
  
  private final static int POSITION_CHILD = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(StructuredTypeChildrenMatcher.class);
  
  @Deprecated
  public StructuredTypeChildrenMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments are packed in position order, parent first and then child, before the raw
   * lookup.
   */
  public Collection<StructuredTypeChildrenMatch> getAllMatches(final StructuredType pParent, final StructuredType pChild) {
    return rawGetAllMatches(new Object[]{pParent, pChild});
  }
  
  @Override
  protected StructuredTypeChildrenMatch tupleToMatch(final Tuple t) {
    // A wrongly typed element is logged and the row becomes null instead of the ClassCastException
    // propagating, so callers can receive a null match.
    try {
    	return StructuredTypeChildrenMatch.newMatch((StructuredType) t.get(POSITION_PARENT), (StructuredType) t.get(POSITION_CHILD));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StructuredTypeChildrenMatch arrayToMatch(final Object[] match) {
    try {
    	// Builds an Immutable match; arrayToMatchMutable below is the variant that returns a match
    	// whose fields set can change.
    	return StructuredTypeChildrenMatch.newMatch((StructuredType) match[POSITION_PARENT], (StructuredType) match[POSITION_CHILD]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StructuredTypeChildrenMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return StructuredTypeChildrenMatch.newMutableMatch((StructuredType) match[POSITION_PARENT], (StructuredType) match[POSITION_CHILD]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<StructuredTypeChildrenMatcher> querySpecification() throws IncQueryException {
    return StructuredTypeChildrenQuerySpecification.instance();
  }
}
