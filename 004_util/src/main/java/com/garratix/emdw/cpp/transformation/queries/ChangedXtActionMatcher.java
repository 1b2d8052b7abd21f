/*
 * Gives typed access to the changedXtAction query, whose only parameter is an XTAction. on(engine)
 * returns the matcher the engine already holds for this specification, and constructs one only
 * when the lookup gives null. getAllMatches sends the action to the engine as a one-slot raw
 * array. The engine's raw results reach tupleToMatch, arrayToMatch and arrayToMatchMutable, which
 * cast slot 0 to XTAction and wrap it in an immutable or mutable ChangedXtActionMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedXtActionQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTAction;

@SuppressWarnings("all")
public class ChangedXtActionMatcher extends BaseMatcher<ChangedXtActionMatch> {
  /**
   * Checks the engine first, so each engine ends up sharing one matcher for this specification
   * instead of getting a new one per call.
   */
  public static ChangedXtActionMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedXtActionMatcher matcher = (ChangedXtActionMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedXtActionMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Every tuple and array has a single slot, 0, for the XTAction.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedXtActionMatcher.class);
  
  @Deprecated
  public ChangedXtActionMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null action leaves the parameter unbound under IncQuery's raw-array convention, so every
   * match is returned.
   */
  public Collection<ChangedXtActionMatch> getAllMatches(final XTAction pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedXtActionMatch tupleToMatch(final Tuple t) {
    try {
    	// A wrongly typed slot is logged and mapped to null; a null slot gives a match with a null
    	// action.
    	return ChangedXtActionMatch.newMatch((XTAction) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedXtActionMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedXtActionMatch.newMatch((XTAction) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedXtActionMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Creates a mutable match, whose action can later be replaced through set.
    	return ChangedXtActionMatch.newMutableMatch((XTAction) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedXtActionMatcher> querySpecification() throws IncQueryException {
    return ChangedXtActionQuerySpecification.instance();
  }
}
