/*
 * Runs the cppOperationParameter query on an IncQueryEngine and returns CppOperationParameterMatch
 * objects holding an Operation, a CPPOperation and a Parameter. Callers obtain an instance through
 * on, which returns the matcher the engine already has for this query specification or creates a
 * new one. Raw results from the base matcher are turned into matches by indexing with the three
 * position constants, in the same order as the match's parameter names.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.transformation.queries.util.CppOperationParameterQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;

@SuppressWarnings("all")
public class CppOperationParameterMatcher extends BaseMatcher<CppOperationParameterMatch> {
  public static CppOperationParameterMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Looking up the engine's existing matcher first keeps one shared matcher per engine and
    // query.
    CppOperationParameterMatcher matcher = (CppOperationParameterMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppOperationParameterMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indexes, 0 to 2, must stay aligned with the order of the match class's parameterNames
   * and toArray.
   */
  private final static int POSITION_OPERATION = 0;
  
  private final static int POSITION_CPPOPERATION = 1;
  
  private final static int POSITION_PARAMETER = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppOperationParameterMatcher.class);
  
  /**
   * Deprecated in favour of on, which avoids building a second matcher for the same engine.
   */
  @Deprecated
  public CppOperationParameterMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppOperationParameterMatch> getAllMatches(final Operation pOperation, final CPPOperation pCppOperation, final Parameter pParameter) {
    // Positional packing must follow the POSITION_ order, and the base matcher treats a null
    // argument as a wildcard. For example, getAllMatches(null, cppOp, null) returns every match
    // whose cppOperation is cppOp.
    return rawGetAllMatches(new Object[]{pOperation, pCppOperation, pParameter});
  }
  
  @Override
  protected CppOperationParameterMatch tupleToMatch(final Tuple t) {
    try {
    	return CppOperationParameterMatch.newMatch((Operation) t.get(POSITION_OPERATION), (CPPOperation) t.get(POSITION_CPPOPERATION), (Parameter) t.get(POSITION_PARAMETER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppOperationParameterMatch arrayToMatch(final Object[] match) {
    try {
    	return CppOperationParameterMatch.newMatch((Operation) match[POSITION_OPERATION], (CPPOperation) match[POSITION_CPPOPERATION], (Parameter) match[POSITION_PARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Differs from arrayToMatch only in building a Mutable match.
   */
  @Override
  protected CppOperationParameterMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppOperationParameterMatch.newMutableMatch((Operation) match[POSITION_OPERATION], (CPPOperation) match[POSITION_CPPOPERATION], (Parameter) match[POSITION_PARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * May throw IncQueryException, which is the source of the checked exception on on and on the
   * constructor.
   */
  public static IQuerySpecification<CppOperationParameterMatcher> querySpecification() throws IncQueryException {
    return CppOperationParameterQuerySpecification.instance();
  }
}
