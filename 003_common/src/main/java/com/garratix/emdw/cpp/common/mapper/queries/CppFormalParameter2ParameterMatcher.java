/*
 * Runs the cppFormalParameter2Parameter query on an IncQueryEngine and turns its raw results into
 * CppFormalParameter2ParameterMatch objects. on reuses a matcher the engine already holds for this
 * query specification and builds one only when the lookup returns null. Raw results arrive as
 * tuples or arrays with the Parameter in slot 0 and the CPPFormalParameter in slot 1. tupleToMatch
 * and arrayToMatch build immutable matches from them, and arrayToMatchMutable builds editable
 * ones.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPFormalParameter;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppFormalParameter2ParameterQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;

@SuppressWarnings("all")
public class CppFormalParameter2ParameterMatcher extends BaseMatcher<CppFormalParameter2ParameterMatch> {
  public static CppFormalParameter2ParameterMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // A null result means the engine has no matcher yet for this specification.
    CppFormalParameter2ParameterMatcher matcher = (CppFormalParameter2ParameterMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppFormalParameter2ParameterMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot positions mirror the parameter order in CppFormalParameter2ParameterMatch.toArray.
   */
  private final static int POSITION_COMMONPARAMETER = 0;
  
  private final static int POSITION_CPPFORMALPARAMETER = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppFormalParameter2ParameterMatcher.class);
  
  @Deprecated
  public CppFormalParameter2ParameterMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments fill the pattern slots in order; in the IncQuery API a null argument is left
   * unbound and matches any value there.
   */
  public Collection<CppFormalParameter2ParameterMatch> getAllMatches(final Parameter pCommonParameter, final CPPFormalParameter pCppFormalParameter) {
    return rawGetAllMatches(new Object[]{pCommonParameter, pCppFormalParameter});
  }
  
  @Override
  protected CppFormalParameter2ParameterMatch tupleToMatch(final Tuple t) {
    try {
    	return CppFormalParameter2ParameterMatch.newMatch((Parameter) t.get(POSITION_COMMONPARAMETER), (CPPFormalParameter) t.get(POSITION_CPPFORMALPARAMETER));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppFormalParameter2ParameterMatch arrayToMatch(final Object[] match) {
    try {
    	return CppFormalParameter2ParameterMatch.newMatch((Parameter) match[POSITION_COMMONPARAMETER], (CPPFormalParameter) match[POSITION_CPPFORMALPARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppFormalParameter2ParameterMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// The match is built mutable here so that the runtime can bind or rebind its fields
    	// afterwards.
    	return CppFormalParameter2ParameterMatch.newMutableMatch((Parameter) match[POSITION_COMMONPARAMETER], (CPPFormalParameter) match[POSITION_CPPFORMALPARAMETER]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * This specification instance is also the key for the getExistingMatcher lookup in on.
   */
  public static IQuerySpecification<CppFormalParameter2ParameterMatcher> querySpecification() throws IncQueryException {
    return CppFormalParameter2ParameterQuerySpecification.instance();
  }
}
