/*
 * Wraps an IncQuery engine query that pairs xtUML classes with C++ classes, turning engine tuples
 * and arrays into CppClassesMatch objects. on() returns the matcher the engine already holds for
 * this query specification and creates one only when none exists. The two position constants fix
 * the slot order xtClass, cppClass used by getAllMatches and every conversion.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassesQuerySpecification;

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
public class CppClassesMatcher extends BaseMatcher<CppClassesMatch> {
  public static CppClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Repeated calls on one engine return the same matcher, found through querySpecification().
    CppClassesMatcher matcher = (CppClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Tuple and array indices; they must match the parameter order of CppClassesMatch.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassesMatcher.class);
  
  @Deprecated
  public CppClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppClassesMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass) {
    // Places the arguments in slot order, xtClass first, before the base matcher's raw lookup.
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass});
  }
  
  @Override
  protected CppClassesMatch tupleToMatch(final Tuple t) {
    try {
    	// A mistyped slot is logged and yields null instead of a propagated ClassCastException.
    	return CppClassesMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppClassesMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Returns a mutable match that accepts set, unlike the immutable one from arrayToMatch.
    	return CppClassesMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppClassesMatcher> querySpecification() throws IncQueryException {
    return CppClassesQuerySpecification.instance();
  }
}
