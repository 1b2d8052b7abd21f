/*
 * Runs the single-parameter cppPrimitiveTypes query on an IncQueryEngine and converts each raw
 * result into a CppPrimitiveTypesMatch. on returns the matcher the engine already holds for this
 * query specification, or builds a new one when none exists. Every raw tuple or array carries the
 * CPPBasicType at index 0, and the conversion methods wrap it as an immutable or a mutable match.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPBasicType;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppPrimitiveTypesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppPrimitiveTypesMatcher extends BaseMatcher<CppPrimitiveTypesMatch> {
  public static CppPrimitiveTypesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // A null lookup result means no matcher for this specification exists on the engine yet.
    CppPrimitiveTypesMatcher matcher = (CppPrimitiveTypesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppPrimitiveTypesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index 0 matches the only entry of CppPrimitiveTypesMatch.toArray.
   */
  private final static int POSITION_BASICTYPE = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppPrimitiveTypesMatcher.class);
  
  @Deprecated
  public CppPrimitiveTypesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Under the IncQuery API, passing null leaves the slot unbound and returns every match, while a
   * given type checks whether that type is a match.
   */
  public Collection<CppPrimitiveTypesMatch> getAllMatches(final CPPBasicType pBasicType) {
    return rawGetAllMatches(new Object[]{pBasicType});
  }
  
  @Override
  protected CppPrimitiveTypesMatch tupleToMatch(final Tuple t) {
    try {
    	return CppPrimitiveTypesMatch.newMatch((CPPBasicType) t.get(POSITION_BASICTYPE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPrimitiveTypesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppPrimitiveTypesMatch.newMatch((CPPBasicType) match[POSITION_BASICTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPrimitiveTypesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// The mutable variant lets the runtime set basicType after construction.
    	return CppPrimitiveTypesMatch.newMutableMatch((CPPBasicType) match[POSITION_BASICTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppPrimitiveTypesMatcher> querySpecification() throws IncQueryException {
    return CppPrimitiveTypesQuerySpecification.instance();
  }
}
