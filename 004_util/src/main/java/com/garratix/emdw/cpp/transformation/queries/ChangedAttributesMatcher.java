/*
 * Gives typed access to the changedAttributes query on an IncQueryEngine. Callers obtain the
 * matcher through on(), then ask for matches of a given Attribute with getAllMatches. The
 * inherited BaseMatcher machinery calls back into tupleToMatch, arrayToMatch and
 * arrayToMatchMutable. Each of these reads the Attribute at index 0 and wraps it in an immutable
 * or mutable ChangedAttributesMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedAttributesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Attribute;

@SuppressWarnings("all")
public class ChangedAttributesMatcher extends BaseMatcher<ChangedAttributesMatch> {
  public static ChangedAttributesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Asks the engine first, so repeated calls on the same engine can return the same matcher
    // instead of building new ones.
    ChangedAttributesMatcher matcher = (ChangedAttributesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedAttributesMatcher(engine);
    }
    return matcher;
  }
  
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedAttributesMatcher.class);
  
  @Deprecated
  public ChangedAttributesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChangedAttributesMatch> getAllMatches(final Attribute pMonitoredElement) {
    // Wraps the argument in a one-element array at index 0, the layout rawGetAllMatches receives.
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedAttributesMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedAttributesMatch.newMatch((Attribute) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	// A ClassCastException is logged and null is returned in its place.
    	return null;
    }
  }
  
  @Override
  protected ChangedAttributesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedAttributesMatch.newMatch((Attribute) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Like arrayToMatch but yields a Mutable match, so the result can still be changed through set.
   */
  @Override
  protected ChangedAttributesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedAttributesMatch.newMutableMatch((Attribute) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedAttributesMatcher> querySpecification() throws IncQueryException {
    return ChangedAttributesQuerySpecification.instance();
  }
}
