/*
 * Asks an IncQueryEngine for matches of the ChangedGuardsQuerySpecification query, where each
 * match binds one Guard. A caller obtains the matcher via on and calls getAllMatches. The base
 * class hands raw results back through the three conversion overrides, which cast slot 0 to Guard
 * and wrap it in a ChangedGuardsMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedGuardsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Guard;

@SuppressWarnings("all")
public class ChangedGuardsMatcher extends BaseMatcher<ChangedGuardsMatch> {
  /**
   * Builds a new matcher only if the engine has none registered for this specification; otherwise
   * it returns the existing one.
   */
  public static ChangedGuardsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedGuardsMatcher matcher = (ChangedGuardsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedGuardsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot index of the Guard in every tuple or array the engine supplies.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedGuardsMatcher.class);
  
  /**
   * Deprecated entry point; on checks for an engine-held matcher before constructing one.
   */
  @Deprecated
  public ChangedGuardsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Null leaves the parameter unbound and returns all matches; a specific Guard narrows the result
   * to matches binding it.
   */
  public Collection<ChangedGuardsMatch> getAllMatches(final Guard pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  /**
   * On a type mismatch the error is logged and null is returned instead of throwing. A null slot
   * still produces a match whose element is null.
   */
  @Override
  protected ChangedGuardsMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedGuardsMatch.newMatch((Guard) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedGuardsMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedGuardsMatch.newMatch((Guard) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Produces a mutable match from the same slot, so the caller can reassign the Guard through set.
   */
  @Override
  protected ChangedGuardsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedGuardsMatch.newMutableMatch((Guard) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * This specification defines the query and is also the key on uses when looking for an existing
   * matcher.
   */
  public static IQuerySpecification<ChangedGuardsMatcher> querySpecification() throws IncQueryException {
    return ChangedGuardsQuerySpecification.instance();
  }
}
