/*
 * Runs the cppOperationReturnValue query on an IncQueryEngine and returns
 * CppOperationReturnValueMatch objects holding an Operation, a CPPOperation and a return-type
 * element. The on method returns the matcher the engine already holds for this specification or
 * builds one when none exists. Results from the base matcher, as tuples or arrays, become matches
 * by reading the three position constants, which follow the match's parameter order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.transformation.queries.util.CppOperationReturnValueQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.papyrusrt.xtumlrt.common.TypedMultiplicityElement;

@SuppressWarnings("all")
public class CppOperationReturnValueMatcher extends BaseMatcher<CppOperationReturnValueMatch> {
  public static CppOperationReturnValueMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Checking the engine first means every caller for the same engine shares one matcher instead
    // of each building a new one.
    CppOperationReturnValueMatcher matcher = (CppOperationReturnValueMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppOperationReturnValueMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions 0, 1 and 2 must agree with the parameterNames order and the toArray layout in the
   * match class.
   */
  private final static int POSITION_OPERATION = 0;
  
  private final static int POSITION_CPPOPERATION = 1;
  
  private final static int POSITION_RETURNTYPE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppOperationReturnValueMatcher.class);
  
  /**
   * Deprecated public constructor; on is preferred because it reuses the matcher the engine
   * already has.
   */
  @Deprecated
  public CppOperationReturnValueMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppOperationReturnValueMatch> getAllMatches(final Operation pOperation, final CPPOperation pCppOperation, final TypedMultiplicityElement pReturnType) {
    // Packs the arguments in position order, and the base matcher treats null as unbound. For
    // example, passing only an Operation with the other two null lists every pairing for that
    // operation.
    return rawGetAllMatches(new Object[]{pOperation, pCppOperation, pReturnType});
  }
  
  @Override
  protected CppOperationReturnValueMatch tupleToMatch(final Tuple t) {
    try {
    	return CppOperationReturnValueMatch.newMatch((Operation) t.get(POSITION_OPERATION), (CPPOperation) t.get(POSITION_CPPOPERATION), (TypedMultiplicityElement) t.get(POSITION_RETURNTYPE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppOperationReturnValueMatch arrayToMatch(final Object[] match) {
    try {
    	return CppOperationReturnValueMatch.newMatch((Operation) match[POSITION_OPERATION], (CPPOperation) match[POSITION_CPPOPERATION], (TypedMultiplicityElement) match[POSITION_RETURNTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same casts as arrayToMatch, but the result is mutable so that it can be changed through set.
   */
  @Override
  protected CppOperationReturnValueMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppOperationReturnValueMatch.newMutableMatch((Operation) match[POSITION_OPERATION], (CPPOperation) match[POSITION_CPPOPERATION], (TypedMultiplicityElement) match[POSITION_RETURNTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Throws IncQueryException if the specification cannot be obtained, which is why on and the
   * constructor declare it.
   */
  public static IQuerySpecification<CppOperationReturnValueMatcher> querySpecification() throws IncQueryException {
    return CppOperationReturnValueQuerySpecification.instance();
  }
}
