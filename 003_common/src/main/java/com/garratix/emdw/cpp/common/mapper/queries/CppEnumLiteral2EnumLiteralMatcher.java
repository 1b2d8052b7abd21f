/*
 * Finds matches of the cppEnumLiteral2EnumLiteral query on an IncQueryEngine and wraps each raw
 * result as a CppEnumLiteral2EnumLiteralMatch. on first asks the engine for a matcher already
 * built for this query specification and constructs a new one only when none exists. The runtime
 * returns results as tuples or arrays in which slot 0 holds the EnumerationLiteral and slot 1 the
 * CPPEnumerator, and the conversion methods rebuild typed matches from those slots.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEnumerator;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppEnumLiteral2EnumLiteralQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.EnumerationLiteral;

@SuppressWarnings("all")
public class CppEnumLiteral2EnumLiteralMatcher extends BaseMatcher<CppEnumLiteral2EnumLiteralMatch> {
  public static CppEnumLiteral2EnumLiteralMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The engine looks matchers up by query specification, so repeated calls on one engine can
    // return the same matcher.
    CppEnumLiteral2EnumLiteralMatcher matcher = (CppEnumLiteral2EnumLiteralMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppEnumLiteral2EnumLiteralMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These slot indexes must follow the order of the match's parameterNames and toArray.
   */
  private final static int POSITION_COMMONENUMLITERAL = 0;
  
  private final static int POSITION_CPPENUMLITERAL = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppEnumLiteral2EnumLiteralMatcher.class);
  
  @Deprecated
  public CppEnumLiteral2EnumLiteralMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Each argument fixes one pattern parameter. Under the IncQuery matcher API a null argument
   * leaves that slot unbound, so getAllMatches(null, null) returns every match.
   */
  public Collection<CppEnumLiteral2EnumLiteralMatch> getAllMatches(final EnumerationLiteral pCommonEnumLiteral, final CPPEnumerator pCppEnumLiteral) {
    return rawGetAllMatches(new Object[]{pCommonEnumLiteral, pCppEnumLiteral});
  }
  
  @Override
  protected CppEnumLiteral2EnumLiteralMatch tupleToMatch(final Tuple t) {
    try {
    	return CppEnumLiteral2EnumLiteralMatch.newMatch((EnumerationLiteral) t.get(POSITION_COMMONENUMLITERAL), (CPPEnumerator) t.get(POSITION_CPPENUMLITERAL));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEnumLiteral2EnumLiteralMatch arrayToMatch(final Object[] match) {
    try {
    	return CppEnumLiteral2EnumLiteralMatch.newMatch((EnumerationLiteral) match[POSITION_COMMONENUMLITERAL], (CPPEnumerator) match[POSITION_CPPENUMLITERAL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppEnumLiteral2EnumLiteralMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This builds a mutable match, unlike arrayToMatch, so the runtime can fill in or change
    	// its values later through set.
    	return CppEnumLiteral2EnumLiteralMatch.newMutableMatch((EnumerationLiteral) match[POSITION_COMMONENUMLITERAL], (CPPEnumerator) match[POSITION_CPPENUMLITERAL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * The specification is a shared instance, and the same object also keys the lookup in on.
   */
  public static IQuerySpecification<CppEnumLiteral2EnumLiteralMatcher> querySpecification() throws IncQueryException {
    return CppEnumLiteral2EnumLiteralQuerySpecification.instance();
  }
}
