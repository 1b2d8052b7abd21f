/*
 * Runs the query that pairs a name with an OOPLClass and wraps its results in
 * OoplCollectionImplementationByNameMatch objects. Callers use on, which returns the matcher the
 * engine already holds for this query specification or else builds a new one. getAllMatches and
 * the conversion hooks all put the name at slot 0 and the class at slot 1.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLClass;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplCollectionImplementationByNameQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class OoplCollectionImplementationByNameMatcher extends BaseMatcher<OoplCollectionImplementationByNameMatch> {
  public static OoplCollectionImplementationByNameMatcher on(final IncQueryEngine engine) throws IncQueryException {
    OoplCollectionImplementationByNameMatcher matcher = (OoplCollectionImplementationByNameMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new OoplCollectionImplementationByNameMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These two positions must follow the match class's parameter order, name first, or the casts in
   * the hooks fail.
   */
  private final static int POSITION_NAME = 0;
  
  private final static int POSITION_IMPLEMENTATIONCLASS = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(OoplCollectionImplementationByNameMatcher.class);
  
  @Deprecated
  public OoplCollectionImplementationByNameMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<OoplCollectionImplementationByNameMatch> getAllMatches(final String pName, final OOPLClass pImplementationClass) {
    // Either argument may be null to leave that slot unbound; for example, a name with a null
    // class returns every class matched with that name.
    return rawGetAllMatches(new Object[]{pName, pImplementationClass});
  }
  
  @Override
  protected OoplCollectionImplementationByNameMatch tupleToMatch(final Tuple t) {
    try {
    	return OoplCollectionImplementationByNameMatch.newMatch((String) t.get(POSITION_NAME), (OOPLClass) t.get(POSITION_IMPLEMENTATIONCLASS));
    } catch(ClassCastException e) {
    	// A failed cast is logged and turned into a null result rather than thrown.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplCollectionImplementationByNameMatch arrayToMatch(final Object[] match) {
    try {
    	return OoplCollectionImplementationByNameMatch.newMatch((String) match[POSITION_NAME], (OOPLClass) match[POSITION_IMPLEMENTATIONCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplCollectionImplementationByNameMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Uses the same casts as arrayToMatch, but the result is a Mutable whose slots can be
    	// changed afterwards.
    	return OoplCollectionImplementationByNameMatch.newMutableMatch((String) match[POSITION_NAME], (OOPLClass) match[POSITION_IMPLEMENTATIONCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<OoplCollectionImplementationByNameMatcher> querySpecification() throws IncQueryException {
    // A checked IncQueryException is passed on to on and to the constructor rather than wrapped.
    return OoplCollectionImplementationByNameQuerySpecification.instance();
  }
}
