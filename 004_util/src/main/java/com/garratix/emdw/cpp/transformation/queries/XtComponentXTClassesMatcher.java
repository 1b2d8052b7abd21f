/*
 * Wraps the xtComponentXTClasses query so that its results arrive as XtComponentXTClassesMatch
 * pairs of an XTComponent and an XTClass. on reuses or creates the engine's matcher, and
 * getAllMatches binds either parameter by position. The converters then rebuild typed matches from
 * raw tuples and arrays using the POSITION constants. A slot of the wrong type is logged and gives
 * null rather than a match.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtComponentXTClassesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public class XtComponentXTClassesMatcher extends BaseMatcher<XtComponentXTClassesMatch> {
  public static XtComponentXTClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast is needed because the engine returns the general matcher type; a new matcher is
    // built only when none is cached.
    XtComponentXTClassesMatcher matcher = (XtComponentXTClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtComponentXTClassesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The XTComponent is in slot 0 and the XTClass in slot 1. The packing in getAllMatches and every
   * converter rely on these indexes.
   */
  private final static int POSITION_XTCOMPONENT = 0;
  
  private final static int POSITION_XTCLASS = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtComponentXTClassesMatcher.class);
  
  @Deprecated
  public XtComponentXTClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<XtComponentXTClassesMatch> getAllMatches(final XTComponent pXtComponent, final XTClass pXtClass) {
    // A null argument leaves that parameter unbound, so getAllMatches(component, null) returns
    // every class paired with that component.
    return rawGetAllMatches(new Object[]{pXtComponent, pXtClass});
  }
  
  @Override
  protected XtComponentXTClassesMatch tupleToMatch(final Tuple t) {
    try {
    	// A wrong slot type causes a ClassCastException, which is logged and turned into a null
    	// return.
    	return XtComponentXTClassesMatch.newMatch((XTComponent) t.get(POSITION_XTCOMPONENT), (XTClass) t.get(POSITION_XTCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtComponentXTClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return XtComponentXTClassesMatch.newMatch((XTComponent) match[POSITION_XTCOMPONENT], (XTClass) match[POSITION_XTCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtComponentXTClassesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Only this converter creates a Mutable match; tupleToMatch and arrayToMatch create
    	// immutable ones.
    	return XtComponentXTClassesMatch.newMutableMatch((XTComponent) match[POSITION_XTCOMPONENT], (XTClass) match[POSITION_XTCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtComponentXTClassesMatcher> querySpecification() throws IncQueryException {
    return XtComponentXTClassesQuerySpecification.instance();
  }
}
