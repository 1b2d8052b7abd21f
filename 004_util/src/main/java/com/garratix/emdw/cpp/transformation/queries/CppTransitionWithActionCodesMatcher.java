/*
 * Converts query results pairing a CPPTransition with an XTComponent into
 * CppTransitionWithActionCodesMatch objects. Callers obtain the matcher through on, which reuses
 * the engine's existing matcher for the specification and constructs one only if none is found.
 * Slot 0 of each result row is cast to CPPTransition and slot 1 to XTComponent.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPTransition;
import com.garratix.emdw.cpp.transformation.queries.util.CppTransitionWithActionCodesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public class CppTransitionWithActionCodesMatcher extends BaseMatcher<CppTransitionWithActionCodesMatch> {
  /**
   * Reuse through getExistingMatcher means repeated calls with one engine share a single matcher
   * instance.
   */
  public static CppTransitionWithActionCodesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppTransitionWithActionCodesMatcher matcher = (CppTransitionWithActionCodesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppTransitionWithActionCodesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions read by the three conversion hooks; they must follow the argument order of
   * getAllMatches.
   */
  private final static int POSITION_CPPTRANSITION = 0;
  
  private final static int POSITION_XTCOMPONENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppTransitionWithActionCodesMatcher.class);
  
  /**
   * Always creates a new matcher, unlike on, which first looks for an existing one.
   */
  @Deprecated
  public CppTransitionWithActionCodesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Builds the filter array with the transition first and the component second before calling
   * rawGetAllMatches; reordering the arguments would apply them to the wrong slots.
   */
  public Collection<CppTransitionWithActionCodesMatch> getAllMatches(final CPPTransition pCppTransition, final XTComponent pXtComponent) {
    return rawGetAllMatches(new Object[]{pCppTransition, pXtComponent});
  }
  
  @Override
  protected CppTransitionWithActionCodesMatch tupleToMatch(final Tuple t) {
    try {
    	return CppTransitionWithActionCodesMatch.newMatch((CPPTransition) t.get(POSITION_CPPTRANSITION), (XTComponent) t.get(POSITION_XTCOMPONENT));
    } catch(ClassCastException e) {
    	// Bad slot types produce a logged error and a null result instead of an exception reaching
    	// the caller.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionWithActionCodesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppTransitionWithActionCodesMatch.newMatch((CPPTransition) match[POSITION_CPPTRANSITION], (XTComponent) match[POSITION_XTCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionWithActionCodesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppTransitionWithActionCodesMatch.newMutableMatch((CPPTransition) match[POSITION_CPPTRANSITION], (XTComponent) match[POSITION_XTCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppTransitionWithActionCodesMatcher> querySpecification() throws IncQueryException {
    return CppTransitionWithActionCodesQuerySpecification.instance();
  }
}
