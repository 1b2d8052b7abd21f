/*
 * Runs the xtComponentXTPackages query on an IncQueryEngine and turns its raw result rows into
 * XtComponentXTPackagesMatch objects. Callers obtain a matcher through on, which reuses the
 * matcher the engine already holds for this query specification and builds one only when none
 * exists. getAllMatches packs its arguments into an array for the base class. The base class then
 * calls the tuple and array converters, which read slot 0 as the XTComponent and slot 1 as the
 * Package.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtComponentXTPackagesQuerySpecification;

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
public class XtComponentXTPackagesMatcher extends BaseMatcher<XtComponentXTPackagesMatch> {
  public static XtComponentXTPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The lookup is keyed by query specification, so repeated calls on one engine return the
    // matcher it already has instead of building another.
    XtComponentXTPackagesMatcher matcher = (XtComponentXTPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtComponentXTPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These slot indexes must follow the parameter order xtComponent, xtPackage declared by the
   * match class; changing one side without the other would cast the wrong element.
   */
  private final static int POSITION_XTCOMPONENT = 0;
  
  private final static int POSITION_XTPACKAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtComponentXTPackagesMatcher.class);
  
  @Deprecated
  public XtComponentXTPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<XtComponentXTPackagesMatch> getAllMatches(final XTComponent pXtComponent, final Package pXtPackage) {
    // The arguments go into the array in that same slot order before being handed to
    // rawGetAllMatches.
    return rawGetAllMatches(new Object[]{pXtComponent, pXtPackage});
  }
  
  @Override
  protected XtComponentXTPackagesMatch tupleToMatch(final Tuple t) {
    try {
    	return XtComponentXTPackagesMatch.newMatch((XTComponent) t.get(POSITION_XTCOMPONENT), (Package) t.get(POSITION_XTPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtComponentXTPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return XtComponentXTPackagesMatch.newMatch((XTComponent) match[POSITION_XTCOMPONENT], (Package) match[POSITION_XTPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtComponentXTPackagesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return XtComponentXTPackagesMatch.newMutableMatch((XTComponent) match[POSITION_XTCOMPONENT], (Package) match[POSITION_XTPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtComponentXTPackagesMatcher> querySpecification() throws IncQueryException {
    return XtComponentXTPackagesQuerySpecification.instance();
  }
}
