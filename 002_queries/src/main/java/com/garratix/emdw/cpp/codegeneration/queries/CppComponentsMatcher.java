/*
 * Runs the cppComponents pattern on an IncQuery engine and turns each raw row into a
 * CppComponentsMatch. on reuses a matcher that the engine already holds for this specification, or
 * builds one. The base matcher calls the three conversion methods below, which read values at
 * positions 0 and 1 and cast them to XTComponent and CPPComponent.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppComponentsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public class CppComponentsMatcher extends BaseMatcher<CppComponentsMatch> {
  public static CppComponentsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The lookup uses the same specification that the constructor passes to the base matcher, so
    // the cast to this class holds.
    CppComponentsMatcher matcher = (CppComponentsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppComponentsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions must follow the parameter order of CppComponentsMatch: xtComponent first,
   * cppComponent second.
   */
  private final static int POSITION_XTCOMPONENT = 0;
  
  private final static int POSITION_CPPCOMPONENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppComponentsMatcher.class);
  
  /**
   * Direct construction bypasses the reuse in on.
   */
  @Deprecated
  public CppComponentsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppComponentsMatch> getAllMatches(final XTComponent pXtComponent, final CPPComponent pCppComponent) {
    // Each null argument leaves its parameter unbound; passing (null, null) returns all matches of
    // the pattern.
    return rawGetAllMatches(new Object[]{pXtComponent, pCppComponent});
  }
  
  @Override
  protected CppComponentsMatch tupleToMatch(final Tuple t) {
    try {
    	return CppComponentsMatch.newMatch((XTComponent) t.get(POSITION_XTCOMPONENT), (CPPComponent) t.get(POSITION_CPPCOMPONENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppComponentsMatch arrayToMatch(final Object[] match) {
    try {
    	return CppComponentsMatch.newMatch((XTComponent) match[POSITION_XTCOMPONENT], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppComponentsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Only this conversion builds a Mutable match; the other two return Immutable ones.
    	return CppComponentsMatch.newMutableMatch((XTComponent) match[POSITION_XTCOMPONENT], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppComponentsMatcher> querySpecification() throws IncQueryException {
    return CppComponentsQuerySpecification.instance();
  }
}
