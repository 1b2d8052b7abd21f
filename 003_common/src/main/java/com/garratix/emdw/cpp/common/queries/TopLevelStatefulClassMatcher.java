/*
 * Finds matches of a one-parameter pattern over C++ classes, using an IncQuery engine. on returns
 * the engine's existing matcher for this specification or builds one. getAllMatches wraps its
 * single argument in a one-slot array for the base class. The base class converts each engine row
 * back into a typed match through the three hooks, which read slot 0.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.common.queries.util.TopLevelStatefulClassQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class TopLevelStatefulClassMatcher extends BaseMatcher<TopLevelStatefulClassMatch> {
  /**
   * The engine lookup is keyed by querySpecification. A new matcher is built only when no matcher
   * for it is registered yet.
   */
  public static TopLevelStatefulClassMatcher on(final IncQueryEngine engine) throws IncQueryException {
    TopLevelStatefulClassMatcher matcher = (TopLevelStatefulClassMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new TopLevelStatefulClassMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The only slot index, shared by the three conversion hooks.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(TopLevelStatefulClassMatcher.class);
  
  @Deprecated
  public TopLevelStatefulClassMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passing null leaves the slot unbound and returns every match. Passing a class returns at most
   * the match for that class.
   */
  public Collection<TopLevelStatefulClassMatch> getAllMatches(final CPPClass pCppClass) {
    return rawGetAllMatches(new Object[]{pCppClass});
  }
  
  @Override
  protected TopLevelStatefulClassMatch tupleToMatch(final Tuple t) {
    try {
    	return TopLevelStatefulClassMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected TopLevelStatefulClassMatch arrayToMatch(final Object[] match) {
    try {
    	return TopLevelStatefulClassMatch.newMatch((CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected TopLevelStatefulClassMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return TopLevelStatefulClassMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<TopLevelStatefulClassMatcher> querySpecification() throws IncQueryException {
    return TopLevelStatefulClassQuerySpecification.instance();
  }
}
