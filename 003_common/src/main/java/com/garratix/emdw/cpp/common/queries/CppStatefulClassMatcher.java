/*
 * Finds the matches of the stateful-class query, whose only parameter is a CPPClass, on an
 * IncQuery engine. Callers obtain an instance through on(), which first asks the engine for a
 * matcher already registered for this query specification and only constructs one when there is
 * none. Results come back from the engine as tuples or arrays, and the three conversion hooks wrap
 * each one in a CppStatefulClassMatch: immutable by default, mutable when the engine asks for it.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.common.queries.util.CppStatefulClassQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppStatefulClassMatcher extends BaseMatcher<CppStatefulClassMatch> {
  /**
   * Reusing the engine's registered matcher means repeated calls for the same engine and query
   * share one instance once it exists; only a null lookup leads to the constructor.
   */
  public static CppStatefulClassMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppStatefulClassMatcher matcher = (CppStatefulClassMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppStatefulClassMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of the cppClass value inside engine tuples and arrays; it has to agree with the
   * parameter order of the query specification and with CppStatefulClassMatch.toArray().
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppStatefulClassMatcher.class);
  
  @Deprecated
  public CppStatefulClassMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The argument is the filter for the query, and IncQuery treats a null entry as unbound, so
   * getAllMatches(null) returns every match.
   */
  public Collection<CppStatefulClassMatch> getAllMatches(final CPPClass pCppClass) {
    return rawGetAllMatches(new Object[]{pCppClass});
  }
  
  @Override
  protected CppStatefulClassMatch tupleToMatch(final Tuple t) {
    try {
    	return CppStatefulClassMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStatefulClassMatch arrayToMatch(final Object[] match) {
    try {
    	return CppStatefulClassMatch.newMatch((CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStatefulClassMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppStatefulClassMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Static so that on() and the constructor can name the query before any matcher exists; an
   * IncQueryException from the specification's instance() passes straight to the caller.
   */
  public static IQuerySpecification<CppStatefulClassMatcher> querySpecification() throws IncQueryException {
    return CppStatefulClassQuerySpecification.instance();
  }
}
