/*
 * Gives typed access to the matches of the changedVertices query, whose one parameter is a Vertex.
 * on(engine) returns the matcher the engine already holds for this specification, and constructs
 * one only if the lookup gives null. getAllMatches sends the Vertex to the engine as a one-slot
 * raw array. Raw results come back through tupleToMatch, arrayToMatch and arrayToMatchMutable,
 * which cast slot 0 to Vertex and build the matching match object.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedVerticesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Vertex;

@SuppressWarnings("all")
public class ChangedVerticesMatcher extends BaseMatcher<ChangedVerticesMatch> {
  /**
   * A lookup hit is returned directly, so callers that use one engine share a single matcher per
   * specification.
   */
  public static ChangedVerticesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedVerticesMatcher matcher = (ChangedVerticesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedVerticesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot 0 is the only slot; the query has one parameter.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedVerticesMatcher.class);
  
  @Deprecated
  public ChangedVerticesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Under IncQuery's raw-array convention a null Vertex leaves the parameter unbound, so it
   * returns every match.
   */
  public Collection<ChangedVerticesMatch> getAllMatches(final Vertex pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedVerticesMatch tupleToMatch(final Tuple t) {
    try {
    	// A non-Vertex value is logged and gives null instead of throwing; a null value yields a
    	// match with a null Vertex.
    	return ChangedVerticesMatch.newMatch((Vertex) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedVerticesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedVerticesMatch.newMatch((Vertex) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedVerticesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Builds a mutable match, whose element can later be replaced through set.
    	return ChangedVerticesMatch.newMutableMatch((Vertex) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedVerticesMatcher> querySpecification() throws IncQueryException {
    return ChangedVerticesQuerySpecification.instance();
  }
}
