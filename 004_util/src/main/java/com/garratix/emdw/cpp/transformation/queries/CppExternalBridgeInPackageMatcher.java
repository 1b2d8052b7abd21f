/*
 * Gives typed access to the cppExternalBridgeInPackage query on an IncQuery engine, producing
 * CppExternalBridgeInPackageMatch objects from the engine's raw results. Callers obtain it through
 * on, which returns the engine's existing matcher for this specification if there is one and
 * otherwise creates one. The base matcher calls the conversion hooks, which read the bridge at
 * position 0 and the package at position 1. On a type mismatch the hooks log an error and return
 * null.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPExternalBridge;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.CppExternalBridgeInPackageQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppExternalBridgeInPackageMatcher extends BaseMatcher<CppExternalBridgeInPackageMatch> {
  public static CppExternalBridgeInPackageMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast holds only when the engine's matcher for this specification is an instance of this
    // class.
    CppExternalBridgeInPackageMatcher matcher = (CppExternalBridgeInPackageMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppExternalBridgeInPackageMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Positions follow the parameter order in the match class: bridge first, package second.
   */
  private final static int POSITION_CPPEXTERNALBRIDGE = 0;
  
  private final static int POSITION_CPPPACKAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppExternalBridgeInPackageMatcher.class);
  
  /**
   * Deprecated in favour of on, which checks for an existing matcher before constructing one.
   */
  @Deprecated
  public CppExternalBridgeInPackageMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppExternalBridgeInPackageMatch> getAllMatches(final CPPExternalBridge pCppExternalBridge, final CPPPackage pCppPackage) {
    // A null argument leaves that parameter unbound, so (null, pkg) returns every match for that
    // package and (null, null) returns every match of the query.
    return rawGetAllMatches(new Object[]{pCppExternalBridge, pCppPackage});
  }
  
  @Override
  protected CppExternalBridgeInPackageMatch tupleToMatch(final Tuple t) {
    try {
    	return CppExternalBridgeInPackageMatch.newMatch((CPPExternalBridge) t.get(POSITION_CPPEXTERNALBRIDGE), (CPPPackage) t.get(POSITION_CPPPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	// A mistyped tuple becomes a null result here, and the cause is visible only in the error
    	// log.
    	return null;
    }
  }
  
  @Override
  protected CppExternalBridgeInPackageMatch arrayToMatch(final Object[] match) {
    try {
    	// Builds an Immutable match, so the returned object rejects set.
    	return CppExternalBridgeInPackageMatch.newMatch((CPPExternalBridge) match[POSITION_CPPEXTERNALBRIDGE], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppExternalBridgeInPackageMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same conversion as arrayToMatch, but the result is a Mutable match that accepts set.
    	return CppExternalBridgeInPackageMatch.newMutableMatch((CPPExternalBridge) match[POSITION_CPPEXTERNALBRIDGE], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppExternalBridgeInPackageMatcher> querySpecification() throws IncQueryException {
    return CppExternalBridgeInPackageQuerySpecification.instance();
  }
}
