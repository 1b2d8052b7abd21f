/*
 * Evaluates the primitiveType2EcorePrimitiveType pattern on an IncQuery engine and produces
 * PrimitiveType2EcorePrimitiveTypeMatch objects from its raw tuples and arrays. The static method
 * on returns the matcher the engine already has for this query specification and constructs one
 * only when there is none. Each conversion hook casts the UML element at position 0 and the xtUML
 * primitive type at position 1.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.PrimitiveType2EcorePrimitiveTypeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.PrimitiveType;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class PrimitiveType2EcorePrimitiveTypeMatcher extends BaseMatcher<PrimitiveType2EcorePrimitiveTypeMatch> {
  public static PrimitiveType2EcorePrimitiveTypeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The engine returns null when no matcher for this specification exists yet, and only then is
    // the constructor called.
    PrimitiveType2EcorePrimitiveTypeMatcher matcher = (PrimitiveType2EcorePrimitiveTypeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new PrimitiveType2EcorePrimitiveTypeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These positions follow the parameter order declared in the match class; if the two ever
   * differ, elements would be cast to the wrong type.
   */
  private final static int POSITION_UMLPT = 0;
  
  private final static int POSITION_XTUMLPT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(PrimitiveType2EcorePrimitiveTypeMatcher.class);
  
  @Deprecated
  public PrimitiveType2EcorePrimitiveTypeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Both arguments go to rawGetAllMatches in parameter order; in IncQuery a null leaves that
   * parameter unbound, so giving only xtumlPT finds every UML element mapped to it.
   */
  public Collection<PrimitiveType2EcorePrimitiveTypeMatch> getAllMatches(final Element pUmlPT, final PrimitiveType pXtumlPT) {
    return rawGetAllMatches(new Object[]{pUmlPT, pXtumlPT});
  }
  
  @Override
  protected PrimitiveType2EcorePrimitiveTypeMatch tupleToMatch(final Tuple t) {
    try {
    	// A mistyped element is logged and null is returned in place of a match, so callers may
    	// receive null.
    	return PrimitiveType2EcorePrimitiveTypeMatch.newMatch((Element) t.get(POSITION_UMLPT), (PrimitiveType) t.get(POSITION_XTUMLPT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected PrimitiveType2EcorePrimitiveTypeMatch arrayToMatch(final Object[] match) {
    try {
    	// The cast at position 0 only checks for the general UML Element type.
    	return PrimitiveType2EcorePrimitiveTypeMatch.newMatch((Element) match[POSITION_UMLPT], (PrimitiveType) match[POSITION_XTUMLPT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected PrimitiveType2EcorePrimitiveTypeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Uses newMutableMatch so that the returned match can be changed with set, unlike the
    	// result of arrayToMatch.
    	return PrimitiveType2EcorePrimitiveTypeMatch.newMutableMatch((Element) match[POSITION_UMLPT], (PrimitiveType) match[POSITION_XTUMLPT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Any IncQueryException from instance() propagates to callers of on and of the constructor.
   */
  public static IQuerySpecification<PrimitiveType2EcorePrimitiveTypeMatcher> querySpecification() throws IncQueryException {
    return PrimitiveType2EcorePrimitiveTypeQuerySpecification.instance();
  }
}
