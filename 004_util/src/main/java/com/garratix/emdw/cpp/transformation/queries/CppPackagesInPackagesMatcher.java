/*
 * Wraps the query held by CppPackagesInPackagesQuerySpecification so that callers working on an
 * IncQueryEngine get its results as CppPackagesInPackagesMatch objects. Each match carries three
 * values: an xtumlrt Package, a CPPPackage and a second xtumlrt Package. Callers obtain the
 * matcher through on, which reuses the engine's existing matcher when there is one. getAllMatches
 * passes its three values to the base class as a raw array in a fixed order. The base class then
 * rebuilds typed matches from engine tuples and arrays through the three conversion overrides,
 * which rely on the POSITION constants for that same order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.CppPackagesInPackagesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public class CppPackagesInPackagesMatcher extends BaseMatcher<CppPackagesInPackagesMatch> {
  /**
   * Asks the engine for a matcher it already holds for querySpecification() and constructs a new
   * one only when that lookup returns null. The cast assumes that any matcher the engine holds for
   * this specification is of this class.
   */
  public static CppPackagesInPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppPackagesInPackagesMatcher matcher = (CppPackagesInPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppPackagesInPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indices into result tuples and arrays: 0 is the parent xtumlrt package, 1 the parent
   * CPPPackage and 2 the nested xtumlrt package. getAllMatches builds its array in the same order.
   */
  private final static int POSITION_XTPARENTPACKAGE = 0;
  
  private final static int POSITION_CPPPARENTPACKAGE = 1;
  
  private final static int POSITION_XTPACKAGE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppPackagesInPackagesMatcher.class);
  
  @Deprecated
  public CppPackagesInPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Each argument fixes one pattern parameter, and in IncQuery a null argument leaves that
   * parameter unbound. So getAllMatches(null, cppParent, null) lists every match whose CPPPackage
   * is cppParent, and three nulls list all matches.
   */
  public Collection<CppPackagesInPackagesMatch> getAllMatches(final Package pXtParentPackage, final CPPPackage pCppParentPackage, final Package pXtPackage) {
    return rawGetAllMatches(new Object[]{pXtParentPackage, pCppParentPackage, pXtPackage});
  }
  
  @Override
  protected CppPackagesInPackagesMatch tupleToMatch(final Tuple t) {
    // Casts each tuple slot to its declared type. An element of another type is logged and turned
    // into a null result rather than a ClassCastException reaching the caller.
    try {
    	return CppPackagesInPackagesMatch.newMatch((Package) t.get(POSITION_XTPARENTPACKAGE), (CPPPackage) t.get(POSITION_CPPPARENTPACKAGE), (Package) t.get(POSITION_XTPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackagesInPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppPackagesInPackagesMatch.newMatch((Package) match[POSITION_XTPARENTPACKAGE], (CPPPackage) match[POSITION_CPPPARENTPACKAGE], (Package) match[POSITION_XTPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackagesInPackagesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppPackagesInPackagesMatch.newMutableMatch((Package) match[POSITION_XTPARENTPACKAGE], (CPPPackage) match[POSITION_CPPPARENTPACKAGE], (Package) match[POSITION_XTPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Both on and the constructor go through this call, so an IncQueryException from instance()
   * stops a matcher from being created.
   */
  public static IQuerySpecification<CppPackagesInPackagesMatcher> querySpecification() throws IncQueryException {
    return CppPackagesInPackagesQuerySpecification.instance();
  }
}
