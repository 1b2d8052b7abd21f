/*
 * Runs the childrenWhichHasSameNameOperation pattern on an IncQueryEngine and converts its raw
 * rows into ChildrenWhichHasSameNameOperationMatch objects. Callers get the matcher from on and
 * pass an Operation and a StructuredType to getAllMatches. The result is a collection of immutable
 * matches produced by tupleToMatch, and the array converters handle Object[] rows the same way.
 * Every converter takes index 0 as the Operation and index 1 as the StructuredType.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.ChildrenWhichHasSameNameOperationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.papyrusrt.xtumlrt.common.StructuredType;

@SuppressWarnings("all")
public class ChildrenWhichHasSameNameOperationMatcher extends BaseMatcher<ChildrenWhichHasSameNameOperationMatch> {
  public static ChildrenWhichHasSameNameOperationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Prefers the matcher the engine already has for this specification, assuming it is of this
    // class, and builds a new one only if none exists.
    ChildrenWhichHasSameNameOperationMatcher matcher = (ChildrenWhichHasSameNameOperationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChildrenWhichHasSameNameOperationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must line up with the order in ChildrenWhichHasSameNameOperationMatch.parameterNames and
   * toArray.
   */
  private final static int POSITION_OPERATION = 0;
  
  private final static int POSITION_TYPE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChildrenWhichHasSameNameOperationMatcher.class);
  
  @Deprecated
  public ChildrenWhichHasSameNameOperationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChildrenWhichHasSameNameOperationMatch> getAllMatches(final Operation pOperation, final StructuredType pType) {
    // Arguments are passed in POSITION order. A null leaves that parameter unbound in the IncQuery
    // API; for example, getAllMatches(null, someType) returns every operation matched with that
    // type.
    return rawGetAllMatches(new Object[]{pOperation, pType});
  }
  
  @Override
  protected ChildrenWhichHasSameNameOperationMatch tupleToMatch(final Tuple t) {
    try {
    	return ChildrenWhichHasSameNameOperationMatch.newMatch((Operation) t.get(POSITION_OPERATION), (StructuredType) t.get(POSITION_TYPE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChildrenWhichHasSameNameOperationMatch arrayToMatch(final Object[] match) {
    try {
    	// Builds an immutable match from a positional array; on bad types it logs and returns
    	// null.
    	return ChildrenWhichHasSameNameOperationMatch.newMatch((Operation) match[POSITION_OPERATION], (StructuredType) match[POSITION_TYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChildrenWhichHasSameNameOperationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same as arrayToMatch, but through newMutableMatch, so the match can be changed with set.
    	return ChildrenWhichHasSameNameOperationMatch.newMutableMatch((Operation) match[POSITION_OPERATION], (StructuredType) match[POSITION_TYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<ChildrenWhichHasSameNameOperationMatcher> querySpecification() throws IncQueryException {
    return ChildrenWhichHasSameNameOperationQuerySpecification.instance();
  }
}
