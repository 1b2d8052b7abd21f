/*
 * Gives typed access to results of the cppEntityOperations pattern, each a
 * CppEntityOperationsMatch holding an entity, a C++ qualified named element and an operation. on
 * reuses a matcher the engine already holds for the specification from querySpecification, or
 * builds one. getAllMatches passes its arguments in POSITION order. The converter methods cast
 * each result slot back to its type and wrap it, as an immutable match through newMatch or a
 * mutable one through newMutableMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppEntityOperationsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Entity;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;

@SuppressWarnings("all")
public class CppEntityOperationsMatcher extends BaseMatcher<CppEntityOperationsMatch> {
  /**
   * A new instance is constructed only when the engine has no matcher registered for this
   * specification. Otherwise the existing one is returned.
   */
  public static CppEntityOperationsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppEntityOperationsMatcher matcher = (CppEntityOperationsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppEntityOperationsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Indexes 0 to 2 must agree with the parameterNames order of CppEntityOperationsMatch and with
   * the array built in getAllMatches.
   */
  private final static int POSITION_XTENTITY = 0;
  
  private final static int POSITION_CPPELEMENT = 1;
  
  private final static int POSITION_OPERATION = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppEntityOperationsMatcher.class);
  
  @Deprecated
  public CppEntityOperationsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppEntityOperationsMatch> getAllMatches(final Entity pXtEntity, final CPPQualifiedNamedElement pCppElement, final Operation pOperation) {
    return rawGetAllMatches(new Object[]{pXtEntity, pCppElement, pOperation});
  }
  
  @Override
  protected CppEntityOperationsMatch tupleToMatch(final Tuple t) {
    try {
    	// A ClassCastException from any of the three casts is logged and turned into a null
    	// result. Null slots pass the casts and give null fields.
    	return CppEntityOperationsMatch.newMatch((Entity) t.get(POSITION_XTENTITY), (CPPQualifiedNamedElement) t.get(POSITION_CPPELEMENT), (Operation) t.get(POSITION_OPERATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEntityOperationsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppEntityOperationsMatch.newMatch((Entity) match[POSITION_XTENTITY], (CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (Operation) match[POSITION_OPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEntityOperationsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Returns a match whose fields can later be changed through set, unlike the result of
    	// arrayToMatch.
    	return CppEntityOperationsMatch.newMutableMatch((Entity) match[POSITION_XTENTITY], (CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (Operation) match[POSITION_OPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppEntityOperationsMatcher> querySpecification() throws IncQueryException {
    return CppEntityOperationsQuerySpecification.instance();
  }
}
