/*
 * Returns the (commonOperation, umlOperation) pairs that the engine finds for the
 * umlOperation2CommonOperation query. on is the usual entry point: it reuses the matcher the
 * engine already holds for this query specification and builds one only when none exists.
 * getAllMatches hands its two arguments to the base matcher as a pattern. The base class turns
 * each engine result back into an immutable match through tupleToMatch or the array converters.
 * Those converters read values by the position constants, so the constants must follow the
 * parameter order of the match class.
 */
package com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries;

import com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.util.UmlOperation2CommonOperationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class UmlOperation2CommonOperationMatcher extends BaseMatcher<UmlOperation2CommonOperationMatch> {
  public static UmlOperation2CommonOperationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The specification is typed for this matcher class, so the matcher the engine returns for it
    // can be cast back to this class.
    UmlOperation2CommonOperationMatcher matcher = (UmlOperation2CommonOperationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new UmlOperation2CommonOperationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These are indices into tuples and arrays, and they follow the match's order: commonOperation
   * first, then umlOperation.
   */
  private final static int POSITION_COMMONOPERATION = 0;
  
  private final static int POSITION_UMLOPERATION = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(UmlOperation2CommonOperationMatcher.class);
  
  /**
   * Calling the constructor always builds a new matcher, whereas on first checks whether the
   * engine already has one.
   */
  @Deprecated
  public UmlOperation2CommonOperationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<UmlOperation2CommonOperationMatch> getAllMatches(final Operation pCommonOperation, final Element pUmlOperation) {
    // A null argument leaves that parameter unbound, so getAllMatches(null, null) returns every
    // match, which the trace test relies on.
    return rawGetAllMatches(new Object[]{pCommonOperation, pUmlOperation});
  }
  
  @Override
  protected UmlOperation2CommonOperationMatch tupleToMatch(final Tuple t) {
    try {
    	// If a tuple element has the wrong type, the error is logged and null is returned in place
    	// of a match; the exception is not passed on.
    	return UmlOperation2CommonOperationMatch.newMatch((Operation) t.get(POSITION_COMMONOPERATION), (Element) t.get(POSITION_UMLOPERATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlOperation2CommonOperationMatch arrayToMatch(final Object[] match) {
    try {
    	// Same positional decoding as tupleToMatch, but it reads from a plain array.
    	return UmlOperation2CommonOperationMatch.newMatch((Operation) match[POSITION_COMMONOPERATION], (Element) match[POSITION_UMLOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected UmlOperation2CommonOperationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Decodes the array the same way as arrayToMatch, but returns a mutable match that set can
    	// change afterwards.
    	return UmlOperation2CommonOperationMatch.newMutableMatch((Operation) match[POSITION_COMMONOPERATION], (Element) match[POSITION_UMLOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<UmlOperation2CommonOperationMatcher> querySpecification() throws IncQueryException {
    return UmlOperation2CommonOperationQuerySpecification.instance();
  }
}
