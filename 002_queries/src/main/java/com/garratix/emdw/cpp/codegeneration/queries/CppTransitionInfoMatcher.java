/*
 * Typed matcher for the cppTransitionInfo query, whose matches hold a CPPTransition, a
 * common-model Transition, and CPPState source and target values. Callers obtain it through
 * on(engine) and query it with getAllMatches, which passes a four-slot array to the base matcher.
 * The three conversion hooks cast the four slots of the raw results by the position constants and
 * wrap them in CppTransitionInfoMatch objects.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPTransition;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppTransitionInfoQuerySpecification;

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
public class CppTransitionInfoMatcher extends BaseMatcher<CppTransitionInfoMatch> {
  /**
   * Returns the engine's existing matcher for this specification when one is reported, and
   * otherwise builds a new one.
   */
  public static CppTransitionInfoMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppTransitionInfoMatcher matcher = (CppTransitionInfoMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppTransitionInfoMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The four indexes follow the order of CppTransitionInfoMatch.toArray: cppTransition 0,
   * transition 1, cppSource 2, cppTarget 3.
   */
  private final static int POSITION_CPPTRANSITION = 0;
  
  private final static int POSITION_TRANSITION = 1;
  
  private final static int POSITION_CPPSOURCE = 2;
  
  private final static int POSITION_CPPTARGET = 3;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppTransitionInfoMatcher.class);
  
  @Deprecated
  public CppTransitionInfoMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Builds the array in the same slot order as the position constants before handing it to the
   * base matcher.
   */
  public Collection<CppTransitionInfoMatch> getAllMatches(final CPPTransition pCppTransition, final Transition pTransition, final CPPState pCppSource, final CPPState pCppTarget) {
    return rawGetAllMatches(new Object[]{pCppTransition, pTransition, pCppSource, pCppTarget});
  }
  
  @Override
  protected CppTransitionInfoMatch tupleToMatch(final Tuple t) {
    try {
    	return CppTransitionInfoMatch.newMatch((CPPTransition) t.get(POSITION_CPPTRANSITION), (Transition) t.get(POSITION_TRANSITION), (CPPState) t.get(POSITION_CPPSOURCE), (CPPState) t.get(POSITION_CPPTARGET));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionInfoMatch arrayToMatch(final Object[] match) {
    try {
    	return CppTransitionInfoMatch.newMatch((CPPTransition) match[POSITION_CPPTRANSITION], (Transition) match[POSITION_TRANSITION], (CPPState) match[POSITION_CPPSOURCE], (CPPState) match[POSITION_CPPTARGET]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppTransitionInfoMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppTransitionInfoMatch.newMutableMatch((CPPTransition) match[POSITION_CPPTRANSITION], (Transition) match[POSITION_TRANSITION], (CPPState) match[POSITION_CPPSOURCE], (CPPState) match[POSITION_CPPTARGET]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the specification instance, which both on and the constructor use to identify this
   * query.
   */
  public static IQuerySpecification<CppTransitionInfoMatcher> querySpecification() throws IncQueryException {
    return CppTransitionInfoQuerySpecification.instance();
  }
}
