/*
 * Runs the primitiveType pattern, which pairs a PrimitiveType with a CPPQualifiedNamedElement
 * container, and converts each raw result into a PrimitiveTypeMatch. The static on method hands
 * back the matcher the engine already holds for this query specification and constructs one only
 * when there is none. The conversions read the primitive type from slot 0 and the container from
 * slot 1, the parameter order of PrimitiveTypeMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.PrimitiveTypeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.PrimitiveType;

@SuppressWarnings("all")
public class PrimitiveTypeMatcher extends BaseMatcher<PrimitiveTypeMatch> {
  /**
   * The engine is consulted first, so repeated calls on the same engine return one shared matcher
   * instead of new ones.
   */
  public static PrimitiveTypeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    PrimitiveTypeMatcher matcher = (PrimitiveTypeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new PrimitiveTypeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot positions must agree with the "primitiveType", "cppContainer" order in
   * PrimitiveTypeMatch, or every conversion cast fails.
   */
  private final static int POSITION_PRIMITIVETYPE = 0;
  
  private final static int POSITION_CPPCONTAINER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(PrimitiveTypeMatcher.class);
  
  @Deprecated
  public PrimitiveTypeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves its slot unbound: getAllMatches(null, c) returns every primitive type
   * matched with container c.
   */
  public Collection<PrimitiveTypeMatch> getAllMatches(final PrimitiveType pPrimitiveType, final CPPQualifiedNamedElement pCppContainer) {
    return rawGetAllMatches(new Object[]{pPrimitiveType, pCppContainer});
  }
  
  /**
   * Creates an immutable match; a tuple element of the wrong type is logged and null is returned.
   */
  @Override
  protected PrimitiveTypeMatch tupleToMatch(final Tuple t) {
    try {
    	return PrimitiveTypeMatch.newMatch((PrimitiveType) t.get(POSITION_PRIMITIVETYPE), (CPPQualifiedNamedElement) t.get(POSITION_CPPCONTAINER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected PrimitiveTypeMatch arrayToMatch(final Object[] match) {
    try {
    	return PrimitiveTypeMatch.newMatch((PrimitiveType) match[POSITION_PRIMITIVETYPE], (CPPQualifiedNamedElement) match[POSITION_CPPCONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same slot reading as arrayToMatch but uses newMutableMatch, so the result accepts set calls.
   */
  @Override
  protected PrimitiveTypeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return PrimitiveTypeMatch.newMutableMatch((PrimitiveType) match[POSITION_PRIMITIVETYPE], (CPPQualifiedNamedElement) match[POSITION_CPPCONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<PrimitiveTypeMatcher> querySpecification() throws IncQueryException {
    return PrimitiveTypeQuerySpecification.instance();
  }
}
