/*
 * Evaluates the cppOperation2Operation query on an IncQueryEngine and converts its raw results
 * into CppOperation2OperationMatch objects. on reuses the engine's existing matcher for this query
 * specification and constructs a new one only if none is registered. Results arrive as tuples or
 * arrays with the Operation at index 0 and the CPPOperation at index 1, and the three conversion
 * methods read those indexes to build immutable or mutable matches.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppOperation2OperationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;

@SuppressWarnings("all")
public class CppOperation2OperationMatcher extends BaseMatcher<CppOperation2OperationMatch> {
  public static CppOperation2OperationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The lookup key is the query specification, so repeated calls on one engine can share a
    // matcher.
    CppOperation2OperationMatcher matcher = (CppOperation2OperationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppOperation2OperationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indexes must follow the order of CppOperation2OperationMatch.toArray.
   */
  private final static int POSITION_COMMONOPERATION = 0;
  
  private final static int POSITION_CPPOPERATION = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppOperation2OperationMatcher.class);
  
  @Deprecated
  public CppOperation2OperationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments bind the pattern slots in order; under the IncQuery API a null argument leaves its
   * slot free, so passing only an Operation returns all of its CPPOperation partners.
   */
  public Collection<CppOperation2OperationMatch> getAllMatches(final Operation pCommonOperation, final CPPOperation pCppOperation) {
    return rawGetAllMatches(new Object[]{pCommonOperation, pCppOperation});
  }
  
  @Override
  protected CppOperation2OperationMatch tupleToMatch(final Tuple t) {
    try {
    	return CppOperation2OperationMatch.newMatch((Operation) t.get(POSITION_COMMONOPERATION), (CPPOperation) t.get(POSITION_CPPOPERATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppOperation2OperationMatch arrayToMatch(final Object[] match) {
    try {
    	return CppOperation2OperationMatch.newMatch((Operation) match[POSITION_COMMONOPERATION], (CPPOperation) match[POSITION_CPPOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppOperation2OperationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This returns a mutable match, unlike arrayToMatch, so its fields can still be set
    	// afterwards.
    	return CppOperation2OperationMatch.newMutableMatch((Operation) match[POSITION_COMMONOPERATION], (CPPOperation) match[POSITION_CPPOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppOperation2OperationMatcher> querySpecification() throws IncQueryException {
    return CppOperation2OperationQuerySpecification.instance();
  }
}
