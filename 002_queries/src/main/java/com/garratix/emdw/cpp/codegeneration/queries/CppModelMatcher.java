/*
 * Finds matches of a one-parameter pattern over CPPModel elements on an IncQuery engine. Callers
 * get the instance through on and then call getAllMatches. The engine's raw matching yields tuples
 * or arrays, and the three conversion methods turn each into a CppModelMatch by reading its single
 * parameter position.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPModel;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppModelQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppModelMatcher extends BaseMatcher<CppModelMatch> {
  /**
   * Reuses the matcher the engine already holds for this query specification and builds a new one
   * only when none exists, so repeated calls on one engine share one matcher.
   */
  public static CppModelMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppModelMatcher matcher = (CppModelMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppModelMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of the model in each raw tuple or array; the pattern has a single parameter, so it is 0.
   */
  private final static int POSITION_CPPMODEL = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppModelMatcher.class);
  
  @Deprecated
  public CppModelMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passes the model as the only entry of the raw parameter array, which lines up with
   * POSITION_CPPMODEL 0.
   */
  public Collection<CppModelMatch> getAllMatches(final CPPModel pCppModel) {
    return rawGetAllMatches(new Object[]{pCppModel});
  }
  
  @Override
  protected CppModelMatch tupleToMatch(final Tuple t) {
    try {
    	return CppModelMatch.newMatch((CPPModel) t.get(POSITION_CPPMODEL));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppModelMatch arrayToMatch(final Object[] match) {
    try {
    	return CppModelMatch.newMatch((CPPModel) match[POSITION_CPPMODEL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppModelMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppModelMatch.newMutableMatch((CPPModel) match[POSITION_CPPMODEL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppModelMatcher> querySpecification() throws IncQueryException {
    return CppModelQuerySpecification.instance();
  }
}
