/*
 * Finds pairs of CPPRelation and CPPClassReferenceStorage on an IncQuery engine for the pattern
 * given by CppRelationReferenceStorageQuerySpecification. Callers get the instance through on and
 * then call getAllMatches. Raw results arrive as tuples or arrays, and the conversion methods turn
 * each one into a CppRelationReferenceStorageMatch by reading the relation at position 0 and the
 * storage at position 1. A result that does not have these types is logged and returned as null.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClassReferenceStorage;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPRelation;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppRelationReferenceStorageQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppRelationReferenceStorageMatcher extends BaseMatcher<CppRelationReferenceStorageMatch> {
  /**
   * Uses the matcher the engine already keeps for this specification, and constructs a new one
   * only when none exists, so callers on one engine share it.
   */
  public static CppRelationReferenceStorageMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppRelationReferenceStorageMatcher matcher = (CppRelationReferenceStorageMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppRelationReferenceStorageMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indexes must follow the pattern's parameter order and
   * CppRelationReferenceStorageMatch.toArray; a mismatch would make the casts below fail and every
   * conversion return null.
   */
  private final static int POSITION_CPPRELATION = 0;
  
  private final static int POSITION_CPPREFERENCESTORAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppRelationReferenceStorageMatcher.class);
  
  @Deprecated
  public CppRelationReferenceStorageMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The raw array is built in position order, relation first and then storage.
   */
  public Collection<CppRelationReferenceStorageMatch> getAllMatches(final CPPRelation pCppRelation, final CPPClassReferenceStorage pCppReferenceStorage) {
    return rawGetAllMatches(new Object[]{pCppRelation, pCppReferenceStorage});
  }
  
  @Override
  protected CppRelationReferenceStorageMatch tupleToMatch(final Tuple t) {
    try {
    	return CppRelationReferenceStorageMatch.newMatch((CPPRelation) t.get(POSITION_CPPRELATION), (CPPClassReferenceStorage) t.get(POSITION_CPPREFERENCESTORAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppRelationReferenceStorageMatch arrayToMatch(final Object[] match) {
    try {
    	return CppRelationReferenceStorageMatch.newMatch((CPPRelation) match[POSITION_CPPRELATION], (CPPClassReferenceStorage) match[POSITION_CPPREFERENCESTORAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppRelationReferenceStorageMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppRelationReferenceStorageMatch.newMutableMatch((CPPRelation) match[POSITION_CPPRELATION], (CPPClassReferenceStorage) match[POSITION_CPPREFERENCESTORAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppRelationReferenceStorageMatcher> querySpecification() throws IncQueryException {
    return CppRelationReferenceStorageQuerySpecification.instance();
  }
}
