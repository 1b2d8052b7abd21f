/*
 * Runs the enumerator pattern over an Enumeration, a CPPEnumType and an EnumerationLiteral and
 * converts each raw result into an EnumeratorMatch. The static on method returns the matcher the
 * engine already has for this query specification and builds one only when the engine has none.
 * Every tuple and array is read by the three POSITION constants, which follow the parameter order
 * of EnumeratorMatch.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEnumType;
import com.garratix.emdw.cpp.transformation.queries.util.EnumeratorQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Enumeration;
import org.eclipse.papyrusrt.xtumlrt.common.EnumerationLiteral;

@SuppressWarnings("all")
public class EnumeratorMatcher extends BaseMatcher<EnumeratorMatch> {
  /**
   * Reusing the engine's existing matcher avoids constructing a second matcher for the same
   * specification on the same engine.
   */
  public static EnumeratorMatcher on(final IncQueryEngine engine) throws IncQueryException {
    EnumeratorMatcher matcher = (EnumeratorMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new EnumeratorMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index 0 holds the enumeration, 1 the C++ enum type and 2 the literal; these must line up with
   * EnumeratorMatch.toArray.
   */
  private final static int POSITION_ENUMERATION = 0;
  
  private final static int POSITION_CPPENUMTYPE = 1;
  
  private final static int POSITION_ENUMERATIONLITERAL = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(EnumeratorMatcher.class);
  
  @Deprecated
  public EnumeratorMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Any of the three arguments may be null to leave that slot unbound; getAllMatches(e, null,
   * null) lists every enum type and literal matched together with enumeration e.
   */
  public Collection<EnumeratorMatch> getAllMatches(final Enumeration pEnumeration, final CPPEnumType pCppEnumType, final EnumerationLiteral pEnumerationLiteral) {
    return rawGetAllMatches(new Object[]{pEnumeration, pCppEnumType, pEnumerationLiteral});
  }
  
  /**
   * Builds an immutable match from the three tuple slots. If any slot holds the wrong type, the
   * error is logged and null is returned.
   */
  @Override
  protected EnumeratorMatch tupleToMatch(final Tuple t) {
    try {
    	return EnumeratorMatch.newMatch((Enumeration) t.get(POSITION_ENUMERATION), (CPPEnumType) t.get(POSITION_CPPENUMTYPE), (EnumerationLiteral) t.get(POSITION_ENUMERATIONLITERAL));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected EnumeratorMatch arrayToMatch(final Object[] match) {
    try {
    	return EnumeratorMatch.newMatch((Enumeration) match[POSITION_ENUMERATION], (CPPEnumType) match[POSITION_CPPENUMTYPE], (EnumerationLiteral) match[POSITION_ENUMERATIONLITERAL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * The same unpacking as arrayToMatch, but the result comes from newMutableMatch and so its
   * fields can be changed with set.
   */
  @Override
  protected EnumeratorMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return EnumeratorMatch.newMutableMatch((Enumeration) match[POSITION_ENUMERATION], (CPPEnumType) match[POSITION_CPPENUMTYPE], (EnumerationLiteral) match[POSITION_ENUMERATIONLITERAL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<EnumeratorMatcher> querySpecification() throws IncQueryException {
    return EnumeratorQuerySpecification.instance();
  }
}
