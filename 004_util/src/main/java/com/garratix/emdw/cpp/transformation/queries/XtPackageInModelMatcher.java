/*
 * Runs the xtPackageInModel query on an IncQueryEngine and converts raw three-element result rows
 * into XtPackageInModelMatch objects. on returns the engine's existing matcher for this query
 * specification and constructs a new one only when none is found. getAllMatches passes its three
 * arguments in parameter order. The tuple and array converters cast slot 0 to Package, slot 1 to
 * Model and slot 2 to CPPModel.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPModel;
import com.garratix.emdw.cpp.transformation.queries.util.XtPackageInModelQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Model;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public class XtPackageInModelMatcher extends BaseMatcher<XtPackageInModelMatch> {
  public static XtPackageInModelMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Looks the matcher up by query specification so that one engine keeps reusing the same
    // instance.
    XtPackageInModelMatcher matcher = (XtPackageInModelMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new XtPackageInModelMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The three indexes follow the match class's order xtPackage, xtModel, cppModel; moving a
   * parameter there means changing these too.
   */
  private final static int POSITION_XTPACKAGE = 0;
  
  private final static int POSITION_XTMODEL = 1;
  
  private final static int POSITION_CPPMODEL = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(XtPackageInModelMatcher.class);
  
  @Deprecated
  public XtPackageInModelMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<XtPackageInModelMatch> getAllMatches(final Package pXtPackage, final Model pXtModel, final CPPModel pCppModel) {
    // Packs the three arguments into the array in slot order for rawGetAllMatches.
    return rawGetAllMatches(new Object[]{pXtPackage, pXtModel, pCppModel});
  }
  
  @Override
  protected XtPackageInModelMatch tupleToMatch(final Tuple t) {
    try {
    	return XtPackageInModelMatch.newMatch((Package) t.get(POSITION_XTPACKAGE), (Model) t.get(POSITION_XTMODEL), (CPPModel) t.get(POSITION_CPPMODEL));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageInModelMatch arrayToMatch(final Object[] match) {
    try {
    	return XtPackageInModelMatch.newMatch((Package) match[POSITION_XTPACKAGE], (Model) match[POSITION_XTMODEL], (CPPModel) match[POSITION_CPPMODEL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected XtPackageInModelMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same casts as arrayToMatch, but the row is built with newMutableMatch so its fields can
    	// be set afterwards.
    	return XtPackageInModelMatch.newMutableMatch((Package) match[POSITION_XTPACKAGE], (Model) match[POSITION_XTMODEL], (CPPModel) match[POSITION_CPPMODEL]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<XtPackageInModelMatcher> querySpecification() throws IncQueryException {
    return XtPackageInModelQuerySpecification.instance();
  }
}
