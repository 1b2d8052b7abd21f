/*
 * Gives typed access to the cppAttributeOrParameterForInclude pattern, whose results pair a
 * CPPSourceFile header with a CPPQualifiedNamedElement. on(engine) returns the engine's existing
 * matcher for this specification or creates one. getAllMatches sends filter values to the engine
 * in header-then-element order. The overridden hooks rebuild each raw result, whether it arrives
 * as a tuple or an array, into a CppAttributeOrParameterForIncludeMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSourceFile;
import com.garratix.emdw.cpp.transformation.queries.util.CppAttributeOrParameterForIncludeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppAttributeOrParameterForIncludeMatcher extends BaseMatcher<CppAttributeOrParameterForIncludeMatch> {
  /**
   * Reuses the matcher the engine returns for querySpecification() and falls back to the
   * constructor only when none exists yet.
   */
  public static CppAttributeOrParameterForIncludeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppAttributeOrParameterForIncludeMatcher matcher = (CppAttributeOrParameterForIncludeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppAttributeOrParameterForIncludeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Header is slot 0 and element is slot 1, matching the order of the match class's toArray and
   * parameterNames.
   */
  private final static int POSITION_CONTAINERHEADER = 0;
  
  private final static int POSITION_CPPELEMENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppAttributeOrParameterForIncludeMatcher.class);
  
  @Deprecated
  public CppAttributeOrParameterForIncludeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The array must list the header first; swapping the arguments would filter on the wrong slots.
   * A null argument leaves that slot free.
   */
  public Collection<CppAttributeOrParameterForIncludeMatch> getAllMatches(final CPPSourceFile pContainerHeader, final CPPQualifiedNamedElement pCppElement) {
    return rawGetAllMatches(new Object[]{pContainerHeader, pCppElement});
  }
  
  @Override
  protected CppAttributeOrParameterForIncludeMatch tupleToMatch(final Tuple t) {
    // A slot of the wrong type is caught as ClassCastException, logged, and turned into a null
    // result rather than thrown.
    try {
    	return CppAttributeOrParameterForIncludeMatch.newMatch((CPPSourceFile) t.get(POSITION_CONTAINERHEADER), (CPPQualifiedNamedElement) t.get(POSITION_CPPELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppAttributeOrParameterForIncludeMatch arrayToMatch(final Object[] match) {
    try {
    	// Builds an immutable match from a plain array, using the same slot indices as the tuple
    	// path.
    	return CppAttributeOrParameterForIncludeMatch.newMatch((CPPSourceFile) match[POSITION_CONTAINERHEADER], (CPPQualifiedNamedElement) match[POSITION_CPPELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppAttributeOrParameterForIncludeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Builds a mutable match, so the caller can still change the fields through set.
    	return CppAttributeOrParameterForIncludeMatch.newMutableMatch((CPPSourceFile) match[POSITION_CONTAINERHEADER], (CPPQualifiedNamedElement) match[POSITION_CPPELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Shared specification instance; its IncQueryException reaches the callers of on and the
   * constructor.
   */
  public static IQuerySpecification<CppAttributeOrParameterForIncludeMatcher> querySpecification() throws IncQueryException {
    return CppAttributeOrParameterForIncludeQuerySpecification.instance();
  }
}
