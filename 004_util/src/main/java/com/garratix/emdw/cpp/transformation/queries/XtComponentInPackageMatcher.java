/*
 * Wraps the xtComponentInPackage query so that each result comes back as an
 * XtComponentInPackageMatch of a Package, an XTComponent and a CPPPackage. on returns the engine's
 * cached matcher or builds one, and getAllMatches binds any of the three parameters by position.
 * The base matcher converts raw tuples and arrays through the three converters. Each converter
 * casts slots by the POSITION constants and returns null after logging if a slot holds the wrong
 * type.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.XtComponentInPackageQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Package;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public class XtComponentInPackageMatcher extends BaseMatcher<XtComponentInPackageMatch> {
  /**
   * The engine's existing matcher for this specification is reused; a new one is constructed only
   * when the lookup returns null.
   */
  public static XtComponentInPackageMatcher on(final IncQueryEngine engine) throws IncQueryException {
    XtComponentInPackageMatcher matcher = (XtComponentInPackageMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtComponentInPackageMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slots 0, 1 and 2 hold the parent Package, the XTComponent and the CPPPackage. getAllMatches
   * and every converter depend on this order.
   */
  private final static int POSITION_XTPARENTPACKAGE = 0;
  
  private final static int POSITION_XTCOMPONENT = 1;
  
  private final static int POSITION_CPPPARENTPACKAGE = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtComponentInPackageMatcher.class);
  
  @Deprecated
  public XtComponentInPackageMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<XtComponentInPackageMatch> getAllMatches(final Package pXtParentPackage, final XTComponent pXtComponent, final CPPPackage pCppParentPackage) {
    // Positional packing: a null entry leaves that parameter free, so passing only an XTComponent
    // lists every package pair it is matched with.
    return rawGetAllMatches(new Object[]{pXtParentPackage, pXtComponent, pCppParentPackage});
  }
  
  @Override
  protected XtComponentInPackageMatch tupleToMatch(final Tuple t) {
    try {
    	// Any failed cast is caught, logged as a badly typed tuple, and turned into a null result.
    	// The exception is not rethrown.
    	return XtComponentInPackageMatch.newMatch((Package) t.get(POSITION_XTPARENTPACKAGE), (XTComponent) t.get(POSITION_XTCOMPONENT), (CPPPackage) t.get(POSITION_CPPPARENTPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtComponentInPackageMatch arrayToMatch(final Object[] match) {
    try {
    	return XtComponentInPackageMatch.newMatch((Package) match[POSITION_XTPARENTPACKAGE], (XTComponent) match[POSITION_XTCOMPONENT], (CPPPackage) match[POSITION_CPPPARENTPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtComponentInPackageMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Produces a Mutable match, so the caller can change its fields through set; arrayToMatch
    	// produces an immutable one.
    	return XtComponentInPackageMatch.newMutableMatch((Package) match[POSITION_XTPARENTPACKAGE], (XTComponent) match[POSITION_XTCOMPONENT], (CPPPackage) match[POSITION_CPPPARENTPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtComponentInPackageMatcher> querySpecification() throws IncQueryException {
    // This is the specification on uses to look up the engine's existing matcher, so the two must
    // name the same query.
    return XtComponentInPackageQuerySpecification.instance();
  }
}
