/*
 * Gives typed access to the cppNameCollision query. on() returns the matcher the engine already
 * holds for the query or builds a new one. getAllMatches passes a (baseContainer, namedElement1,
 * namedElement2) pattern to the base matcher, and the three conversion hooks turn raw rows into
 * CppNameCollisionMatch objects. Every hook reads a row by positions 0, 1 and 2, which must agree
 * with the parameter order in CppNameCollisionMatch.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.CppNameCollisionQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.BaseContainer;
import org.eclipse.papyrusrt.xtumlrt.common.NamedElement;

@SuppressWarnings("all")
public class CppNameCollisionMatcher extends BaseMatcher<CppNameCollisionMatch> {
  /**
   * Calls the constructor only when the engine's lookup for this specification returns null.
   */
  public static CppNameCollisionMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppNameCollisionMatcher matcher = (CppNameCollisionMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppNameCollisionMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Row positions follow the order baseContainer, namedElement1, namedElement2 listed in
   * CppNameCollisionMatch.
   */
  private final static int POSITION_BASECONTAINER = 0;
  
  private final static int POSITION_NAMEDELEMENT1 = 1;
  
  private final static int POSITION_NAMEDELEMENT2 = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppNameCollisionMatcher.class);
  
  @Deprecated
  public CppNameCollisionMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments are placed in the array by position, so passing the two elements in swapped order
   * constrains the opposite pattern parameters.
   */
  public Collection<CppNameCollisionMatch> getAllMatches(final BaseContainer pBaseContainer, final NamedElement pNamedElement1, final NamedElement pNamedElement2) {
    return rawGetAllMatches(new Object[]{pBaseContainer, pNamedElement1, pNamedElement2});
  }
  
  /**
   * If any of the three entries has the wrong runtime type, the error is logged and the hook
   * returns null instead of throwing.
   */
  @Override
  protected CppNameCollisionMatch tupleToMatch(final Tuple t) {
    try {
    	return CppNameCollisionMatch.newMatch((BaseContainer) t.get(POSITION_BASECONTAINER), (NamedElement) t.get(POSITION_NAMEDELEMENT1), (NamedElement) t.get(POSITION_NAMEDELEMENT2));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Builds an immutable match through newMatch, with the same null-on-failure handling as
   * tupleToMatch.
   */
  @Override
  protected CppNameCollisionMatch arrayToMatch(final Object[] match) {
    try {
    	return CppNameCollisionMatch.newMatch((BaseContainer) match[POSITION_BASECONTAINER], (NamedElement) match[POSITION_NAMEDELEMENT1], (NamedElement) match[POSITION_NAMEDELEMENT2]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Builds the match through newMutableMatch, so its fields can later be replaced with set.
   */
  @Override
  protected CppNameCollisionMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppNameCollisionMatch.newMutableMatch((BaseContainer) match[POSITION_BASECONTAINER], (NamedElement) match[POSITION_NAMEDELEMENT1], (NamedElement) match[POSITION_NAMEDELEMENT2]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Both on() and the constructor obtain the query specification through this method.
   */
  public static IQuerySpecification<CppNameCollisionMatcher> querySpecification() throws IncQueryException {
    return CppNameCollisionQuerySpecification.instance();
  }
}
