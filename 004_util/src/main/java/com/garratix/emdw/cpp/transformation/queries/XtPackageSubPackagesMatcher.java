/*
 * Gives typed access to the xtPackageSubPackages query on an IncQuery engine, which pairs a parent
 * Package with a sub-package Package. Callers get an instance through on(engine). It reuses a
 * matcher the engine already holds for the same query specification and builds a new one only when
 * there is none. Results come back as XtPackageSubPackagesMatch objects built from engine tuples
 * or arrays, with slot 0 read as the parent and slot 1 as the sub-package.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtPackageSubPackagesQuerySpecification;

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
public class XtPackageSubPackagesMatcher extends BaseMatcher<XtPackageSubPackagesMatch> {
  /**
   * Looks the matcher up by query specification first, so repeated calls on one engine can return
   * the same instance; a new matcher is built only when getExistingMatcher returns null.
   */
  public static XtPackageSubPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    XtPackageSubPackagesMatcher matcher = (XtPackageSubPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtPackageSubPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indices for tuples and arrays; they must follow the query's parameter order, with the
   * parent package first.
   */
  private final static int POSITION_XTPACKAGE = 0;
  
  private final static int POSITION_SUBPACKAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtPackageSubPackagesMatcher.class);
  
  @Deprecated
  public XtPackageSubPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passes both arguments as a partial binding in slot order; a null argument leaves that
   * parameter unbound, so getAllMatches(p, null) lists every sub-package of p.
   */
  public Collection<XtPackageSubPackagesMatch> getAllMatches(final Package pXtPackage, final Package pSubPackage) {
    return rawGetAllMatches(new Object[]{pXtPackage, pSubPackage});
  }
  
  @Override
  protected XtPackageSubPackagesMatch tupleToMatch(final Tuple t) {
    // If either slot holds something that is not a Package, the cast fails, the error is logged,
    // and null is returned in place of a match.
    try {
    	return XtPackageSubPackagesMatch.newMatch((Package) t.get(POSITION_XTPACKAGE), (Package) t.get(POSITION_SUBPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageSubPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return XtPackageSubPackagesMatch.newMatch((Package) match[POSITION_XTPACKAGE], (Package) match[POSITION_SUBPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageSubPackagesMatch arrayToMatchMutable(final Object[] match) {
    // Uses the same casts and failure handling, but returns a mutable match that callers may
    // change with set.
    try {
    	return XtPackageSubPackagesMatch.newMutableMatch((Package) match[POSITION_XTPACKAGE], (Package) match[POSITION_SUBPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtPackageSubPackagesMatcher> querySpecification() throws IncQueryException {
    return XtPackageSubPackagesQuerySpecification.instance();
  }
}
