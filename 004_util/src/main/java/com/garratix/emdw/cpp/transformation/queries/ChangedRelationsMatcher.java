/*
 * Executes the changedRelations query through an IncQueryEngine and wraps each raw result as a
 * ChangedRelationsMatch. Callers use on, which gives back the engine's existing matcher for this
 * specification or else constructs a new one. A raw result carries an XTRelation at index 0, in
 * either a Tuple or an Object[]. tupleToMatch and arrayToMatch turn these into immutable matches,
 * and arrayToMatchMutable turns them into mutable ones.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedRelationsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTRelation;

@SuppressWarnings("all")
public class ChangedRelationsMatcher extends BaseMatcher<ChangedRelationsMatch> {
  /**
   * IncQueryException raised while getting the specification or constructing the matcher is passed
   * to the caller.
   */
  public static ChangedRelationsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast relies on the engine holding a ChangedRelationsMatcher for this specification.
    ChangedRelationsMatcher matcher = (ChangedRelationsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedRelationsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot of monitoredElement in result tuples and arrays, matching the single name in
   * ChangedRelationsMatch's parameterNames.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedRelationsMatcher.class);
  
  /**
   * Deprecated, with on as the entry point that first reuses a matcher the engine already has.
   */
  @Deprecated
  public ChangedRelationsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Wraps the XTRelation in a one-element array in parameter order and delegates to the base
   * class's rawGetAllMatches.
   */
  public Collection<ChangedRelationsMatch> getAllMatches(final XTRelation pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedRelationsMatch tupleToMatch(final Tuple t) {
    try {
    	// An index-0 value that is not an XTRelation is logged as an error and yields null rather
    	// than an exception, so callers may get null.
    	return ChangedRelationsMatch.newMatch((XTRelation) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedRelationsMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedRelationsMatch.newMatch((XTRelation) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedRelationsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same conversion as arrayToMatch, except it returns a Mutable that set can change, and it
    	// returns null on a wrong type.
    	return ChangedRelationsMatch.newMutableMatch((XTRelation) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Calls the same ChangedRelationsQuerySpecification.instance() that the match class's
   * specification returns.
   */
  public static IQuerySpecification<ChangedRelationsMatcher> querySpecification() throws IncQueryException {
    return ChangedRelationsQuerySpecification.instance();
  }
}
