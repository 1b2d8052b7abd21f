/*
 * Runs the cppOperationInQualifiedNamedElement query on an IncQueryEngine and returns its results
 * as CppOperationInQualifiedNamedElementMatch objects. The on method first asks the engine for a
 * matcher already registered for the same query specification and builds one only if there is
 * none. Raw tuples and arrays from the base matcher are turned into matches through the position
 * constants, which follow the match class's parameter order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppOperationInQualifiedNamedElementQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppOperationInQualifiedNamedElementMatcher extends BaseMatcher<CppOperationInQualifiedNamedElementMatch> {
  public static CppOperationInQualifiedNamedElementMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reusing the matcher that the engine already holds means repeated calls share one matcher per
    // engine instead of creating another each time.
    CppOperationInQualifiedNamedElementMatcher matcher = (CppOperationInQualifiedNamedElementMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppOperationInQualifiedNamedElementMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index 0 and index 1 must agree with the order of parameterNames and toArray in the match
   * class.
   */
  private final static int POSITION_CPPOPERATION = 0;
  
  private final static int POSITION_CONTAINER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppOperationInQualifiedNamedElementMatcher.class);
  
  /**
   * Still public but deprecated; the on method reuses an existing matcher, so it is the one to
   * prefer.
   */
  @Deprecated
  public CppOperationInQualifiedNamedElementMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments are packed in positional order, and the base matcher treats a null entry as
   * unbound. For example, getAllMatches(op, null) returns every match whose cppOperation is op.
   */
  public Collection<CppOperationInQualifiedNamedElementMatch> getAllMatches(final CPPOperation pCppOperation, final CPPQualifiedNamedElement pContainer) {
    return rawGetAllMatches(new Object[]{pCppOperation, pContainer});
  }
  
  @Override
  protected CppOperationInQualifiedNamedElementMatch tupleToMatch(final Tuple t) {
    try {
    	return CppOperationInQualifiedNamedElementMatch.newMatch((CPPOperation) t.get(POSITION_CPPOPERATION), (CPPQualifiedNamedElement) t.get(POSITION_CONTAINER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppOperationInQualifiedNamedElementMatch arrayToMatch(final Object[] match) {
    try {
    	return CppOperationInQualifiedNamedElementMatch.newMatch((CPPOperation) match[POSITION_CPPOPERATION], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same conversion as arrayToMatch, but the result is a Mutable match that accepts set.
   */
  @Override
  protected CppOperationInQualifiedNamedElementMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppOperationInQualifiedNamedElementMatch.newMutableMatch((CPPOperation) match[POSITION_CPPOPERATION], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Throws IncQueryException when the specification cannot be obtained, which is also why the on
   * method and the constructor declare it.
   */
  public static IQuerySpecification<CppOperationInQualifiedNamedElementMatcher> querySpecification() throws IncQueryException {
    return CppOperationInQualifiedNamedElementQuerySpecification.instance();
  }
}
