/*
 * Runs the xtModelXTClasses query on an IncQueryEngine and converts raw result rows into
 * XtModelXTClassesMatch objects. on returns the matcher the engine already registers for this
 * specification, or else constructs one. getAllMatches passes its two arguments in parameter order
 * to the base class. The converters then cast slot 0 to Model and slot 1 to XTClass when building
 * immutable or mutable rows.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtModelXTClassesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Model;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class XtModelXTClassesMatcher extends BaseMatcher<XtModelXTClassesMatch> {
  public static XtModelXTClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The engine's existing matcher for this specification is reused; a new one is constructed
    // only when none is registered.
    XtModelXTClassesMatcher matcher = (XtModelXTClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtModelXTClassesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot 0 holds the Model and slot 1 the XTClass, matching the parameter order of the match
   * class.
   */
  private final static int POSITION_XTMODEL = 0;
  
  private final static int POSITION_XTCLASS = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtModelXTClassesMatcher.class);
  
  @Deprecated
  public XtModelXTClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<XtModelXTClassesMatch> getAllMatches(final Model pXtModel, final XTClass pXtClass) {
    // The arguments are placed in the array in parameter order before rawGetAllMatches is called.
    return rawGetAllMatches(new Object[]{pXtModel, pXtClass});
  }
  
  @Override
  protected XtModelXTClassesMatch tupleToMatch(final Tuple t) {
    try {
    	return XtModelXTClassesMatch.newMatch((Model) t.get(POSITION_XTMODEL), (XTClass) t.get(POSITION_XTCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtModelXTClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return XtModelXTClassesMatch.newMatch((Model) match[POSITION_XTMODEL], (XTClass) match[POSITION_XTCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtModelXTClassesMatch arrayToMatchMutable(final Object[] match) {
    // This converter matches the immutable one except that it calls newMutableMatch, so the row it
    // returns accepts set.
    try {
    	return XtModelXTClassesMatch.newMutableMatch((Model) match[POSITION_XTMODEL], (XTClass) match[POSITION_XTCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtModelXTClassesMatcher> querySpecification() throws IncQueryException {
    return XtModelXTClassesQuerySpecification.instance();
  }
}
