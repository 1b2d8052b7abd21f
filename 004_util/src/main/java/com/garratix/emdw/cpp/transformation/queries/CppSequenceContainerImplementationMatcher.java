/*
 * Gives typed access to the matches of a query that relates a C++ qualified named element, a C++
 * sequence and an OOPL sequence implementation. A caller gets the matcher through on(engine) and
 * calls getAllMatches with bound or null arguments. The base matcher runs the query and converts
 * each result tuple or array through tupleToMatch, arrayToMatch or arrayToMatchMutable, which cast
 * the values by the POSITION constants and build a match object. Those constants must agree with
 * the parameter order of the specification returned by querySpecification.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLSequenceImplementation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSequence;
import com.garratix.emdw.cpp.transformation.queries.util.CppSequenceContainerImplementationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppSequenceContainerImplementationMatcher extends BaseMatcher<CppSequenceContainerImplementationMatch> {
  public static CppSequenceContainerImplementationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reuses the matcher the engine already holds for this query specification, so repeated calls
    // on one engine share one instance. A new one is built only when the engine returns null.
    CppSequenceContainerImplementationMatcher matcher = (CppSequenceContainerImplementationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppSequenceContainerImplementationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indices into result tuples and parameter arrays. Positions 0, 1 and 2 follow the argument
   * order of getAllMatches.
   */
  private final static int POSITION_CPPELEMENT = 0;
  
  private final static int POSITION_CPPSEQUENCE = 1;
  
  private final static int POSITION_CONTAINERIMPLEMENTATION = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppSequenceContainerImplementationMatcher.class);
  
  /**
   * Builds the matcher directly from the engine and the shared specification, without first
   * looking for an existing matcher as on does.
   */
  @Deprecated
  public CppSequenceContainerImplementationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppSequenceContainerImplementationMatch> getAllMatches(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence, final OOPLSequenceImplementation pContainerImplementation) {
    // The array is filled in the same order as the POSITION constants. A null entry leaves that
    // parameter unbound, so passing three nulls asks for every match.
    return rawGetAllMatches(new Object[]{pCppElement, pCppSequence, pContainerImplementation});
  }
  
  @Override
  protected CppSequenceContainerImplementationMatch tupleToMatch(final Tuple t) {
    try {
    	return CppSequenceContainerImplementationMatch.newMatch((CPPQualifiedNamedElement) t.get(POSITION_CPPELEMENT), (CPPSequence) t.get(POSITION_CPPSEQUENCE), (OOPLSequenceImplementation) t.get(POSITION_CONTAINERIMPLEMENTATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSequenceContainerImplementationMatch arrayToMatch(final Object[] match) {
    try {
    	return CppSequenceContainerImplementationMatch.newMatch((CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (CPPSequence) match[POSITION_CPPSEQUENCE], (OOPLSequenceImplementation) match[POSITION_CONTAINERIMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSequenceContainerImplementationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same casts as arrayToMatch, but the match is built through newMutableMatch instead of
    	// newMatch.
    	return CppSequenceContainerImplementationMatch.newMutableMatch((CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (CPPSequence) match[POSITION_CPPSEQUENCE], (OOPLSequenceImplementation) match[POSITION_CONTAINERIMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Both on and the constructor go through this method, so its IncQueryException is declared by
   * them as well.
   */
  public static IQuerySpecification<CppSequenceContainerImplementationMatcher> querySpecification() throws IncQueryException {
    return CppSequenceContainerImplementationQuerySpecification.instance();
  }
}
