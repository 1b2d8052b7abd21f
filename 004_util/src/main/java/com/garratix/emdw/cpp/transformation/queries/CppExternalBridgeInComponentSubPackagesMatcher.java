/*
 * Runs the cppExternalBridgeInComponentSubPackages query through an IncQuery engine and converts
 * its raw results into CppExternalBridgeInComponentSubPackagesMatch objects. Use on to get an
 * instance: it first asks the engine for a matcher already held for this specification and
 * constructs one only when none exists. The base matcher drives the work and calls the conversion
 * hooks here. The hooks read the bridge at position 0 and the component at position 1 and build
 * immutable matches, or a mutable one in arrayToMatchMutable. An element of the wrong type is
 * logged and turned into a null result instead of an exception.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPExternalBridge;
import com.garratix.emdw.cpp.transformation.queries.util.CppExternalBridgeInComponentSubPackagesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppExternalBridgeInComponentSubPackagesMatcher extends BaseMatcher<CppExternalBridgeInComponentSubPackagesMatch> {
  public static CppExternalBridgeInComponentSubPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The downcast assumes that any matcher the engine holds for this specification was created by
    // this class.
    CppExternalBridgeInComponentSubPackagesMatcher matcher = (CppExternalBridgeInComponentSubPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppExternalBridgeInComponentSubPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must match the parameter order of the match class, where the bridge comes first and the
   * component second.
   */
  private final static int POSITION_CPPEXTERNALBRIDGE = 0;
  
  private final static int POSITION_CPPCOMPONENT = 1;
  
  /**
   * One logger per class, shared by the three conversion hooks.
   */
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppExternalBridgeInComponentSubPackagesMatcher.class);
  
  /**
   * Kept public but deprecated; on is the intended way in because it checks for an existing
   * matcher first.
   */
  @Deprecated
  public CppExternalBridgeInComponentSubPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppExternalBridgeInComponentSubPackagesMatch> getAllMatches(final CPPExternalBridge pCppExternalBridge, final CPPComponent pCppComponent) {
    // The array is handed to the base class unchanged. A null entry leaves that parameter unbound,
    // so (null, component) returns every match with that component.
    return rawGetAllMatches(new Object[]{pCppExternalBridge, pCppComponent});
  }
  
  @Override
  protected CppExternalBridgeInComponentSubPackagesMatch tupleToMatch(final Tuple t) {
    try {
    	return CppExternalBridgeInComponentSubPackagesMatch.newMatch((CPPExternalBridge) t.get(POSITION_CPPEXTERNALBRIDGE), (CPPComponent) t.get(POSITION_CPPCOMPONENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	// The cast failure becomes a null match instead of a ClassCastException reaching the
    	// caller.
    	return null;
    }
  }
  
  @Override
  protected CppExternalBridgeInComponentSubPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppExternalBridgeInComponentSubPackagesMatch.newMatch((CPPExternalBridge) match[POSITION_CPPEXTERNALBRIDGE], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppExternalBridgeInComponentSubPackagesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Produces a Mutable match, so the caller can still change either element with set.
    	return CppExternalBridgeInComponentSubPackagesMatch.newMutableMatch((CPPExternalBridge) match[POSITION_CPPEXTERNALBRIDGE], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppExternalBridgeInComponentSubPackagesMatcher> querySpecification() throws IncQueryException {
    return CppExternalBridgeInComponentSubPackagesQuerySpecification.instance();
  }
}
