/*
 * Gives typed access to the xtPackageXTClasses query on an IncQuery engine, which relates a
 * Package to an XTClass. on(engine) returns the matcher the engine already holds for this query
 * specification, or builds one when there is none. Engine results arrive as tuples or arrays with
 * the package in slot 0 and the class in slot 1, and are turned into XtPackageXTClassesMatch
 * objects.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtPackageXTClassesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Package;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class XtPackageXTClassesMatcher extends BaseMatcher<XtPackageXTClassesMatch> {
  /**
   * The existing matcher is looked up by query specification, so repeated calls on the same engine
   * can give back one shared instance.
   */
  public static XtPackageXTClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    XtPackageXTClassesMatcher matcher = (XtPackageXTClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtPackageXTClassesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indices must agree with the query's parameter order and with the order of
   * XtPackageXTClassesMatch.toArray.
   */
  private final static int POSITION_XTPACKAGE = 0;
  
  private final static int POSITION_XTCLASS = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtPackageXTClassesMatcher.class);
  
  @Deprecated
  public XtPackageXTClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments form a partial binding in slot order; null leaves a slot unbound, so
   * getAllMatches(null, c) returns every package pairing for class c.
   */
  public Collection<XtPackageXTClassesMatch> getAllMatches(final Package pXtPackage, final XTClass pXtClass) {
    return rawGetAllMatches(new Object[]{pXtPackage, pXtClass});
  }
  
  @Override
  protected XtPackageXTClassesMatch tupleToMatch(final Tuple t) {
    // If a tuple entry is not of the expected type, the cast fails, the error is logged, and null
    // is returned in place of a match.
    try {
    	return XtPackageXTClassesMatch.newMatch((Package) t.get(POSITION_XTPACKAGE), (XTClass) t.get(POSITION_XTCLASS));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageXTClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return XtPackageXTClassesMatch.newMatch((Package) match[POSITION_XTPACKAGE], (XTClass) match[POSITION_XTCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageXTClassesMatch arrayToMatchMutable(final Object[] match) {
    // Uses the same casts and error path as arrayToMatch, but the result is mutable and can be
    // changed with set.
    try {
    	return XtPackageXTClassesMatch.newMutableMatch((Package) match[POSITION_XTPACKAGE], (XTClass) match[POSITION_XTCLASS]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtPackageXTClassesMatcher> querySpecification() throws IncQueryException {
    return XtPackageXTClassesQuerySpecification.instance();
  }
}
