/*
 * Fetches matches of the ChangedOperationSignaturesQuerySpecification query from an
 * IncQueryEngine, each binding one OperationSignature. on returns the engine's existing matcher or
 * creates one, and getAllMatches sends a partial binding to the base class. Results come back
 * through tupleToMatch, arrayToMatch and arrayToMatchMutable, which read slot 0 and wrap it in a
 * ChangedOperationSignaturesMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedOperationSignaturesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.OperationSignature;

@SuppressWarnings("all")
public class ChangedOperationSignaturesMatcher extends BaseMatcher<ChangedOperationSignaturesMatch> {
  /**
   * Checks getExistingMatcher first and constructs a matcher only on a null result, so each engine
   * keeps one matcher for this specification.
   */
  public static ChangedOperationSignaturesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ChangedOperationSignaturesMatcher matcher = (ChangedOperationSignaturesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedOperationSignaturesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The only parameter slot, read by every conversion below.
   */
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedOperationSignaturesMatcher.class);
  
  /**
   * Deprecated in favour of on, which reuses an existing matcher instead of creating another.
   */
  @Deprecated
  public ChangedOperationSignaturesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passing null leaves the parameter unbound and yields every match; a given signature restricts
   * the result to matches binding that signature.
   */
  public Collection<ChangedOperationSignaturesMatch> getAllMatches(final OperationSignature pMonitoredElement) {
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  /**
   * A value of the wrong type in the tuple is logged and turned into a null result rather than an
   * exception. A null value casts without error into a match with a null element.
   */
  @Override
  protected ChangedOperationSignaturesMatch tupleToMatch(final Tuple t) {
    try {
    	return ChangedOperationSignaturesMatch.newMatch((OperationSignature) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedOperationSignaturesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedOperationSignaturesMatch.newMatch((OperationSignature) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Mutable variant of arrayToMatch; the resulting match accepts set for monitoredElement.
   */
  @Override
  protected ChangedOperationSignaturesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedOperationSignaturesMatch.newMutableMatch((OperationSignature) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the ChangedOperationSignaturesQuerySpecification singleton, which on also uses to find
   * an already registered matcher.
   */
  public static IQuerySpecification<ChangedOperationSignaturesMatcher> querySpecification() throws IncQueryException {
    return ChangedOperationSignaturesQuerySpecification.instance();
  }
}
