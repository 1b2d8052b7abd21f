/*
 * Gives typed access to the containedElements query. on() returns the matcher the engine already
 * holds for the query or builds a new one. getAllMatches passes a (baseContainer, namedElement)
 * pattern to the base matcher, and the conversion hooks turn raw rows into ContainedElementsMatch
 * objects. Every hook reads a row by the fixed positions 0 and 1, which must agree with the
 * parameter order kept by ContainedElementsMatch.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.ContainedElementsQuerySpecification;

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
public class ContainedElementsMatcher extends BaseMatcher<ContainedElementsMatch> {
  /**
   * Calls the constructor only when the engine's lookup for this specification returns null.
   */
  public static ContainedElementsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ContainedElementsMatcher matcher = (ContainedElementsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ContainedElementsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Row positions follow the parameter order baseContainer, namedElement listed in
   * ContainedElementsMatch.
   */
  private final static int POSITION_BASECONTAINER = 0;
  
  private final static int POSITION_NAMEDELEMENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ContainedElementsMatcher.class);
  
  @Deprecated
  public ContainedElementsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments are placed in the array by position, so their order decides which pattern parameter
   * each one constrains.
   */
  public Collection<ContainedElementsMatch> getAllMatches(final BaseContainer pBaseContainer, final NamedElement pNamedElement) {
    return rawGetAllMatches(new Object[]{pBaseContainer, pNamedElement});
  }
  
  /**
   * If a row entry has the wrong runtime type, the error is logged and the hook returns null
   * instead of throwing.
   */
  @Override
  protected ContainedElementsMatch tupleToMatch(final Tuple t) {
    try {
    	return ContainedElementsMatch.newMatch((BaseContainer) t.get(POSITION_BASECONTAINER), (NamedElement) t.get(POSITION_NAMEDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ContainedElementsMatch arrayToMatch(final Object[] match) {
    try {
    	return ContainedElementsMatch.newMatch((BaseContainer) match[POSITION_BASECONTAINER], (NamedElement) match[POSITION_NAMEDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Builds the match through newMutableMatch, so its fields can later be replaced with set.
   */
  @Override
  protected ContainedElementsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ContainedElementsMatch.newMutableMatch((BaseContainer) match[POSITION_BASECONTAINER], (NamedElement) match[POSITION_NAMEDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Both on() and the constructor obtain the query specification through this method.
   */
  public static IQuerySpecification<ContainedElementsMatcher> querySpecification() throws IncQueryException {
    return ContainedElementsQuerySpecification.instance();
  }
}
