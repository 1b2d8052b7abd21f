/*
 * Runs the cppElementSequence query on an IncQueryEngine and converts its raw results into
 * CppElementSequenceMatch pairs. on(engine) reuses the matcher the engine already has for this
 * specification or creates one, and every conversion reads values through the two POSITION_
 * constants.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSequence;
import com.garratix.emdw.cpp.transformation.queries.util.CppElementSequenceQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppElementSequenceMatcher extends BaseMatcher<CppElementSequenceMatch> {
  /**
   * Creates a new matcher only when getExistingMatcher returns null for this specification.
   */
  public static CppElementSequenceMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppElementSequenceMatcher matcher = (CppElementSequenceMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppElementSequenceMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must follow the order of the match class's toArray and parameterNames.
   */
  private final static int POSITION_CPPELEMENT = 0;
  
  private final static int POSITION_CPPSEQUENCE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppElementSequenceMatcher.class);
  
  @Deprecated
  public CppElementSequenceMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments are positional and a null one stays unbound, so getAllMatches(e, null) returns every
   * sequence matched with element e.
   */
  public Collection<CppElementSequenceMatch> getAllMatches(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence) {
    return rawGetAllMatches(new Object[]{pCppElement, pCppSequence});
  }
  
  @Override
  protected CppElementSequenceMatch tupleToMatch(final Tuple t) {
    try {
    	return CppElementSequenceMatch.newMatch((CPPQualifiedNamedElement) t.get(POSITION_CPPELEMENT), (CPPSequence) t.get(POSITION_CPPSEQUENCE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppElementSequenceMatch arrayToMatch(final Object[] match) {
    try {
    	return CppElementSequenceMatch.newMatch((CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (CPPSequence) match[POSITION_CPPSEQUENCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppElementSequenceMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppElementSequenceMatch.newMutableMatch((CPPQualifiedNamedElement) match[POSITION_CPPELEMENT], (CPPSequence) match[POSITION_CPPSEQUENCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppElementSequenceMatcher> querySpecification() throws IncQueryException {
    return CppElementSequenceQuerySpecification.instance();
  }
}
