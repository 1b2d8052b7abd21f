/*
 * Runs the query defined by ClassStateMachineStatesQuerySpecification on an IncQuery engine and
 * turns its results into ClassStateMachineStatesMatch objects of XTClass, CPPClass and State. The
 * static on method reuses a matcher the engine already holds for that specification, and builds
 * one only if there is none. getAllMatches passes a three-slot filter to the engine, and the
 * conversion hooks rebuild typed matches from the slots at fixed positions.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.ClassStateMachineStatesQuerySpecification;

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
public class ClassStateMachineStatesMatcher extends BaseMatcher<ClassStateMachineStatesMatch> {
  /**
   * Looks up the engine's registered matcher for this specification first, so the constructor runs
   * only when the engine has none.
   */
  public static ClassStateMachineStatesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ClassStateMachineStatesMatcher matcher = (ClassStateMachineStatesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ClassStateMachineStatesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Fixed slot order xtClass, cppClass, state, shared by the filter array in getAllMatches and by
   * the order of the match's parameterNames.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static int POSITION_STATE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ClassStateMachineStatesMatcher.class);
  
  /**
   * Attaches to the engine directly, skipping the getExistingMatcher lookup that on performs.
   */
  @Deprecated
  public ClassStateMachineStatesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A non-null argument pins its parameter and a null one leaves it free; for example, passing
   * only an XTClass returns every (cppClass, state) pairing found for that class.
   */
  public Collection<ClassStateMachineStatesMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass, final State pState) {
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass, pState});
  }
  
  /**
   * Casts each tuple slot to its parameter type and wraps the result in an immutable match; on a
   * wrong type it logs the ClassCastException and returns null in place of a match.
   */
  @Override
  protected ClassStateMachineStatesMatch tupleToMatch(final Tuple t) {
    try {
    	return ClassStateMachineStatesMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS), (State) t.get(POSITION_STATE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Array counterpart of tupleToMatch, with the same immutable result and the same log-and-null
   * handling of wrong types.
   */
  @Override
  protected ClassStateMachineStatesMatch arrayToMatch(final Object[] match) {
    try {
    	return ClassStateMachineStatesMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (State) match[POSITION_STATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Builds a Mutable match whose fields set can overwrite later; wrong types are handled as in
   * arrayToMatch.
   */
  @Override
  protected ClassStateMachineStatesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ClassStateMachineStatesMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (State) match[POSITION_STATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Every entry point here goes through this singleton lookup, so its IncQueryException propagates
   * out of on and out of the constructor.
   */
  public static IQuerySpecification<ClassStateMachineStatesMatcher> querySpecification() throws IncQueryException {
    return ClassStateMachineStatesQuerySpecification.instance();
  }
}
