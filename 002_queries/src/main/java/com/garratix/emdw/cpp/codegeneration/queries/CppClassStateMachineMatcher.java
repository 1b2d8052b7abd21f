/*
 * Wraps an IncQuery engine query relating an xtUML class, a C++ class and a state machine, turning
 * engine tuples and arrays into CppClassStateMachineMatch objects. on() returns the engine's
 * existing matcher for this query specification when there is one and builds a new matcher only
 * otherwise. The position constants fix the slot order xtClass, cppClass, statemachine that
 * getAllMatches and every conversion method rely on.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassStateMachineQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class CppClassStateMachineMatcher extends BaseMatcher<CppClassStateMachineMatch> {
  public static CppClassStateMachineMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reusing the engine's matcher for querySpecification() means repeated calls with one engine
    // yield one instance.
    CppClassStateMachineMatcher matcher = (CppClassStateMachineMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassStateMachineMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indices shared by tuple and array conversion; they must follow the parameter order of
   * CppClassStateMachineMatch.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static int POSITION_STATEMACHINE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassStateMachineMatcher.class);
  
  @Deprecated
  public CppClassStateMachineMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppClassStateMachineMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass, final StateMachine pStatemachine) {
    // Arguments go into the array in slot order, xtClass first and statemachine last.
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass, pStatemachine});
  }
  
  @Override
  protected CppClassStateMachineMatch tupleToMatch(final Tuple t) {
    try {
    	// Each slot is cast to its type; on a mistyped slot the error is logged and null is
    	// returned instead of throwing.
    	return CppClassStateMachineMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS), (StateMachine) t.get(POSITION_STATEMACHINE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassStateMachineMatch arrayToMatch(final Object[] match) {
    try {
    	// Produces an immutable match, so the result rejects later set calls.
    	return CppClassStateMachineMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (StateMachine) match[POSITION_STATEMACHINE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassStateMachineMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Produces a mutable match whose slots can be rewritten with set; a cast failure again
    	// gives null after logging.
    	return CppClassStateMachineMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (StateMachine) match[POSITION_STATEMACHINE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppClassStateMachineMatcher> querySpecification() throws IncQueryException {
    return CppClassStateMachineQuerySpecification.instance();
  }
}
