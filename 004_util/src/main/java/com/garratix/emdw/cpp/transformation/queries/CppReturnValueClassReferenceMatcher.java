/*
 * Gives typed access to the query in CppReturnValueClassReferenceQuerySpecification, whose results
 * are triples of a CPPOperation, its CPPReturnValue and an OOPLDataType. on hands back the
 * engine's existing matcher for the specification, or a new one when the engine has none.
 * getAllMatches sends its three arguments to the base class as an array in parameter order. The
 * base class feeds engine tuples and arrays through tupleToMatch, arrayToMatch and
 * arrayToMatchMutable, which read each value at its POSITION index to rebuild typed matches.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLDataType;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPReturnValue;
import com.garratix.emdw.cpp.transformation.queries.util.CppReturnValueClassReferenceQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppReturnValueClassReferenceMatcher extends BaseMatcher<CppReturnValueClassReferenceMatch> {
  /**
   * The engine is asked first so that a matcher it already holds for this specification is reused.
   * The constructor runs only when the engine reports none.
   */
  public static CppReturnValueClassReferenceMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppReturnValueClassReferenceMatcher matcher = (CppReturnValueClassReferenceMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppReturnValueClassReferenceMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot 0 is the operation, slot 1 the return value and slot 2 the class reference, the same
   * order as CppReturnValueClassReferenceMatch.toArray.
   */
  private final static int POSITION_CPPOPERATION = 0;
  
  private final static int POSITION_CPPRETURNVALUE = 1;
  
  private final static int POSITION_CLASSREFERENCE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppReturnValueClassReferenceMatcher.class);
  
  @Deprecated
  public CppReturnValueClassReferenceMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Any argument may be null to leave that parameter unbound. For example, getAllMatches(op, null,
   * null) lists every return value and class reference found for op.
   */
  public Collection<CppReturnValueClassReferenceMatch> getAllMatches(final CPPOperation pCppOperation, final CPPReturnValue pCppReturnValue, final OOPLDataType pClassReference) {
    return rawGetAllMatches(new Object[]{pCppOperation, pCppReturnValue, pClassReference});
  }
  
  @Override
  protected CppReturnValueClassReferenceMatch tupleToMatch(final Tuple t) {
    try {
    	// Casts all three slots. An element of the wrong type makes the method log the
    	// ClassCastException and return null instead of a match.
    	return CppReturnValueClassReferenceMatch.newMatch((CPPOperation) t.get(POSITION_CPPOPERATION), (CPPReturnValue) t.get(POSITION_CPPRETURNVALUE), (OOPLDataType) t.get(POSITION_CLASSREFERENCE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppReturnValueClassReferenceMatch arrayToMatch(final Object[] match) {
    try {
    	// Builds an immutable match from an array laid out by the POSITION constants, with the
    	// same logging and null result on a type mismatch.
    	return CppReturnValueClassReferenceMatch.newMatch((CPPOperation) match[POSITION_CPPOPERATION], (CPPReturnValue) match[POSITION_CPPRETURNVALUE], (OOPLDataType) match[POSITION_CLASSREFERENCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppReturnValueClassReferenceMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same as arrayToMatch except that the returned match accepts set calls.
    	return CppReturnValueClassReferenceMatch.newMutableMatch((CPPOperation) match[POSITION_CPPOPERATION], (CPPReturnValue) match[POSITION_CPPRETURNVALUE], (OOPLDataType) match[POSITION_CLASSREFERENCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Every matcher of this class is created against this single specification instance, so a
   * failure in instance() blocks both on and the constructor.
   */
  public static IQuerySpecification<CppReturnValueClassReferenceMatcher> querySpecification() throws IncQueryException {
    return CppReturnValueClassReferenceQuerySpecification.instance();
  }
}
