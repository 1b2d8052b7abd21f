/*
 * Gives typed access to the matches of the cppStructMemberForInclude query, which pairs a C++
 * source file with a C++ struct member. on(engine) reuses the engine's matcher for the
 * specification or creates one, and getAllMatches hands both values, bound or null, to the base
 * matcher. Result tuples and arrays are cast slot by slot, following the POSITION constants, into
 * CppStructMemberForIncludeMatch objects.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPSourceFile;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPStructMember;
import com.garratix.emdw.cpp.transformation.queries.util.CppStructMemberForIncludeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppStructMemberForIncludeMatcher extends BaseMatcher<CppStructMemberForIncludeMatch> {
  public static CppStructMemberForIncludeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // A matcher already registered with the engine for this specification is returned as is. Only
    // a null lookup leads to a new instance.
    CppStructMemberForIncludeMatcher matcher = (CppStructMemberForIncludeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppStructMemberForIncludeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot 0 holds the source file and slot 1 the struct member, the same order as
   * CppStructMemberForIncludeMatch.toArray.
   */
  private final static int POSITION_CONTAINERHEADER = 0;
  
  private final static int POSITION_CPPSTRUCTMEMBER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppStructMemberForIncludeMatcher.class);
  
  @Deprecated
  public CppStructMemberForIncludeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppStructMemberForIncludeMatch> getAllMatches(final CPPSourceFile pContainerHeader, final CPPStructMember pCppStructMember) {
    // Passing null for either argument leaves it unbound. For example, (header, null) returns
    // every struct member paired with that header.
    return rawGetAllMatches(new Object[]{pContainerHeader, pCppStructMember});
  }
  
  @Override
  protected CppStructMemberForIncludeMatch tupleToMatch(final Tuple t) {
    try {
    	return CppStructMemberForIncludeMatch.newMatch((CPPSourceFile) t.get(POSITION_CONTAINERHEADER), (CPPStructMember) t.get(POSITION_CPPSTRUCTMEMBER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStructMemberForIncludeMatch arrayToMatch(final Object[] match) {
    try {
    	return CppStructMemberForIncludeMatch.newMatch((CPPSourceFile) match[POSITION_CONTAINERHEADER], (CPPStructMember) match[POSITION_CPPSTRUCTMEMBER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStructMemberForIncludeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Builds the match through newMutableMatch, so the result accepts set.
    	return CppStructMemberForIncludeMatch.newMutableMatch((CPPSourceFile) match[POSITION_CONTAINERHEADER], (CPPStructMember) match[POSITION_CPPSTRUCTMEMBER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * The same specification instance that CppStructMemberForIncludeMatch.specification returns.
   */
  public static IQuerySpecification<CppStructMemberForIncludeMatcher> querySpecification() throws IncQueryException {
    return CppStructMemberForIncludeQuerySpecification.instance();
  }
}
