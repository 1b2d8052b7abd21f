/*
 * Runs the xtPackageAllXtComponents query on an IncQueryEngine and wraps its raw result rows as
 * XtPackageAllXtComponentsMatch objects. on first asks the engine for a matcher already registered
 * under this query specification and constructs one only if there is none. getAllMatches forwards
 * its arguments as an array in parameter order. The tuple and array converters read slot 0 as the
 * Package and slot 1 as the XTComponent.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.XtPackageAllXtComponentsQuerySpecification;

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
public class XtPackageAllXtComponentsMatcher extends BaseMatcher<XtPackageAllXtComponentsMatch> {
  public static XtPackageAllXtComponentsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Reuses the engine's matcher for this specification, so callers on one engine share a single
    // instance when one is registered.
    XtPackageAllXtComponentsMatcher matcher = (XtPackageAllXtComponentsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtPackageAllXtComponentsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Package comes first and component second here, the reverse of the component-to-packages
   * matcher; these indexes must match this query's parameter order.
   */
  private final static int POSITION_XTPACKAGE = 0;
  
  private final static int POSITION_XTCOMPONENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtPackageAllXtComponentsMatcher.class);
  
  @Deprecated
  public XtPackageAllXtComponentsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<XtPackageAllXtComponentsMatch> getAllMatches(final Package pXtPackage, final XTComponent pXtComponent) {
    // The arguments fill the array in slot order before rawGetAllMatches runs.
    return rawGetAllMatches(new Object[]{pXtPackage, pXtComponent});
  }
  
  @Override
  protected XtPackageAllXtComponentsMatch tupleToMatch(final Tuple t) {
    try {
    	return XtPackageAllXtComponentsMatch.newMatch((Package) t.get(POSITION_XTPACKAGE), (XTComponent) t.get(POSITION_XTCOMPONENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageAllXtComponentsMatch arrayToMatch(final Object[] match) {
    try {
    	return XtPackageAllXtComponentsMatch.newMatch((Package) match[POSITION_XTPACKAGE], (XTComponent) match[POSITION_XTCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageAllXtComponentsMatch arrayToMatchMutable(final Object[] match) {
    // The mutable variant builds its row through newMutableMatch, so callers can change its fields
    // afterwards.
    try {
    	return XtPackageAllXtComponentsMatch.newMutableMatch((Package) match[POSITION_XTPACKAGE], (XTComponent) match[POSITION_XTCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtPackageAllXtComponentsMatcher> querySpecification() throws IncQueryException {
    return XtPackageAllXtComponentsQuerySpecification.instance();
  }
}
