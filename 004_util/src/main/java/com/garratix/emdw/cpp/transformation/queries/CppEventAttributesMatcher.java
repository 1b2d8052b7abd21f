/*
 * Gives typed access to results of the cppEventAttributes pattern, each a CppEventAttributesMatch
 * of an xtUML class event, a C++ event and an attribute. on returns the matcher the engine already
 * holds for this specification, or constructs one. getAllMatches sends its arguments in POSITION
 * order. The converter methods cast each slot of a result back to its type and wrap it as an
 * immutable or mutable match.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.garratix.emdw.cpp.transformation.queries.util.CppEventAttributesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Attribute;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClassEvent;

@SuppressWarnings("all")
public class CppEventAttributesMatcher extends BaseMatcher<CppEventAttributesMatch> {
  /**
   * Lookup by query specification means repeated calls on the same engine share one matcher. A new
   * instance is constructed only when none exists.
   */
  public static CppEventAttributesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppEventAttributesMatcher matcher = (CppEventAttributesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppEventAttributesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Indexes 0 to 2 must match the parameterNames order of CppEventAttributesMatch and the array
   * that getAllMatches builds.
   */
  private final static int POSITION_XTCLASSEVENT = 0;
  
  private final static int POSITION_CPPEVENT = 1;
  
  private final static int POSITION_ATTRIBUTE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppEventAttributesMatcher.class);
  
  @Deprecated
  public CppEventAttributesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppEventAttributesMatch> getAllMatches(final XTClassEvent pXtClassEvent, final CPPEvent pCppEvent, final Attribute pAttribute) {
    return rawGetAllMatches(new Object[]{pXtClassEvent, pCppEvent, pAttribute});
  }
  
  @Override
  protected CppEventAttributesMatch tupleToMatch(final Tuple t) {
    try {
    	// A wrongly typed slot makes a cast throw, which is logged and turned into a null result.
    	// A null slot casts fine and gives a null field.
    	return CppEventAttributesMatch.newMatch((XTClassEvent) t.get(POSITION_XTCLASSEVENT), (CPPEvent) t.get(POSITION_CPPEVENT), (Attribute) t.get(POSITION_ATTRIBUTE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEventAttributesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppEventAttributesMatch.newMatch((XTClassEvent) match[POSITION_XTCLASSEVENT], (CPPEvent) match[POSITION_CPPEVENT], (Attribute) match[POSITION_ATTRIBUTE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEventAttributesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Builds the match through newMutableMatch, so unlike arrayToMatch the result accepts set
    	// calls.
    	return CppEventAttributesMatch.newMutableMatch((XTClassEvent) match[POSITION_XTCLASSEVENT], (CPPEvent) match[POSITION_CPPEVENT], (Attribute) match[POSITION_ATTRIBUTE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppEventAttributesMatcher> querySpecification() throws IncQueryException {
    return CppEventAttributesQuerySpecification.instance();
  }
}
