/*
 * Runs an engine-backed query over triples of a CPPClass, a CPPOperation and a second CPPOperation
 * (the overriding one), and turns the engine's tuples or arrays into CppVirtualOperationMatch
 * objects. Callers get an instance through on(engine) and then query it with getAllMatches. The
 * POSITION constants fix the slot order used both when binding arguments and when reading results
 * back, so they must agree with the parameter order of CppVirtualOperationQuerySpecification.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppVirtualOperationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppVirtualOperationMatcher extends BaseMatcher<CppVirtualOperationMatch> {
  /**
   * Reuses the matcher the engine already holds for this specification, so repeated calls on one
   * engine share an instance. When the engine holds none, it falls back to the deprecated
   * constructor.
   */
  public static CppVirtualOperationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppVirtualOperationMatcher matcher = (CppVirtualOperationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppVirtualOperationMatcher(engine);
    }
    return matcher;
  }
  
  private final static int POSITION_CPPCLASS = 0;
  
  /**
   * Both operation slots hold CPPOperation, so exchanging positions 1 and 2 would raise no cast
   * error. It would silently swap the base and overriding roles in every match built below.
   */
  private final static int POSITION_CPPOPERATION = 1;
  
  private final static int POSITION_CPPOVERRIDINGOPERATION = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppVirtualOperationMatcher.class);
  
  @Deprecated
  public CppVirtualOperationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments are packed as class, operation, overriding operation, following the POSITION
   * constants. A null argument leaves that parameter unbound, so getAllMatches(cls, null, null)
   * returns the matches for every operation pair of cls.
   */
  public Collection<CppVirtualOperationMatch> getAllMatches(final CPPClass pCppClass, final CPPOperation pCppOperation, final CPPOperation pCppOverridingOperation) {
    return rawGetAllMatches(new Object[]{pCppClass, pCppOperation, pCppOverridingOperation});
  }
  
  @Override
  protected CppVirtualOperationMatch tupleToMatch(final Tuple t) {
    // A tuple slot of the wrong type is logged and yields null instead of an exception, so code
    // using these conversions must cope with a null match.
    try {
    	return CppVirtualOperationMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPOperation) t.get(POSITION_CPPOPERATION), (CPPOperation) t.get(POSITION_CPPOVERRIDINGOPERATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppVirtualOperationMatch arrayToMatch(final Object[] match) {
    try {
    	return CppVirtualOperationMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPOperation) match[POSITION_CPPOPERATION], (CPPOperation) match[POSITION_CPPOVERRIDINGOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppVirtualOperationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppVirtualOperationMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPOperation) match[POSITION_CPPOPERATION], (CPPOperation) match[POSITION_CPPOVERRIDINGOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppVirtualOperationMatcher> querySpecification() throws IncQueryException {
    return CppVirtualOperationQuerySpecification.instance();
  }
}
