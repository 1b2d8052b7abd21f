/*
 * Gives typed access to the query in CppPackagesQuerySpecification, turning its engine results
 * into CppPackagesMatch pairs of an xtumlrt Package and a CPPPackage. on reuses the engine's
 * existing matcher for that specification or builds a new one. getAllMatches hands the two bound
 * or null values to the base class. The three conversion overrides rebuild matches from tuples or
 * arrays, reading each value at its POSITION index.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.CppPackagesQuerySpecification;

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
public class CppPackagesMatcher extends BaseMatcher<CppPackagesMatch> {
  /**
   * The engine lookup runs first so that an existing matcher is reused. A new matcher is
   * constructed only when the lookup returns null.
   */
  public static CppPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppPackagesMatcher matcher = (CppPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot 0 holds the xtumlrt package and slot 1 the CPPPackage, the same order as
   * CppPackagesMatch.toArray.
   */
  private final static int POSITION_XTPACKAGE = 0;
  
  private final static int POSITION_CPPPACKAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppPackagesMatcher.class);
  
  @Deprecated
  public CppPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter unbound, so getAllMatches(pkg, null) lists every
   * CPPPackage paired with pkg.
   */
  public Collection<CppPackagesMatch> getAllMatches(final Package pXtPackage, final CPPPackage pCppPackage) {
    return rawGetAllMatches(new Object[]{pXtPackage, pCppPackage});
  }
  
  @Override
  protected CppPackagesMatch tupleToMatch(final Tuple t) {
    // A wrongly typed element is logged and becomes a null match rather than an exception.
    try {
    	return CppPackagesMatch.newMatch((Package) t.get(POSITION_XTPACKAGE), (CPPPackage) t.get(POSITION_CPPPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppPackagesMatch.newMatch((Package) match[POSITION_XTPACKAGE], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackagesMatch arrayToMatchMutable(final Object[] match) {
    // Builds a mutable match through newMutableMatch, with the same casts and the same
    // null-on-error handling as arrayToMatch.
    try {
    	return CppPackagesMatch.newMutableMatch((Package) match[POSITION_XTPACKAGE], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Every matcher of this class is created against this single specification instance.
   */
  public static IQuerySpecification<CppPackagesMatcher> querySpecification() throws IncQueryException {
    return CppPackagesQuerySpecification.instance();
  }
}
