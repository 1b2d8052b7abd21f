/*
 * Runs the query defined by ClassStateMachineTransitionsQuerySpecification on an IncQuery engine
 * and yields ClassStateMachineTransitionsMatch objects that pair an XTClass and a CPPClass with a
 * Transition. on returns the engine's existing matcher for that specification if there is one, and
 * only otherwise builds a new one. getAllMatches sends the three arguments as a positional filter,
 * and the engine's results return through the tuple and array hooks, which read each slot at the
 * indexes 0, 1 and 2.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.ClassStateMachineTransitionsQuerySpecification;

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
public class ClassStateMachineTransitionsMatcher extends BaseMatcher<ClassStateMachineTransitionsMatch> {
  /**
   * Tries getExistingMatcher first, so a second call on the same engine can get back the engine's
   * held matcher in place of a fresh one.
   */
  public static ClassStateMachineTransitionsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ClassStateMachineTransitionsMatcher matcher = (ClassStateMachineTransitionsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ClassStateMachineTransitionsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions of xtClass, cppClass and transition in every tuple or array the engine exchanges
   * with this matcher; getAllMatches must build its filter in the same order.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static int POSITION_TRANSITION = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ClassStateMachineTransitionsMatcher.class);
  
  /**
   * Creates a matcher bound to the engine without the existing-matcher check performed by on.
   */
  @Deprecated
  public ClassStateMachineTransitionsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Nulls act as wildcards. For example, passing (null, someCppClass, null) returns every
   * transition match whose cppClass slot holds that object.
   */
  public Collection<ClassStateMachineTransitionsMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass, final Transition pTransition) {
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass, pTransition});
  }
  
  /**
   * Each tuple slot is cast to its declared type and packed into an immutable match; a
   * ClassCastException is logged and turned into a null result.
   */
  @Override
  protected ClassStateMachineTransitionsMatch tupleToMatch(final Tuple t) {
    try {
    	return ClassStateMachineTransitionsMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS), (Transition) t.get(POSITION_TRANSITION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same cast-and-wrap as tupleToMatch, applied to an object array; wrong types also give a logged
   * null.
   */
  @Override
  protected ClassStateMachineTransitionsMatch arrayToMatch(final Object[] match) {
    try {
    	return ClassStateMachineTransitionsMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (Transition) match[POSITION_TRANSITION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns a Mutable match whose fields can later be changed through set; wrong types are handled
   * as in the other two hooks.
   */
  @Override
  protected ClassStateMachineTransitionsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ClassStateMachineTransitionsMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (Transition) match[POSITION_TRANSITION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Shared singleton lookup for on and the constructor; its IncQueryException passes straight
   * through both.
   */
  public static IQuerySpecification<ClassStateMachineTransitionsMatcher> querySpecification() throws IncQueryException {
    return ClassStateMachineTransitionsQuerySpecification.instance();
  }
}
