/*
 * Finds the matches of the stateless-class query, whose only parameter is a CPPClass, on an
 * IncQuery engine. Callers go through on(), which asks the engine for a matcher already registered
 * for this query specification and constructs one only when there is none. The engine hands
 * results back as tuples or arrays, and the conversion hooks wrap each in a
 * CppStatelessClassMatch: immutable by default, mutable when requested.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.common.queries.util.CppStatelessClassQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppStatelessClassMatcher extends BaseMatcher<CppStatelessClassMatch> {
  /**
   * Repeated calls for the same engine share one matcher once the engine has it registered; the
   * constructor runs only after a null lookup.
   */
  public static CppStatelessClassMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppStatelessClassMatcher matcher = (CppStatelessClassMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppStatelessClassMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of cppClass in engine tuples and arrays; it must agree with the specification's
   * parameter order and with CppStatelessClassMatch.toArray().
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppStatelessClassMatcher.class);
  
  @Deprecated
  public CppStatelessClassMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * IncQuery reads a null entry in the filter array as unbound, so a null class returns every
   * match and a non-null one only those binding that class.
   */
  public Collection<CppStatelessClassMatch> getAllMatches(final CPPClass pCppClass) {
    return rawGetAllMatches(new Object[]{pCppClass});
  }
  
  @Override
  protected CppStatelessClassMatch tupleToMatch(final Tuple t) {
    try {
    	return CppStatelessClassMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStatelessClassMatch arrayToMatch(final Object[] match) {
    try {
    	return CppStatelessClassMatch.newMatch((CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStatelessClassMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppStatelessClassMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Static so on() and the constructor can name the query before an instance exists;
   * IncQueryException from instance() is passed on unchanged.
   */
  public static IQuerySpecification<CppStatelessClassMatcher> querySpecification() throws IncQueryException {
    return CppStatelessClassQuerySpecification.instance();
  }
}
