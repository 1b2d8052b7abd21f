/*
 * Queries an IncQueryEngine for results of the attribute2UmlProperty pattern and wraps each raw
 * row as an Attribute2UmlPropertyMatch. Callers obtain a matcher through on and call getAllMatches
 * with a umlProperty and an xtumlAttribute. Results come back as immutable matches from
 * tupleToMatch, and the array converters build matches from Object[] rows. Every converter reads
 * index 0 as the Element and index 1 as the Attribute.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Attribute2UmlPropertyQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Attribute;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class Attribute2UmlPropertyMatcher extends BaseMatcher<Attribute2UmlPropertyMatch> {
  public static Attribute2UmlPropertyMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Returns the engine's existing matcher for this specification when there is one, cast to this
    // class; otherwise a new one is constructed.
    Attribute2UmlPropertyMatcher matcher = (Attribute2UmlPropertyMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new Attribute2UmlPropertyMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These positions must match the order of Attribute2UmlPropertyMatch.parameterNames and toArray.
   */
  private final static int POSITION_UMLPROPERTY = 0;
  
  private final static int POSITION_XTUMLATTRIBUTE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(Attribute2UmlPropertyMatcher.class);
  
  @Deprecated
  public Attribute2UmlPropertyMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<Attribute2UmlPropertyMatch> getAllMatches(final Element pUmlProperty, final Attribute pXtumlAttribute) {
    // Arguments are packed in POSITION order. A null argument leaves that parameter unbound in the
    // IncQuery API, so getAllMatches(null, null) lists all matches.
    return rawGetAllMatches(new Object[]{pUmlProperty, pXtumlAttribute});
  }
  
  @Override
  protected Attribute2UmlPropertyMatch tupleToMatch(final Tuple t) {
    try {
    	return Attribute2UmlPropertyMatch.newMatch((Element) t.get(POSITION_UMLPROPERTY), (Attribute) t.get(POSITION_XTUMLATTRIBUTE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Attribute2UmlPropertyMatch arrayToMatch(final Object[] match) {
    try {
    	return Attribute2UmlPropertyMatch.newMatch((Element) match[POSITION_UMLPROPERTY], (Attribute) match[POSITION_XTUMLATTRIBUTE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Attribute2UmlPropertyMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Like arrayToMatch, but builds a mutable match through newMutableMatch.
    	return Attribute2UmlPropertyMatch.newMutableMatch((Element) match[POSITION_UMLPROPERTY], (Attribute) match[POSITION_XTUMLATTRIBUTE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<Attribute2UmlPropertyMatcher> querySpecification() throws IncQueryException {
    return Attribute2UmlPropertyQuerySpecification.instance();
  }
}
