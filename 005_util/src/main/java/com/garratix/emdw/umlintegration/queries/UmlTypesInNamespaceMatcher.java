/*
 * Wraps the umlTypesInNamespace query in typed form. on() hands out the matcher for an engine.
 * getAllMatches passes a (type, namespace, name) pattern to the base matcher. The three conversion
 * hooks turn the engine's raw rows into UmlTypesInNamespaceMatch objects. Every hook reads a row
 * by the fixed positions 0, 1 and 2, which must agree with the type, namespace, name order that
 * the query specification declares.
 */
package com.garratix.emdw.umlintegration.queries;

import com.garratix.emdw.umlintegration.queries.util.UmlTypesInNamespaceQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Type;

@SuppressWarnings("all")
public class UmlTypesInNamespaceMatcher extends BaseMatcher<UmlTypesInNamespaceMatch> {
  /**
   * Asks the engine for a matcher it already holds for this query specification, and calls the
   * constructor only when that lookup returns null.
   */
  public static UmlTypesInNamespaceMatcher on(final IncQueryEngine engine) throws IncQueryException {
    UmlTypesInNamespaceMatcher matcher = (UmlTypesInNamespaceMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new UmlTypesInNamespaceMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of each parameter in a raw match row. 0, 1 and 2 follow the type, namespace, name order
   * of the specification's parameter list.
   */
  private final static int POSITION_TYPE = 0;
  
  private final static int POSITION_NAMESPACE = 1;
  
  private final static int POSITION_NAME = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(UmlTypesInNamespaceMatcher.class);
  
  @Deprecated
  public UmlTypesInNamespaceMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The array is built in position order, so the order of the arguments decides which query
   * parameter each value constrains.
   */
  public Collection<UmlTypesInNamespaceMatch> getAllMatches(final Type pType, final Namespace pNamespace, final String pName) {
    return rawGetAllMatches(new Object[]{pType, pNamespace, pName});
  }
  
  /**
   * If a row entry has the wrong runtime type, the ClassCastException is logged and this hook
   * returns null instead of throwing.
   */
  @Override
  protected UmlTypesInNamespaceMatch tupleToMatch(final Tuple t) {
    try {
    	return UmlTypesInNamespaceMatch.newMatch((Type) t.get(POSITION_TYPE), (Namespace) t.get(POSITION_NAMESPACE), (String) t.get(POSITION_NAME));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlTypesInNamespaceMatch arrayToMatch(final Object[] match) {
    try {
    	return UmlTypesInNamespaceMatch.newMatch((Type) match[POSITION_TYPE], (Namespace) match[POSITION_NAMESPACE], (String) match[POSITION_NAME]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Uses the same casts and the same null-on-failure handling as arrayToMatch, but builds the
   * match through newMutableMatch instead of newMatch.
   */
  @Override
  protected UmlTypesInNamespaceMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return UmlTypesInNamespaceMatch.newMutableMatch((Type) match[POSITION_TYPE], (Namespace) match[POSITION_NAMESPACE], (String) match[POSITION_NAME]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Both on() and the constructor reach the specification through this method, which returns the
   * lazily created instance held by the specification class.
   */
  public static IQuerySpecification<UmlTypesInNamespaceMatcher> querySpecification() throws IncQueryException {
    return UmlTypesInNamespaceQuerySpecification.instance();
  }
}
