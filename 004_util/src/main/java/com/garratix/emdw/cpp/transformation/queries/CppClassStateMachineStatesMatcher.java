/*
 * Gives typed access to the cppClassStateMachineStates pattern, whose results are triples of an
 * XTClass, a CPPClass and a State. on(engine) reuses the matcher the engine already holds for this
 * specification or creates one. getAllMatches sends filter values in xtClass, cppClass, state
 * order. The hooks convert each raw tuple or array back into a CppClassStateMachineStatesMatch,
 * either immutable or mutable.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.transformation.queries.util.CppClassStateMachineStatesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.State;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class CppClassStateMachineStatesMatcher extends BaseMatcher<CppClassStateMachineStatesMatch> {
  /**
   * Looks up the engine's matcher for querySpecification() and builds one only when the lookup
   * returns null.
   */
  public static CppClassStateMachineStatesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppClassStateMachineStatesMatcher matcher = (CppClassStateMachineStatesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassStateMachineStatesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indices 0 to 2, which must match the field order in the match class's toArray and
   * parameterNames.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static int POSITION_STATE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassStateMachineStatesMatcher.class);
  
  @Deprecated
  public CppClassStateMachineStatesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The three filters go into one array in slot order; a null leaves that slot unconstrained.
   */
  public Collection<CppClassStateMachineStatesMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass, final State pState) {
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass, pState});
  }
  
  @Override
  protected CppClassStateMachineStatesMatch tupleToMatch(final Tuple t) {
    try {
    	// Each slot is cast to its type; if any cast fails, the error is logged and null is
    	// returned.
    	return CppClassStateMachineStatesMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS), (State) t.get(POSITION_STATE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassStateMachineStatesMatch arrayToMatch(final Object[] match) {
    try {
    	// Array counterpart of tupleToMatch, using the same slots and giving an immutable match.
    	return CppClassStateMachineStatesMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (State) match[POSITION_STATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassStateMachineStatesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Produces a mutable match that set can still change.
    	return CppClassStateMachineStatesMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (State) match[POSITION_STATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Shared specification instance; an IncQueryException thrown here propagates to on and to the
   * constructor.
   */
  public static IQuerySpecification<CppClassStateMachineStatesMatcher> querySpecification() throws IncQueryException {
    return CppClassStateMachineStatesQuerySpecification.instance();
  }
}
