/*
 * Evaluates the xtEvent2Signal pattern on an IncQueryEngine and wraps each raw result as an
 * XtEvent2SignalMatch. on returns the matcher already registered on the engine for this query
 * specification, or constructs a new one when the lookup yields null. Argument arrays and result
 * tuples both use the layout given by the POSITION constants: umlSignal at 0 and xtEvent at 1.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.XtEvent2SignalQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEvent;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class XtEvent2SignalMatcher extends BaseMatcher<XtEvent2SignalMatch> {
  public static XtEvent2SignalMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // getExistingMatcher yields null until a matcher for this specification has been created, and
    // in that case the code falls through to construction.
    XtEvent2SignalMatcher matcher = (XtEvent2SignalMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtEvent2SignalMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of umlSignal in tuples and arrays, which must line up with XtEvent2SignalMatch's
   * parameterNames.
   */
  private final static int POSITION_UMLSIGNAL = 0;
  
  private final static int POSITION_XTEVENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtEvent2SignalMatcher.class);
  
  @Deprecated
  public XtEvent2SignalMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments are stored at their POSITION indices, umlSignal first, before the raw lookup
   * runs.
   */
  public Collection<XtEvent2SignalMatch> getAllMatches(final Element pUmlSignal, final XTEvent pXtEvent) {
    return rawGetAllMatches(new Object[]{pUmlSignal, pXtEvent});
  }
  
  @Override
  protected XtEvent2SignalMatch tupleToMatch(final Tuple t) {
    try {
    	// A mistyped element is logged and produces null instead of an exception, so the resulting
    	// match may be null.
    	return XtEvent2SignalMatch.newMatch((Element) t.get(POSITION_UMLSIGNAL), (XTEvent) t.get(POSITION_XTEVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtEvent2SignalMatch arrayToMatch(final Object[] match) {
    try {
    	// Produces an Immutable match; arrayToMatchMutable below yields one whose fields set can
    	// change.
    	return XtEvent2SignalMatch.newMatch((Element) match[POSITION_UMLSIGNAL], (XTEvent) match[POSITION_XTEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtEvent2SignalMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return XtEvent2SignalMatch.newMutableMatch((Element) match[POSITION_UMLSIGNAL], (XTEvent) match[POSITION_XTEVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtEvent2SignalMatcher> querySpecification() throws IncQueryException {
    return XtEvent2SignalQuerySpecification.instance();
  }
}
