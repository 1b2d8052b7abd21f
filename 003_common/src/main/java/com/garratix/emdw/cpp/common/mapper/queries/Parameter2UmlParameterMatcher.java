/*
 * Runs the parameter2UmlParameter pattern on an IncQuery engine and turns each raw result into a
 * Parameter2UmlParameterMatch. The static method on reuses a matcher the engine already holds for
 * this query specification. The conversion hooks read the UML element at position 0 and the xtUML
 * parameter at position 1.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Parameter2UmlParameterQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class Parameter2UmlParameterMatcher extends BaseMatcher<Parameter2UmlParameterMatch> {
  public static Parameter2UmlParameterMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // getExistingMatcher returns null when the engine has no matcher for this specification; only
    // then is a new one constructed.
    Parameter2UmlParameterMatcher matcher = (Parameter2UmlParameterMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new Parameter2UmlParameterMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These positions follow the parameter order of the match class: umlParameter first, then
   * xtumlParameter.
   */
  private final static int POSITION_UMLPARAMETER = 0;
  
  private final static int POSITION_XTUMLPARAMETER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(Parameter2UmlParameterMatcher.class);
  
  @Deprecated
  public Parameter2UmlParameterMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The values reach rawGetAllMatches in parameter order; in IncQuery a null entry leaves that
   * slot unbound, so null for both returns every match.
   */
  public Collection<Parameter2UmlParameterMatch> getAllMatches(final Element pUmlParameter, final Parameter pXtumlParameter) {
    return rawGetAllMatches(new Object[]{pUmlParameter, pXtumlParameter});
  }
  
  @Override
  protected Parameter2UmlParameterMatch tupleToMatch(final Tuple t) {
    // If a tuple element has an unexpected type, the error is logged and null is returned, not an
    // exception.
    try {
    	return Parameter2UmlParameterMatch.newMatch((Element) t.get(POSITION_UMLPARAMETER), (Parameter) t.get(POSITION_XTUMLPARAMETER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Parameter2UmlParameterMatch arrayToMatch(final Object[] match) {
    try {
    	// This cast accepts any UML Element at position 0, not only a UML parameter.
    	return Parameter2UmlParameterMatch.newMatch((Element) match[POSITION_UMLPARAMETER], (Parameter) match[POSITION_XTUMLPARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Parameter2UmlParameterMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same conversion as arrayToMatch, but the result is mutable.
    	return Parameter2UmlParameterMatch.newMutableMatch((Element) match[POSITION_UMLPARAMETER], (Parameter) match[POSITION_XTUMLPARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * The IncQueryException that instance() may throw reaches callers of on and of the constructor
   * unchanged.
   */
  public static IQuerySpecification<Parameter2UmlParameterMatcher> querySpecification() throws IncQueryException {
    return Parameter2UmlParameterQuerySpecification.instance();
  }
}
