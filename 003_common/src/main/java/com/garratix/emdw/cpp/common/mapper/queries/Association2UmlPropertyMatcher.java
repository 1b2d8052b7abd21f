/*
 * Finds results of the association2UmlProperty pattern on an IncQueryEngine and turns the engine's
 * raw rows into Association2UmlPropertyMatch objects. Callers get an instance through on, then
 * pass a umlProperty and an xtumlAssociation to getAllMatches. They receive immutable matches
 * built by tupleToMatch, and the array converters do the same job for Object[] rows. Every
 * converter reads slot 0 as the Element and slot 1 as the XTAssociation.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Association2UmlPropertyQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTAssociation;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class Association2UmlPropertyMatcher extends BaseMatcher<Association2UmlPropertyMatch> {
  public static Association2UmlPropertyMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reuses the matcher the engine already holds for this specification, and the cast assumes
    // that matcher is of this class. A new one is built only when none is found.
    Association2UmlPropertyMatcher matcher = (Association2UmlPropertyMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new Association2UmlPropertyMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must agree with the order of Association2UmlPropertyMatch.parameterNames and toArray.
   */
  private final static int POSITION_UMLPROPERTY = 0;
  
  private final static int POSITION_XTUMLASSOCIATION = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(Association2UmlPropertyMatcher.class);
  
  @Deprecated
  public Association2UmlPropertyMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<Association2UmlPropertyMatch> getAllMatches(final Element pUmlProperty, final XTAssociation pXtumlAssociation) {
    // Arguments go in as a positional array in POSITION order. In the IncQuery API a null argument
    // leaves that parameter unbound, so getAllMatches(null, null) returns every match.
    return rawGetAllMatches(new Object[]{pUmlProperty, pXtumlAssociation});
  }
  
  @Override
  protected Association2UmlPropertyMatch tupleToMatch(final Tuple t) {
    try {
    	return Association2UmlPropertyMatch.newMatch((Element) t.get(POSITION_UMLPROPERTY), (XTAssociation) t.get(POSITION_XTUMLASSOCIATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Association2UmlPropertyMatch arrayToMatch(final Object[] match) {
    try {
    	return Association2UmlPropertyMatch.newMatch((Element) match[POSITION_UMLPROPERTY], (XTAssociation) match[POSITION_XTUMLASSOCIATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Association2UmlPropertyMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same conversion as arrayToMatch, but it goes through newMutableMatch, so the result
    	// accepts set.
    	return Association2UmlPropertyMatch.newMutableMatch((Element) match[POSITION_UMLPROPERTY], (XTAssociation) match[POSITION_XTUMLASSOCIATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<Association2UmlPropertyMatcher> querySpecification() throws IncQueryException {
    return Association2UmlPropertyQuerySpecification.instance();
  }
}
