/*
 * Evaluates the operation2UmlOperation pattern on an IncQuery engine and wraps each raw result as
 * an Operation2UmlOperationMatch. The static method on first asks the engine for a matcher that
 * already exists for this query specification. Each conversion hook casts the UML element at
 * position 0 and the xtUML operation at position 1.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Operation2UmlOperationQuerySpecification;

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
public class Operation2UmlOperationMatcher extends BaseMatcher<Operation2UmlOperationMatch> {
  public static Operation2UmlOperationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The engine returns null when it holds no matcher for this specification; only then is a new
    // matcher built through the constructor.
    Operation2UmlOperationMatcher matcher = (Operation2UmlOperationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new Operation2UmlOperationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indices match the parameter order of the match class, so a change to one of them must be
   * made in the other as well.
   */
  private final static int POSITION_UMLOPERATION = 0;
  
  private final static int POSITION_XTUMLOPERATION = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(Operation2UmlOperationMatcher.class);
  
  @Deprecated
  public Operation2UmlOperationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Both values are passed positionally to rawGetAllMatches; in IncQuery a null leaves that
   * parameter free, so passing only the operation lists every UML element paired with it.
   */
  public Collection<Operation2UmlOperationMatch> getAllMatches(final Element pUmlOperation, final Operation pXtumlOperation) {
    return rawGetAllMatches(new Object[]{pUmlOperation, pXtumlOperation});
  }
  
  /**
   * A ClassCastException is caught and logged, and null is returned in its place, so callers of
   * this hook must be ready for a null match.
   */
  @Override
  protected Operation2UmlOperationMatch tupleToMatch(final Tuple t) {
    try {
    	return Operation2UmlOperationMatch.newMatch((Element) t.get(POSITION_UMLOPERATION), (Operation) t.get(POSITION_XTUMLOPERATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Operation2UmlOperationMatch arrayToMatch(final Object[] match) {
    try {
    	// The position 0 value only has to be some UML Element for this cast to succeed.
    	return Operation2UmlOperationMatch.newMatch((Element) match[POSITION_UMLOPERATION], (Operation) match[POSITION_XTUMLOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Operation2UmlOperationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same as arrayToMatch except that the result comes from newMutableMatch, so its fields
    	// can still be set.
    	return Operation2UmlOperationMatch.newMutableMatch((Element) match[POSITION_UMLOPERATION], (Operation) match[POSITION_XTUMLOPERATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Any IncQueryException raised while obtaining the specification is passed on to the caller
   * here, not wrapped.
   */
  public static IQuerySpecification<Operation2UmlOperationMatcher> querySpecification() throws IncQueryException {
    return Operation2UmlOperationQuerySpecification.instance();
  }
}
