/*
 * Runs the cppComponentStateMachines pattern on an IncQuery engine and turns its raw result rows
 * into CppComponentStateMachinesMatch objects. Callers get an instance through on, which reuses
 * the matcher already held by the engine for this query specification when there is one. The base
 * matcher then calls tupleToMatch, arrayToMatch or arrayToMatchMutable, and each of these reads a
 * row by the fixed positions below.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppComponentStateMachinesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;

@SuppressWarnings("all")
public class CppComponentStateMachinesMatcher extends BaseMatcher<CppComponentStateMachinesMatch> {
  public static CppComponentStateMachinesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast holds because the engine is asked for the matcher of this same specification; a new
    // matcher is built only when the lookup returns null.
    CppComponentStateMachinesMatcher matcher = (CppComponentStateMachinesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppComponentStateMachinesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions follow the parameter order of the match class, with cppComponent at 0 and
   * stateMachine at 1.
   */
  private final static int POSITION_CPPCOMPONENT = 0;
  
  private final static int POSITION_STATEMACHINE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppComponentStateMachinesMatcher.class);
  
  /**
   * Calling this constructor directly skips the reuse done in on, so on is the entry point to
   * prefer.
   */
  @Deprecated
  public CppComponentStateMachinesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppComponentStateMachinesMatch> getAllMatches(final CPPComponent pCppComponent, final StateMachine pStateMachine) {
    // A null argument leaves that parameter unbound. For example, (component, null) yields every
    // state machine paired with that component.
    return rawGetAllMatches(new Object[]{pCppComponent, pStateMachine});
  }
  
  @Override
  protected CppComponentStateMachinesMatch tupleToMatch(final Tuple t) {
    try {
    	return CppComponentStateMachinesMatch.newMatch((CPPComponent) t.get(POSITION_CPPCOMPONENT), (StateMachine) t.get(POSITION_STATEMACHINE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppComponentStateMachinesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppComponentStateMachinesMatch.newMatch((CPPComponent) match[POSITION_CPPCOMPONENT], (StateMachine) match[POSITION_STATEMACHINE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppComponentStateMachinesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This is the only conversion that returns a Mutable match, which the caller can then
    	// change through set.
    	return CppComponentStateMachinesMatch.newMutableMatch((CPPComponent) match[POSITION_CPPCOMPONENT], (StateMachine) match[POSITION_STATEMACHINE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppComponentStateMachinesMatcher> querySpecification() throws IncQueryException {
    return CppComponentStateMachinesQuerySpecification.instance();
  }
}
