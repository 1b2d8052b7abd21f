/*
 * Answers the CppSubElements query: pairs of an owner and a sub-element, both
 * CPPQualifiedNamedElement. on gets or builds the matcher for an engine. getAllMatches hands its
 * two arguments to the query as a pattern, and the overrides below turn each result, given as a
 * Tuple or an Object array, back into a typed Match.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppSubElementsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppSubElementsMatcher extends BaseMatcher<CppSubElementsMatch> {
  /**
   * Asks the engine for a matcher already kept under this query specification, so calls on one
   * engine reuse one matcher; a new one is built only when there is none.
   */
  public static CppSubElementsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppSubElementsMatcher matcher = (CppSubElementsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppSubElementsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions of the parameters in result tuples and arrays: owner first, sub-element second, the
   * same order getAllMatches passes its arguments in.
   */
  private final static int POSITION_OWNER = 0;
  
  private final static int POSITION_SUBELEMENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppSubElementsMatcher.class);
  
  @Deprecated
  public CppSubElementsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that position open, so getAllMatches(null, null) returns every owner
   * and sub-element pair.
   */
  public Collection<CppSubElementsMatch> getAllMatches(final CPPQualifiedNamedElement pOwner, final CPPQualifiedNamedElement pSubElement) {
    return rawGetAllMatches(new Object[]{pOwner, pSubElement});
  }
  
  @Override
  protected CppSubElementsMatch tupleToMatch(final Tuple t) {
    // An element of the wrong type is logged and yields null instead of a match, so the
    // ClassCastException never reaches the caller.
    try {
    	return CppSubElementsMatch.newMatch((CPPQualifiedNamedElement) t.get(POSITION_OWNER), (CPPQualifiedNamedElement) t.get(POSITION_SUBELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSubElementsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppSubElementsMatch.newMatch((CPPQualifiedNamedElement) match[POSITION_OWNER], (CPPQualifiedNamedElement) match[POSITION_SUBELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSubElementsMatch arrayToMatchMutable(final Object[] match) {
    // Differs from arrayToMatch only in building the match through newMutableMatch.
    try {
    	return CppSubElementsMatch.newMutableMatch((CPPQualifiedNamedElement) match[POSITION_OWNER], (CPPQualifiedNamedElement) match[POSITION_SUBELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppSubElementsMatcher> querySpecification() throws IncQueryException {
    return CppSubElementsQuerySpecification.instance();
  }
}
