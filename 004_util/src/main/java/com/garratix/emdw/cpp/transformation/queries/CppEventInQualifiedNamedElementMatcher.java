/*
 * Gives typed access to results of the cppEventInQualifiedNamedElement pattern, each a
 * CppEventInQualifiedNamedElementMatch pairing a C++ event with its container. on returns the
 * matcher already registered on the engine for this specification, or constructs one.
 * getAllMatches passes its two arguments in POSITION order. The converters cast each result slot
 * back to its type and wrap the pair as an immutable match, or a mutable one for
 * arrayToMatchMutable.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppEventInQualifiedNamedElementQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppEventInQualifiedNamedElementMatcher extends BaseMatcher<CppEventInQualifiedNamedElementMatch> {
  /**
   * Only when the engine holds no matcher for this specification is a new one constructed.
   * Otherwise every call returns the same instance.
   */
  public static CppEventInQualifiedNamedElementMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppEventInQualifiedNamedElementMatcher matcher = (CppEventInQualifiedNamedElementMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppEventInQualifiedNamedElementMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Indexes 0 and 1 must follow the parameterNames order of CppEventInQualifiedNamedElementMatch
   * and the array built in getAllMatches.
   */
  private final static int POSITION_CPPEVENT = 0;
  
  private final static int POSITION_CONTAINER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppEventInQualifiedNamedElementMatcher.class);
  
  @Deprecated
  public CppEventInQualifiedNamedElementMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppEventInQualifiedNamedElementMatch> getAllMatches(final CPPEvent pCppEvent, final CPPQualifiedNamedElement pContainer) {
    return rawGetAllMatches(new Object[]{pCppEvent, pContainer});
  }
  
  @Override
  protected CppEventInQualifiedNamedElementMatch tupleToMatch(final Tuple t) {
    try {
    	// A slot of the wrong type makes its cast throw, which is logged and answered with null. A
    	// null slot casts without error and gives a null field.
    	return CppEventInQualifiedNamedElementMatch.newMatch((CPPEvent) t.get(POSITION_CPPEVENT), (CPPQualifiedNamedElement) t.get(POSITION_CONTAINER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEventInQualifiedNamedElementMatch arrayToMatch(final Object[] match) {
    try {
    	return CppEventInQualifiedNamedElementMatch.newMatch((CPPEvent) match[POSITION_CPPEVENT], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEventInQualifiedNamedElementMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Creates the match through newMutableMatch, so it accepts later set calls, unlike the
    	// result of arrayToMatch.
    	return CppEventInQualifiedNamedElementMatch.newMutableMatch((CPPEvent) match[POSITION_CPPEVENT], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppEventInQualifiedNamedElementMatcher> querySpecification() throws IncQueryException {
    return CppEventInQualifiedNamedElementQuerySpecification.instance();
  }
}
