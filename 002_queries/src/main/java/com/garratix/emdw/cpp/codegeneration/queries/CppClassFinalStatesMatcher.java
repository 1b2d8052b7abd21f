/*
 * Builds and hands out the matcher that finds CPPClass and CPPState pairs on an IncQuery engine
 * and turns each engine result into a CppClassFinalStatesMatch. Callers get it through on(), which
 * reuses a matcher the engine already holds for this query specification. Results are fetched with
 * getAllMatches. The base class then calls the tuple and array conversions, which read the class
 * at index 0 and the state at index 1.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassFinalStatesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppClassFinalStatesMatcher extends BaseMatcher<CppClassFinalStatesMatch> {
  /**
   * Asks the engine for a matcher already built for querySpecification(). A new matcher is
   * constructed only when the engine returns null.
   */
  public static CppClassFinalStatesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppClassFinalStatesMatcher matcher = (CppClassFinalStatesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassFinalStatesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot of each parameter in a result tuple or array. The conversions below depend on class first
   * and final state second.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CPPFINALSTATE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassFinalStatesMatcher.class);
  
  /**
   * Marked deprecated, so the intended entry point is on(), which can reuse an existing matcher
   * instead of always building one.
   */
  @Deprecated
  public CppClassFinalStatesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter unbound. For example, getAllMatches(c, null) returns
   * every state paired with class c.
   */
  public Collection<CppClassFinalStatesMatch> getAllMatches(final CPPClass pCppClass, final CPPState pCppFinalState) {
    return rawGetAllMatches(new Object[]{pCppClass, pCppFinalState});
  }
  
  @Override
  protected CppClassFinalStatesMatch tupleToMatch(final Tuple t) {
    // Casts each tuple slot to its parameter type. On a wrong type it logs the error and returns
    // null instead of throwing, so callers of the conversion can receive a null match.
    try {
    	return CppClassFinalStatesMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPState) t.get(POSITION_CPPFINALSTATE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassFinalStatesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppClassFinalStatesMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPState) match[POSITION_CPPFINALSTATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassFinalStatesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppClassFinalStatesMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPState) match[POSITION_CPPFINALSTATE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the shared instance from the specification class. An IncQueryException raised there
   * passes straight to the caller.
   */
  public static IQuerySpecification<CppClassFinalStatesMatcher> querySpecification() throws IncQueryException {
    return CppClassFinalStatesQuerySpecification.instance();
  }
}
