/*
 * Typed matcher for the allXTComponentsOfModel query. on(engine) returns the matcher the engine
 * already holds for the query specification, or builds one. getAllMatches passes both values to
 * the base class as an array in which null leaves a parameter unbound. The base class turns the
 * engine's result tuples into AllXTComponentsOfModelMatch objects through tupleToMatch,
 * arrayToMatch or arrayToMatchMutable, reading positions 0 and 1.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.AllXTComponentsOfModelQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Model;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public class AllXTComponentsOfModelMatcher extends BaseMatcher<AllXTComponentsOfModelMatch> {
  public static AllXTComponentsOfModelMatcher on(final IncQueryEngine engine) throws IncQueryException {
    AllXTComponentsOfModelMatcher matcher = (AllXTComponentsOfModelMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new AllXTComponentsOfModelMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions follow the parameter order xtModel, xtComponent used by the match class.
   */
  private final static int POSITION_XTMODEL = 0;
  
  private final static int POSITION_XTCOMPONENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(AllXTComponentsOfModelMatcher.class);
  
  @Deprecated
  public AllXTComponentsOfModelMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<AllXTComponentsOfModelMatch> getAllMatches(final Model pXtModel, final XTComponent pXtComponent) {
    // Example: getAllMatches(model, null) returns every match whose xtModel is model, whatever its
    // xtComponent.
    return rawGetAllMatches(new Object[]{pXtModel, pXtComponent});
  }
  
  @Override
  protected AllXTComponentsOfModelMatch tupleToMatch(final Tuple t) {
    try {
    	return AllXTComponentsOfModelMatch.newMatch((Model) t.get(POSITION_XTMODEL), (XTComponent) t.get(POSITION_XTCOMPONENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected AllXTComponentsOfModelMatch arrayToMatch(final Object[] match) {
    try {
    	return AllXTComponentsOfModelMatch.newMatch((Model) match[POSITION_XTMODEL], (XTComponent) match[POSITION_XTCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected AllXTComponentsOfModelMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return AllXTComponentsOfModelMatch.newMutableMatch((Model) match[POSITION_XTMODEL], (XTComponent) match[POSITION_XTCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<AllXTComponentsOfModelMatcher> querySpecification() throws IncQueryException {
    // Delegates to the specification singleton; a failure of its initialization reaches the caller
    // as an IncQueryException.
    return AllXTComponentsOfModelQuerySpecification.instance();
  }
}
