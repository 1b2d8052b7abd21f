/*
 * Connects the changedAttributeTypes query to an IncQueryEngine and converts its raw results into
 * ChangedAttributeTypesMatch objects. on() returns the engine's matcher for this specification,
 * and getAllMatches forwards a one-slot array to the inherited rawGetAllMatches. The three
 * conversion hooks build matches from tuples or arrays by reading the Attribute at position 0.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedAttributeTypesQuerySpecification;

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
public class ChangedAttributeTypesMatcher extends BaseMatcher<ChangedAttributeTypesMatch> {
  public static ChangedAttributeTypesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reuses a matcher the engine already has for this specification; only when none is found is
    // one built with the deprecated constructor.
    ChangedAttributeTypesMatcher matcher = (ChangedAttributeTypesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedAttributeTypesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of monitoredElement in tuples and arrays, agreeing with the single entry of the match's
   * parameter names.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedAttributeTypesMatcher.class);
  
  @Deprecated
  public ChangedAttributeTypesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChangedAttributeTypesMatch> getAllMatches(final Attribute pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedAttributeTypesMatch tupleToMatch(final Tuple t) {
    try {
    	// Tuples become immutable matches; a slot holding something other than an Attribute is
    	// logged and turned into a null result instead of an exception.
    	return ChangedAttributeTypesMatch.newMatch((Attribute) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedAttributeTypesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedAttributeTypesMatch.newMatch((Attribute) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedAttributeTypesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedAttributeTypesMatch.newMutableMatch((Attribute) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChangedAttributeTypesMatcher> querySpecification() throws IncQueryException {
    return ChangedAttributeTypesQuerySpecification.instance();
  }
}
