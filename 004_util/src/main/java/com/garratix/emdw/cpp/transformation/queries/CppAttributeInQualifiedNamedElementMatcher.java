/*
 * Gives typed access to the IncQuery pattern that pairs a CPPAttribute with a
 * CPPQualifiedNamedElement container. Callers get an instance through on(engine), which reuses a
 * matcher the engine already holds for the same query specification. getAllMatches packs its
 * filter values in the fixed order attribute then container, and the inherited BaseMatcher turns
 * each engine result back into a CppAttributeInQualifiedNamedElementMatch through the conversion
 * hooks below.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPAttribute;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppAttributeInQualifiedNamedElementQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppAttributeInQualifiedNamedElementMatcher extends BaseMatcher<CppAttributeInQualifiedNamedElementMatch> {
  /**
   * Asks the engine for a matcher already registered under querySpecification() and builds a new
   * one only when that lookup returns null, so repeated calls on one engine can share an instance.
   */
  public static CppAttributeInQualifiedNamedElementMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppAttributeInQualifiedNamedElementMatcher matcher = (CppAttributeInQualifiedNamedElementMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppAttributeInQualifiedNamedElementMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indices into tuples and arrays; they must agree with the attribute-then-container order
   * used by getAllMatches and by the match class.
   */
  private final static int POSITION_CPPATTRIBUTE = 0;
  
  private final static int POSITION_CONTAINER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppAttributeInQualifiedNamedElementMatcher.class);
  
  @Deprecated
  public CppAttributeInQualifiedNamedElementMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Wraps the two filters in an array in slot order and delegates to rawGetAllMatches; under the
   * IncQuery matcher API a null argument leaves its slot unbound.
   */
  public Collection<CppAttributeInQualifiedNamedElementMatch> getAllMatches(final CPPAttribute pCppAttribute, final CPPQualifiedNamedElement pContainer) {
    return rawGetAllMatches(new Object[]{pCppAttribute, pContainer});
  }
  
  @Override
  protected CppAttributeInQualifiedNamedElementMatch tupleToMatch(final Tuple t) {
    // Casts each tuple slot to its parameter type and builds an immutable match; a wrongly typed
    // slot is logged and yields null instead of an exception.
    try {
    	return CppAttributeInQualifiedNamedElementMatch.newMatch((CPPAttribute) t.get(POSITION_CPPATTRIBUTE), (CPPQualifiedNamedElement) t.get(POSITION_CONTAINER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppAttributeInQualifiedNamedElementMatch arrayToMatch(final Object[] match) {
    try {
    	return CppAttributeInQualifiedNamedElementMatch.newMatch((CPPAttribute) match[POSITION_CPPATTRIBUTE], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same casts as arrayToMatch, but the result is mutable, so its fields can still be changed
   * through set.
   */
  @Override
  protected CppAttributeInQualifiedNamedElementMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppAttributeInQualifiedNamedElementMatch.newMutableMatch((CPPAttribute) match[POSITION_CPPATTRIBUTE], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the specification's shared instance; an IncQueryException raised there propagates to
   * on and to the constructor.
   */
  public static IQuerySpecification<CppAttributeInQualifiedNamedElementMatcher> querySpecification() throws IncQueryException {
    return CppAttributeInQualifiedNamedElementQuerySpecification.instance();
  }
}
