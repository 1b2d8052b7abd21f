/*
 * Runs the cppClassStateMachineTransitions query through an IncQueryEngine and converts its raw
 * tuples and arrays into CppClassStateMachineTransitionsMatch objects. Callers obtain the matcher
 * through on(engine), which reuses the one the engine holds for this specification, and the
 * conversions read each value at its POSITION_ index.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.transformation.queries.util.CppClassStateMachineTransitionsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class CppClassStateMachineTransitionsMatcher extends BaseMatcher<CppClassStateMachineTransitionsMatch> {
  /**
   * A new matcher is built only when the engine returns none for this specification.
   */
  public static CppClassStateMachineTransitionsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppClassStateMachineTransitionsMatcher matcher = (CppClassStateMachineTransitionsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassStateMachineTransitionsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must match the order of the match class's toArray and parameterNames, since results are read
   * by these indices.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static int POSITION_TRANSITION = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassStateMachineTransitionsMatcher.class);
  
  @Deprecated
  public CppClassStateMachineTransitionsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments go to rawGetAllMatches by position, and a null argument leaves that parameter
   * unbound; getAllMatches(null, p, null) returns all matches with cppClass p.
   */
  public Collection<CppClassStateMachineTransitionsMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass, final Transition pTransition) {
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass, pTransition});
  }
  
  @Override
  protected CppClassStateMachineTransitionsMatch tupleToMatch(final Tuple t) {
    try {
    	return CppClassStateMachineTransitionsMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS), (Transition) t.get(POSITION_TRANSITION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassStateMachineTransitionsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppClassStateMachineTransitionsMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (Transition) match[POSITION_TRANSITION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassStateMachineTransitionsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppClassStateMachineTransitionsMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (Transition) match[POSITION_TRANSITION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppClassStateMachineTransitionsMatcher> querySpecification() throws IncQueryException {
    return CppClassStateMachineTransitionsQuerySpecification.instance();
  }
}
