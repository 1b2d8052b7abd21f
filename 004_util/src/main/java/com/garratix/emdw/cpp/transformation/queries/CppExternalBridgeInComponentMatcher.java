/*
 * Typed entry point to the cppExternalBridgeInComponent query on an IncQuery engine, converting
 * the engine's raw tuples and arrays into CppExternalBridgeInComponentMatch objects. Obtain it
 * through on, which returns the engine's existing matcher for this specification when there is one
 * and otherwise builds a new one. getAllMatches passes its arguments to the base matcher in
 * parameter order. The base matcher calls the three conversion hooks, which read the bridge at
 * position 0 and the component at position 1. A wrongly typed element makes a hook log an error
 * and return null rather than throw.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPExternalBridge;
import com.garratix.emdw.cpp.transformation.queries.util.CppExternalBridgeInComponentQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppExternalBridgeInComponentMatcher extends BaseMatcher<CppExternalBridgeInComponentMatch> {
  public static CppExternalBridgeInComponentMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reusing the engine's matcher avoids building a second one for the same query; the cast holds
    // only if that matcher is an instance of this class.
    CppExternalBridgeInComponentMatcher matcher = (CppExternalBridgeInComponentMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppExternalBridgeInComponentMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These are indices into the engine's tuples and arrays, and they must match the order of
   * parameterNames in the match class.
   */
  private final static int POSITION_CPPEXTERNALBRIDGE = 0;
  
  private final static int POSITION_CPPCOMPONENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppExternalBridgeInComponentMatcher.class);
  
  /**
   * This constructor is deprecated in favour of on, and calling it directly does not look for an
   * existing matcher first.
   */
  @Deprecated
  public CppExternalBridgeInComponentMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppExternalBridgeInComponentMatch> getAllMatches(final CPPExternalBridge pCppExternalBridge, final CPPComponent pCppComponent) {
    // A null argument leaves that parameter unbound, so (bridge, null) returns every match whose
    // bridge is that bridge.
    return rawGetAllMatches(new Object[]{pCppExternalBridge, pCppComponent});
  }
  
  @Override
  protected CppExternalBridgeInComponentMatch tupleToMatch(final Tuple t) {
    try {
    	return CppExternalBridgeInComponentMatch.newMatch((CPPExternalBridge) t.get(POSITION_CPPEXTERNALBRIDGE), (CPPComponent) t.get(POSITION_CPPCOMPONENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	// Callers of the base matcher receive null for this tuple, and the cause appears only in
    	// the log.
    	return null;
    }
  }
  
  @Override
  protected CppExternalBridgeInComponentMatch arrayToMatch(final Object[] match) {
    try {
    	return CppExternalBridgeInComponentMatch.newMatch((CPPExternalBridge) match[POSITION_CPPEXTERNALBRIDGE], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppExternalBridgeInComponentMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This builds a Mutable match, so the result can still be edited with set.
    	return CppExternalBridgeInComponentMatch.newMutableMatch((CPPExternalBridge) match[POSITION_CPPEXTERNALBRIDGE], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppExternalBridgeInComponentMatcher> querySpecification() throws IncQueryException {
    return CppExternalBridgeInComponentQuerySpecification.instance();
  }
}
