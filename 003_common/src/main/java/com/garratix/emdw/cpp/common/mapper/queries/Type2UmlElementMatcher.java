/*
 * Evaluates the type2UmlElement pattern on an IncQueryEngine and converts its raw results into
 * Type2UmlElementMatch objects. on reuses the matcher the engine already holds for this query
 * specification and builds a new one only when none is found. Lookup arguments and result tuples
 * share one layout, given by the POSITION constants, with umlType first and xtumlType second.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Type2UmlElementQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Type;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public class Type2UmlElementMatcher extends BaseMatcher<Type2UmlElementMatch> {
  public static Type2UmlElementMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // A null from getExistingMatcher means no matcher is registered yet for this specification, so
    // one is constructed below.
    Type2UmlElementMatcher matcher = (Type2UmlElementMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new Type2UmlElementMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Position of umlType in tuples and arrays. It must match the parameter order of
   * Type2UmlElementMatch.
   */
  private final static int POSITION_UMLTYPE = 0;
  
  private final static int POSITION_XTUMLTYPE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(Type2UmlElementMatcher.class);
  
  @Deprecated
  public Type2UmlElementMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments are placed at their POSITION indices, umlType then xtumlType, before the raw
   * lookup.
   */
  public Collection<Type2UmlElementMatch> getAllMatches(final Element pUmlType, final Type pXtumlType) {
    return rawGetAllMatches(new Object[]{pUmlType, pXtumlType});
  }
  
  @Override
  protected Type2UmlElementMatch tupleToMatch(final Tuple t) {
    // A ClassCastException is logged and turned into a null result, so callers must be ready for
    // null entries.
    try {
    	return Type2UmlElementMatch.newMatch((Element) t.get(POSITION_UMLTYPE), (Type) t.get(POSITION_XTUMLTYPE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Type2UmlElementMatch arrayToMatch(final Object[] match) {
    try {
    	// Returns an Immutable match; arrayToMatchMutable is the variant whose result accepts set.
    	return Type2UmlElementMatch.newMatch((Element) match[POSITION_UMLTYPE], (Type) match[POSITION_XTUMLTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected Type2UmlElementMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return Type2UmlElementMatch.newMutableMatch((Element) match[POSITION_UMLTYPE], (Type) match[POSITION_XTUMLTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<Type2UmlElementMatcher> querySpecification() throws IncQueryException {
    return Type2UmlElementQuerySpecification.instance();
  }
}
