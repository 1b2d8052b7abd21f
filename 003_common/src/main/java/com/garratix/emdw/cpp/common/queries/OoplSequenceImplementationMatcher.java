/*
 * Finds matches of a three-slot pattern that ties a sequence implementation to an orderedness kind
 * and a uniqueness kind, using an IncQuery engine. Callers get the matcher through on. It reuses
 * the engine's matcher for this specification when one exists and builds one otherwise.
 * getAllMatches passes a parameter array to the base class. The base class turns each result row
 * back into a typed match through the three conversion hooks, which read the slots by the position
 * constants.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.OOPLSequenceImplementation;
import com.ericsson.xtumlrt.oopl.SequenceOrderednessKind;
import com.ericsson.xtumlrt.oopl.SequenceUniquenessKind;
import com.garratix.emdw.cpp.common.queries.util.OoplSequenceImplementationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class OoplSequenceImplementationMatcher extends BaseMatcher<OoplSequenceImplementationMatch> {
  /**
   * Looks up the engine's existing matcher by the query specification. A new one is built only
   * when the lookup returns null, so repeated calls on one engine return the same matcher once it
   * has been registered.
   */
  public static OoplSequenceImplementationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    OoplSequenceImplementationMatcher matcher = (OoplSequenceImplementationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new OoplSequenceImplementationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These slot indices are shared by all three conversion hooks. They must follow the same order
   * as the array that getAllMatches builds: implementation, orderedness, uniqueness.
   */
  private final static int POSITION_IMPL = 0;
  
  private final static int POSITION_ORDEREDNESS = 1;
  
  private final static int POSITION_UNIQUENESS = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(OoplSequenceImplementationMatcher.class);
  
  /**
   * Public but deprecated. Going through on avoids building a second matcher for an engine that
   * already has one.
   */
  @Deprecated
  public OoplSequenceImplementationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Any argument passed as null leaves that slot unbound in the engine. For example,
   * getAllMatches(impl, null, null) returns every match whose implementation is impl, whatever its
   * two kinds.
   */
  public Collection<OoplSequenceImplementationMatch> getAllMatches(final OOPLSequenceImplementation pImpl, final SequenceOrderednessKind pOrderedness, final SequenceUniquenessKind pUniqueness) {
    return rawGetAllMatches(new Object[]{pImpl, pOrderedness, pUniqueness});
  }
  
  @Override
  protected OoplSequenceImplementationMatch tupleToMatch(final Tuple t) {
    try {
    	return OoplSequenceImplementationMatch.newMatch((OOPLSequenceImplementation) t.get(POSITION_IMPL), (SequenceOrderednessKind) t.get(POSITION_ORDEREDNESS), (SequenceUniquenessKind) t.get(POSITION_UNIQUENESS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplSequenceImplementationMatch arrayToMatch(final Object[] match) {
    try {
    	return OoplSequenceImplementationMatch.newMatch((OOPLSequenceImplementation) match[POSITION_IMPL], (SequenceOrderednessKind) match[POSITION_ORDEREDNESS], (SequenceUniquenessKind) match[POSITION_UNIQUENESS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplSequenceImplementationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return OoplSequenceImplementationMatch.newMutableMatch((OOPLSequenceImplementation) match[POSITION_IMPL], (SequenceOrderednessKind) match[POSITION_ORDEREDNESS], (SequenceUniquenessKind) match[POSITION_UNIQUENESS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the specification singleton. on also uses it as the key for finding an engine's
   * existing matcher.
   */
  public static IQuerySpecification<OoplSequenceImplementationMatcher> querySpecification() throws IncQueryException {
    return OoplSequenceImplementationQuerySpecification.instance();
  }
}
