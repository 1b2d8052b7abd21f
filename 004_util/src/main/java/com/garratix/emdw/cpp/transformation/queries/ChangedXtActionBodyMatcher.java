/*
 * Exposes the changedXtActionBody query as typed matches over one XTActionBody. on(engine) first
 * asks the engine for the matcher it already holds for this specification, and creates a new
 * matcher only if none comes back. getAllMatches passes its argument as a one-entry raw array. The
 * engine's raw tuples and arrays are turned into ChangedXtActionBodyMatch objects by casting slot
 * 0, with immutable results for tupleToMatch and arrayToMatch and a mutable one for
 * arrayToMatchMutable.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedXtActionBodyQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTActionBody;

@SuppressWarnings("all")
public class ChangedXtActionBodyMatcher extends BaseMatcher<ChangedXtActionBodyMatch> {
  /**
   * A new matcher is constructed only when getExistingMatcher returns null; otherwise the engine's
   * instance is reused and cast to this class.
   */
  public static ChangedXtActionBodyMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedXtActionBodyMatcher matcher = (ChangedXtActionBodyMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedXtActionBodyMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot 0 holds the XTActionBody in every tuple and array, because the query has one parameter.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedXtActionBodyMatcher.class);
  
  @Deprecated
  public ChangedXtActionBodyMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null body leaves the parameter unbound under IncQuery's raw-array convention, so it asks for
   * all matches.
   */
  public Collection<ChangedXtActionBodyMatch> getAllMatches(final XTActionBody pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedXtActionBodyMatch tupleToMatch(final Tuple t) {
    try {
    	// A ClassCastException is logged and turned into a null result; a null slot casts without
    	// error.
    	return ChangedXtActionBodyMatch.newMatch((XTActionBody) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedXtActionBodyMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedXtActionBodyMatch.newMatch((XTActionBody) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedXtActionBodyMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Uses the mutable factory, so the match can be changed later through set.
    	return ChangedXtActionBodyMatch.newMutableMatch((XTActionBody) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedXtActionBodyMatcher> querySpecification() throws IncQueryException {
    return ChangedXtActionBodyQuerySpecification.instance();
  }
}
