/*
 * Finds matches of a two-parameter pattern that relates a C++ class to a super class, using an
 * IncQuery engine. on returns the engine's existing matcher for this specification or builds a new
 * one. getAllMatches passes a two-slot array to the base class. The conversion hooks rebuild typed
 * match objects from engine rows using the position constants, which must keep the order class,
 * then super class.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.common.queries.util.StatefulParentClassQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class StatefulParentClassMatcher extends BaseMatcher<StatefulParentClassMatch> {
  /**
   * Reuses a matcher already registered for this specification on the engine. The deprecated
   * constructor runs only when the lookup returns null.
   */
  public static StatefulParentClassMatcher on(final IncQueryEngine engine) throws IncQueryException {
    StatefulParentClassMatcher matcher = (StatefulParentClassMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new StatefulParentClassMatcher(engine);
    }
    return matcher;
  }
  
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CPPSUPERCLASS = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(StatefulParentClassMatcher.class);
  
  @Deprecated
  public StatefulParentClassMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that slot unbound. For example, getAllMatches(c, null) returns every
   * super class paired with c, and getAllMatches(null, null) returns all pairs.
   */
  public Collection<StatefulParentClassMatch> getAllMatches(final CPPClass pCppClass, final CPPClass pCppSuperClass) {
    return rawGetAllMatches(new Object[]{pCppClass, pCppSuperClass});
  }
  
  @Override
  protected StatefulParentClassMatch tupleToMatch(final Tuple t) {
    try {
    	return StatefulParentClassMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPClass) t.get(POSITION_CPPSUPERCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StatefulParentClassMatch arrayToMatch(final Object[] match) {
    try {
    	return StatefulParentClassMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPClass) match[POSITION_CPPSUPERCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected StatefulParentClassMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return StatefulParentClassMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPClass) match[POSITION_CPPSUPERCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<StatefulParentClassMatcher> querySpecification() throws IncQueryException {
    return StatefulParentClassQuerySpecification.instance();
  }
}
