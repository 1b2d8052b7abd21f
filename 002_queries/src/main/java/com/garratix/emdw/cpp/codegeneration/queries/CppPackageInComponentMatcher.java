/*
 * Looks up pairs of CPPPackage and CPPComponent on an IncQuery engine for the pattern given by
 * CppPackageInComponentQuerySpecification. Callers get the shared instance through on and call
 * getAllMatches. The engine produces raw results as tuples or arrays, and these are turned into
 * CppPackageInComponentMatch objects by reading position 0 as the package and position 1 as the
 * component.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppPackageInComponentQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppPackageInComponentMatcher extends BaseMatcher<CppPackageInComponentMatch> {
  /**
   * Returns the matcher the engine already keeps for this specification when there is one, and
   * constructs a new matcher only otherwise.
   */
  public static CppPackageInComponentMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppPackageInComponentMatcher matcher = (CppPackageInComponentMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppPackageInComponentMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These positions must follow the order of the pattern's parameters and of
   * CppPackageInComponentMatch.toArray; swapping them would make every cast below fail.
   */
  private final static int POSITION_CPPPACKAGE = 0;
  
  private final static int POSITION_CPPCOMPONENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppPackageInComponentMatcher.class);
  
  @Deprecated
  public CppPackageInComponentMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The arguments go into the raw array in position order, package first and then component.
   */
  public Collection<CppPackageInComponentMatch> getAllMatches(final CPPPackage pCppPackage, final CPPComponent pCppComponent) {
    return rawGetAllMatches(new Object[]{pCppPackage, pCppComponent});
  }
  
  @Override
  protected CppPackageInComponentMatch tupleToMatch(final Tuple t) {
    try {
    	return CppPackageInComponentMatch.newMatch((CPPPackage) t.get(POSITION_CPPPACKAGE), (CPPComponent) t.get(POSITION_CPPCOMPONENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackageInComponentMatch arrayToMatch(final Object[] match) {
    try {
    	return CppPackageInComponentMatch.newMatch((CPPPackage) match[POSITION_CPPPACKAGE], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackageInComponentMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppPackageInComponentMatch.newMutableMatch((CPPPackage) match[POSITION_CPPPACKAGE], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppPackageInComponentMatcher> querySpecification() throws IncQueryException {
    return CppPackageInComponentQuerySpecification.instance();
  }
}
