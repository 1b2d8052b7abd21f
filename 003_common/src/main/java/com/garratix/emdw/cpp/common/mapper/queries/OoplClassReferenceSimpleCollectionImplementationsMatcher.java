/*
 * Runs the single-parameter query over OOPLClassRefSimpleCollectionImplementation elements and
 * wraps each result in an OoplClassReferenceSimpleCollectionImplementationsMatch. Callers obtain
 * it through on, which returns the engine's existing matcher for this query specification if there
 * is one and otherwise constructs a new one. Raw results flow back through tupleToMatch and the
 * two array hooks, all of which read slot 0.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLClassRefSimpleCollectionImplementation;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplClassReferenceSimpleCollectionImplementationsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class OoplClassReferenceSimpleCollectionImplementationsMatcher extends BaseMatcher<OoplClassReferenceSimpleCollectionImplementationsMatch> {
  public static OoplClassReferenceSimpleCollectionImplementationsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reusing the matcher the engine already holds means a second matcher for the same query is
    // built only when the engine has none.
    OoplClassReferenceSimpleCollectionImplementationsMatcher matcher = (OoplClassReferenceSimpleCollectionImplementationsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new OoplClassReferenceSimpleCollectionImplementationsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The only slot; it must agree with the single entry in the match class's parameter names.
   */
  private final static int POSITION_IMPLEMENTATION = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(OoplClassReferenceSimpleCollectionImplementationsMatcher.class);
  
  @Deprecated
  public OoplClassReferenceSimpleCollectionImplementationsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<OoplClassReferenceSimpleCollectionImplementationsMatch> getAllMatches(final OOPLClassRefSimpleCollectionImplementation pImplementation) {
    // Passes a one-element array; a null argument leaves the implementation unbound, so every
    // match is returned.
    return rawGetAllMatches(new Object[]{pImplementation});
  }
  
  @Override
  protected OoplClassReferenceSimpleCollectionImplementationsMatch tupleToMatch(final Tuple t) {
    try {
    	return OoplClassReferenceSimpleCollectionImplementationsMatch.newMatch((OOPLClassRefSimpleCollectionImplementation) t.get(POSITION_IMPLEMENTATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplClassReferenceSimpleCollectionImplementationsMatch arrayToMatch(final Object[] match) {
    try {
    	return OoplClassReferenceSimpleCollectionImplementationsMatch.newMatch((OOPLClassRefSimpleCollectionImplementation) match[POSITION_IMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplClassReferenceSimpleCollectionImplementationsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Unlike arrayToMatch, this builds a Mutable match, so its slot can later be changed with
    	// set.
    	return OoplClassReferenceSimpleCollectionImplementationsMatch.newMutableMatch((OOPLClassRefSimpleCollectionImplementation) match[POSITION_IMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<OoplClassReferenceSimpleCollectionImplementationsMatcher> querySpecification() throws IncQueryException {
    // Both on and the constructor depend on this method; an IncQueryException from building the
    // specification propagates to their callers.
    return OoplClassReferenceSimpleCollectionImplementationsQuerySpecification.instance();
  }
}
