/*
 * Retrieves matches of the ChangedGeneralizationClassesQuerySpecification query from an
 * IncQueryEngine, each binding one XTClass. The static on method looks for an existing matcher
 * before making one. getAllMatches passes a partial binding to the base class. The base class then
 * converts engine results into ChangedGeneralizationClassesMatch objects through tupleToMatch,
 * arrayToMatch and arrayToMatchMutable, which all read slot 0.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedGeneralizationClassesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class ChangedGeneralizationClassesMatcher extends BaseMatcher<ChangedGeneralizationClassesMatch> {
  /**
   * Calls getExistingMatcher with the shared specification and constructs a matcher only when it
   * returns null, so one engine ends up with a single matcher per specification.
   */
  public static ChangedGeneralizationClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedGeneralizationClassesMatcher matcher = (ChangedGeneralizationClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedGeneralizationClassesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot of the only parameter in every tuple and array handled here.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedGeneralizationClassesMatcher.class);
  
  /**
   * Deprecated; calling on instead avoids constructing a duplicate when the engine already holds a
   * matcher for this query.
   */
  @Deprecated
  public ChangedGeneralizationClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Builds a one-slot binding array; null means unbound and returns all matches, while a given
   * XTClass limits them to that class.
   */
  public Collection<ChangedGeneralizationClassesMatch> getAllMatches(final XTClass pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  /**
   * If the slot holds something other than an XTClass, the error is logged and null is returned. A
   * null slot is cast without error into a match with no element.
   */
  @Override
  protected ChangedGeneralizationClassesMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedGeneralizationClassesMatch.newMatch((XTClass) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedGeneralizationClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedGeneralizationClassesMatch.newMatch((XTClass) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same conversion as arrayToMatch except that the result is mutable and can later be changed
   * through set.
   */
  @Override
  protected ChangedGeneralizationClassesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedGeneralizationClassesMatch.newMutableMatch((XTClass) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the singleton from ChangedGeneralizationClassesQuerySpecification, which on also uses
   * to look up an existing matcher.
   */
  public static IQuerySpecification<ChangedGeneralizationClassesMatcher> querySpecification() throws IncQueryException {
    return ChangedGeneralizationClassesQuerySpecification.instance();
  }
}
