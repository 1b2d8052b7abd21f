/*
 * Finds matches that pair a UML primitive type with a qualified-name string, using an IncQuery
 * engine. on reuses the engine's matcher for this specification when one is registered and builds
 * one otherwise. getAllMatches passes a two-slot array to the base class. The base class converts
 * engine rows back into typed matches through the three hooks, which cast slot 0 to PrimitiveType
 * and slot 1 to String.
 */
package com.garratix.emdw.cpp.common.queries;

import com.garratix.emdw.cpp.common.queries.util.UmlPrimitiveTypeByQualifiedNameQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.uml2.uml.PrimitiveType;

@SuppressWarnings("all")
public class UmlPrimitiveTypeByQualifiedNameMatcher extends BaseMatcher<UmlPrimitiveTypeByQualifiedNameMatch> {
  /**
   * Only builds a matcher when the engine has none for this specification, so repeated calls reuse
   * one matcher.
   */
  public static UmlPrimitiveTypeByQualifiedNameMatcher on(final IncQueryEngine engine) throws IncQueryException {
    UmlPrimitiveTypeByQualifiedNameMatcher matcher = (UmlPrimitiveTypeByQualifiedNameMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new UmlPrimitiveTypeByQualifiedNameMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indices shared by the conversion hooks. They must keep the order of the array built in
   * getAllMatches: type, then name.
   */
  private final static int POSITION_PRIMITIVETYPE = 0;
  
  private final static int POSITION_QUALIFIEDNAME = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(UmlPrimitiveTypeByQualifiedNameMatcher.class);
  
  @Deprecated
  public UmlPrimitiveTypeByQualifiedNameMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that slot unbound. For example, getAllMatches(null, name) returns the
   * primitive types matching that qualified name.
   */
  public Collection<UmlPrimitiveTypeByQualifiedNameMatch> getAllMatches(final PrimitiveType pPrimitiveType, final String pQualifiedName) {
    return rawGetAllMatches(new Object[]{pPrimitiveType, pQualifiedName});
  }
  
  @Override
  protected UmlPrimitiveTypeByQualifiedNameMatch tupleToMatch(final Tuple t) {
    try {
    	return UmlPrimitiveTypeByQualifiedNameMatch.newMatch((PrimitiveType) t.get(POSITION_PRIMITIVETYPE), (String) t.get(POSITION_QUALIFIEDNAME));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlPrimitiveTypeByQualifiedNameMatch arrayToMatch(final Object[] match) {
    try {
    	return UmlPrimitiveTypeByQualifiedNameMatch.newMatch((PrimitiveType) match[POSITION_PRIMITIVETYPE], (String) match[POSITION_QUALIFIEDNAME]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlPrimitiveTypeByQualifiedNameMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return UmlPrimitiveTypeByQualifiedNameMatch.newMutableMatch((PrimitiveType) match[POSITION_PRIMITIVETYPE], (String) match[POSITION_QUALIFIEDNAME]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the specification singleton, which on also uses as the engine lookup key.
   */
  public static IQuerySpecification<UmlPrimitiveTypeByQualifiedNameMatcher> querySpecification() throws IncQueryException {
    return UmlPrimitiveTypeByQualifiedNameQuerySpecification.instance();
  }
}
