/*
 * Gives typed access to the matches of the cppSequenceType query, whose four values are a C++
 * qualified named element, a typed element, a C++ sequence and an OOPL data type. on(engine)
 * returns the engine's existing matcher or builds one, and getAllMatches passes bound or null
 * values to the base matcher. Results come back through tupleToMatch, arrayToMatch or
 * arrayToMatchMutable, which cast each slot by the POSITION constants into a CppSequenceTypeMatch.
 * Those constants must follow the parameter order that CppSequenceTypeMatch.toArray uses.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLDataType;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSequence;
import com.garratix.emdw.cpp.transformation.queries.util.CppSequenceTypeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.CommonElement;

@SuppressWarnings("all")
public class CppSequenceTypeMatcher extends BaseMatcher<CppSequenceTypeMatch> {
  public static CppSequenceTypeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Asks the engine for a matcher already registered for this specification. Only when that
    // lookup returns null is a new one built, so one engine shares a single instance.
    CppSequenceTypeMatcher matcher = (CppSequenceTypeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppSequenceTypeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slots 0 to 3 match the order cppElement, typedElement, cppSequence, ooplType used by
   * CppSequenceTypeMatch.
   */
  private final static int POSITION_CPPELEMENT = 0;
  
  private final static int POSITION_TYPEDELEMENT = 1;
  
  private final static int POSITION_CPPSEQUENCE = 2;
  
  private final static int POSITION_OOPLTYPE = 3;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppSequenceTypeMatcher.class);
  
  @Deprecated
  public CppSequenceTypeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppSequenceTypeMatch> getAllMatches(final CPPQualifiedNamedElement pCppElement, final CommonElement pTypedElement, final CPPSequence pCppSequence, final OOPLDataType pOoplType) {
    // A null argument leaves its parameter unbound. For example, passing only a CPPSequence and
    // three nulls returns every match with that sequence.
    return rawGetAllMatches(new Object[]{pCppElement, pTypedElement, pCppSequence, pOoplType});
  }
  
  @Override
  protected CppSequenceTypeMatch tupleToMatch(final Tuple t) {
    try {
    	return CppSequenceTypeMatch.newMatch((CPPQualifiedNamedElement) t.get(POSITION_CPPELEMENT), (CommonElement) t.get(POSITION_TYPEDELEMENT), (CPPSequence) t.get(POSITION_CPPSEQUENCE), (OOPLDataType) t.get(POSITION_OOPLTYPE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSequenceTypeMatch arrayToMatch(final Object[] match) {
    try {
    	return CppSequenceTypeMatch.newMatch((CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (CommonElement) match[POSITION_TYPEDELEMENT], (CPPSequence) match[POSITION_CPPSEQUENCE], (OOPLDataType) match[POSITION_OOPLTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSequenceTypeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Builds a mutable match, whose fields can later be changed through set.
    	return CppSequenceTypeMatch.newMutableMatch((CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (CommonElement) match[POSITION_TYPEDELEMENT], (CPPSequence) match[POSITION_CPPSEQUENCE], (OOPLDataType) match[POSITION_OOPLTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * The same specification instance that CppSequenceTypeMatch.specification returns, so matches
   * and matcher refer to one query.
   */
  public static IQuerySpecification<CppSequenceTypeMatcher> querySpecification() throws IncQueryException {
    return CppSequenceTypeQuerySpecification.instance();
  }
}
