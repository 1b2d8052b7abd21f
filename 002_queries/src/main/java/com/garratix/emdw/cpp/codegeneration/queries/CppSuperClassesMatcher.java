/*
 * Gives typed access to a query whose matches pair two CPPClass values, a class and a super class.
 * Callers get a matcher through on(engine) and then ask it for matches. The base matcher hands
 * back raw tuples or arrays, and the conversion hooks here cast their two slots to CPPClass and
 * wrap them in CppSuperClassesMatch objects. The two position constants fix the slot order.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppSuperClassesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppSuperClassesMatcher extends BaseMatcher<CppSuperClassesMatch> {
  /**
   * Returns the matcher the engine already holds for this query specification, and builds a new
   * one only when the engine reports none.
   */
  public static CppSuperClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppSuperClassesMatcher matcher = (CppSuperClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppSuperClassesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of the class value in tuples and arrays. It must agree with the order in which
   * getAllMatches builds its array.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CPPSUPERCLASS = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppSuperClassesMatcher.class);
  
  @Deprecated
  public CppSuperClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The two arguments are packed into an array in slot order, class first and super class second,
   * before they reach the base matcher.
   */
  public Collection<CppSuperClassesMatch> getAllMatches(final CPPClass pCppClass, final CPPClass pCppSuperClass) {
    return rawGetAllMatches(new Object[]{pCppClass, pCppSuperClass});
  }
  
  @Override
  protected CppSuperClassesMatch tupleToMatch(final Tuple t) {
    try {
    	return CppSuperClassesMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPClass) t.get(POSITION_CPPSUPERCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSuperClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppSuperClassesMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPClass) match[POSITION_CPPSUPERCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSuperClassesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppSuperClassesMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPClass) match[POSITION_CPPSUPERCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppSuperClassesMatcher> querySpecification() throws IncQueryException {
    return CppSuperClassesQuerySpecification.instance();
  }
}
