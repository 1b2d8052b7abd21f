/*
 * Typed matcher for the cppTransitionToTerminate query, whose matches hold a CPPTransition, a
 * common-model Transition and a CPPState source. on(engine) provides the matcher, and
 * getAllMatches sends a three-slot array to the base matcher. The three conversion hooks cast the
 * slots of the raw results by the position constants and wrap them in
 * CppTransitionToTerminateMatch objects.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPTransition;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppTransitionToTerminateQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;

@SuppressWarnings("all")
public class CppTransitionToTerminateMatcher extends BaseMatcher<CppTransitionToTerminateMatch> {
  /**
   * Hands back the matcher the engine already holds for this specification, and creates one only
   * when the engine returns none.
   */
  public static CppTransitionToTerminateMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppTransitionToTerminateMatcher matcher = (CppTransitionToTerminateMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppTransitionToTerminateMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The three indexes mirror CppTransitionToTerminateMatch.toArray: cppTransition 0, transition 1,
   * cppSource 2.
   */
  private final static int POSITION_CPPTRANSITION = 0;
  
  private final static int POSITION_TRANSITION = 1;
  
  private final static int POSITION_CPPSOURCE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppTransitionToTerminateMatcher.class);
  
  @Deprecated
  public CppTransitionToTerminateMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments are placed in the array in slot order before the base matcher sees them.
   */
  public Collection<CppTransitionToTerminateMatch> getAllMatches(final CPPTransition pCppTransition, final Transition pTransition, final CPPState pCppSource) {
    return rawGetAllMatches(new Object[]{pCppTransition, pTransition, pCppSource});
  }
  
  @Override
  protected CppTransitionToTerminateMatch tupleToMatch(final Tuple t) {
    try {
    	return CppTransitionToTerminateMatch.newMatch((CPPTransition) t.get(POSITION_CPPTRANSITION), (Transition) t.get(POSITION_TRANSITION), (CPPState) t.get(POSITION_CPPSOURCE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionToTerminateMatch arrayToMatch(final Object[] match) {
    try {
    	return CppTransitionToTerminateMatch.newMatch((CPPTransition) match[POSITION_CPPTRANSITION], (Transition) match[POSITION_TRANSITION], (CPPState) match[POSITION_CPPSOURCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionToTerminateMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppTransitionToTerminateMatch.newMutableMatch((CPPTransition) match[POSITION_CPPTRANSITION], (Transition) match[POSITION_TRANSITION], (CPPState) match[POSITION_CPPSOURCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the specification that on and the constructor pass to the engine and the base matcher.
   */
  public static IQuerySpecification<CppTransitionToTerminateMatcher> querySpecification() throws IncQueryException {
    return CppTransitionToTerminateQuerySpecification.instance();
  }
}
