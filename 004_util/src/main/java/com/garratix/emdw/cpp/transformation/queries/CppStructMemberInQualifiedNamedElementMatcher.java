/*
 * Turns query results that pair a CPPStructMember with a CPPQualifiedNamedElement container into
 * typed CppStructMemberInQualifiedNamedElementMatch objects. Callers get an instance through on,
 * which reuses the matcher the engine already holds for the query specification and builds a new
 * one only when none exists. Results come back through the three conversion hooks, which read slot
 * 0 as the struct member and slot 1 as the container.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPStructMember;
import com.garratix.emdw.cpp.transformation.queries.util.CppStructMemberInQualifiedNamedElementQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppStructMemberInQualifiedNamedElementMatcher extends BaseMatcher<CppStructMemberInQualifiedNamedElementMatch> {
  /**
   * Asks the engine for an existing matcher first, so repeated calls with the same engine share
   * one instance; the cast relies on the specification being typed for this matcher class.
   */
  public static CppStructMemberInQualifiedNamedElementMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppStructMemberInQualifiedNamedElementMatcher matcher = (CppStructMemberInQualifiedNamedElementMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppStructMemberInQualifiedNamedElementMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indexes used by every conversion below; they must agree with the argument order of
   * getAllMatches, where the struct member comes first and the container second.
   */
  private final static int POSITION_CPPSTRUCTMEMBER = 0;
  
  private final static int POSITION_CONTAINER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppStructMemberInQualifiedNamedElementMatcher.class);
  
  /**
   * Unlike on, this constructor always builds a fresh instance, even when the engine already has a
   * matcher for the same specification.
   */
  @Deprecated
  public CppStructMemberInQualifiedNamedElementMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Packs the two filter values into an array in slot order and delegates to rawGetAllMatches, so
   * swapping the arguments would filter on the wrong slots.
   */
  public Collection<CppStructMemberInQualifiedNamedElementMatch> getAllMatches(final CPPStructMember pCppStructMember, final CPPQualifiedNamedElement pContainer) {
    return rawGetAllMatches(new Object[]{pCppStructMember, pContainer});
  }
  
  @Override
  protected CppStructMemberInQualifiedNamedElementMatch tupleToMatch(final Tuple t) {
    try {
    	return CppStructMemberInQualifiedNamedElementMatch.newMatch((CPPStructMember) t.get(POSITION_CPPSTRUCTMEMBER), (CPPQualifiedNamedElement) t.get(POSITION_CONTAINER));
    } catch(ClassCastException e) {
    	// A wrongly typed slot is logged and returns null instead of throwing, so callers of this
    	// hook must handle a null match.
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStructMemberInQualifiedNamedElementMatch arrayToMatch(final Object[] match) {
    try {
    	return CppStructMemberInQualifiedNamedElementMatch.newMatch((CPPStructMember) match[POSITION_CPPSTRUCTMEMBER], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppStructMemberInQualifiedNamedElementMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppStructMemberInQualifiedNamedElementMatch.newMutableMatch((CPPStructMember) match[POSITION_CPPSTRUCTMEMBER], (CPPQualifiedNamedElement) match[POSITION_CONTAINER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppStructMemberInQualifiedNamedElementMatcher> querySpecification() throws IncQueryException {
    return CppStructMemberInQualifiedNamedElementQuerySpecification.instance();
  }
}
