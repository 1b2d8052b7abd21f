/*
 * Wraps an IncQuery engine query whose results relate an xtUML class, a C++ class and a terminate
 * point, converting raw engine results into CppClassTerminatePointsMatch objects. Obtain it
 * through on(), which returns the engine's existing matcher for the same query specification and
 * constructs one only when there is none. The position constants set the slot order xtClass,
 * cppClass, terminatePoint used by getAllMatches and all three conversion methods.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassTerminatePointsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.TerminatePoint;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class CppClassTerminatePointsMatcher extends BaseMatcher<CppClassTerminatePointsMatch> {
  public static CppClassTerminatePointsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Looks up the engine's matcher for querySpecification() first, so one engine keeps a single
    // instance of this matcher.
    CppClassTerminatePointsMatcher matcher = (CppClassTerminatePointsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassTerminatePointsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Indices into engine tuples and arrays; they must follow the parameter order of
   * CppClassTerminatePointsMatch.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static int POSITION_TERMINATEPOINT = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassTerminatePointsMatcher.class);
  
  @Deprecated
  public CppClassTerminatePointsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppClassTerminatePointsMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass, final TerminatePoint pTerminatePoint) {
    // The argument array is built in slot order so each value lands at its position constant.
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass, pTerminatePoint});
  }
  
  @Override
  protected CppClassTerminatePointsMatch tupleToMatch(final Tuple t) {
    try {
    	// A slot of the wrong type is logged and turned into a null result instead of throwing
    	// ClassCastException to the caller.
    	return CppClassTerminatePointsMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS), (TerminatePoint) t.get(POSITION_TERMINATEPOINT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassTerminatePointsMatch arrayToMatch(final Object[] match) {
    try {
    	// Converts an array into an immutable match, using the same slot positions as the tuple
    	// path.
    	return CppClassTerminatePointsMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (TerminatePoint) match[POSITION_TERMINATEPOINT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassTerminatePointsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Like arrayToMatch but returns a mutable match that accepts set.
    	return CppClassTerminatePointsMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (TerminatePoint) match[POSITION_TERMINATEPOINT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppClassTerminatePointsMatcher> querySpecification() throws IncQueryException {
    return CppClassTerminatePointsQuerySpecification.instance();
  }
}
