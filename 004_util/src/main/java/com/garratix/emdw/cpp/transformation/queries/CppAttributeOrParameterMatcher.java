/*
 * Gives typed access to the cppAttributeOrParameter pattern, whose results pair a container
 * element with a contained element, both CPPQualifiedNamedElement. on(engine) hands out the
 * matcher the engine already keeps for this specification or makes a new one. getAllMatches passes
 * filters in container-then-element order. The conversion hooks turn each raw result, from a tuple
 * or from an array, into a CppAttributeOrParameterMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppAttributeOrParameterQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppAttributeOrParameterMatcher extends BaseMatcher<CppAttributeOrParameterMatch> {
  /**
   * Uses the existing matcher when the engine has one for querySpecification(); a null lookup
   * leads to the constructor.
   */
  public static CppAttributeOrParameterMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppAttributeOrParameterMatcher matcher = (CppAttributeOrParameterMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppAttributeOrParameterMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Container is slot 0 and element is slot 1. Both slots have the same type, so a swap would not
   * fail a cast and would silently query the reverse relation.
   */
  private final static int POSITION_CONTAINERELEMENT = 0;
  
  private final static int POSITION_CPPELEMENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppAttributeOrParameterMatcher.class);
  
  @Deprecated
  public CppAttributeOrParameterMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Both filters go into one array in slot order; null leaves a slot unbound.
   */
  public Collection<CppAttributeOrParameterMatch> getAllMatches(final CPPQualifiedNamedElement pContainerElement, final CPPQualifiedNamedElement pCppElement) {
    return rawGetAllMatches(new Object[]{pContainerElement, pCppElement});
  }
  
  @Override
  protected CppAttributeOrParameterMatch tupleToMatch(final Tuple t) {
    try {
    	// On a ClassCastException the error is logged and null is returned instead of a match.
    	return CppAttributeOrParameterMatch.newMatch((CPPQualifiedNamedElement) t.get(POSITION_CONTAINERELEMENT), (CPPQualifiedNamedElement) t.get(POSITION_CPPELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppAttributeOrParameterMatch arrayToMatch(final Object[] match) {
    try {
    	// Array counterpart of tupleToMatch, giving an immutable match.
    	return CppAttributeOrParameterMatch.newMatch((CPPQualifiedNamedElement) match[POSITION_CONTAINERELEMENT], (CPPQualifiedNamedElement) match[POSITION_CPPELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppAttributeOrParameterMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Gives a mutable match whose fields set can still change.
    	return CppAttributeOrParameterMatch.newMutableMatch((CPPQualifiedNamedElement) match[POSITION_CONTAINERELEMENT], (CPPQualifiedNamedElement) match[POSITION_CPPELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the shared specification; an IncQueryException thrown here is passed on to the
   * callers.
   */
  public static IQuerySpecification<CppAttributeOrParameterMatcher> querySpecification() throws IncQueryException {
    return CppAttributeOrParameterQuerySpecification.instance();
  }
}
