/*
 * Retrieves pairs of outer and inner CPPPackage from an IncQuery engine for the pattern given by
 * CppPackageInPackageQuerySpecification. Callers get the shared instance through on and then call
 * getAllMatches. Each raw tuple or array the engine produces is turned into a
 * CppPackageInPackageMatch by reading position 0 as the outer package and position 1 as the inner
 * one.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppPackageInPackageQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppPackageInPackageMatcher extends BaseMatcher<CppPackageInPackageMatch> {
  /**
   * Returns the matcher the engine already holds for this specification, and builds a new matcher
   * only when there is none.
   */
  public static CppPackageInPackageMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppPackageInPackageMatcher matcher = (CppPackageInPackageMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppPackageInPackageMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Both positions hold a CPPPackage, so the casts cannot catch a swap, and these values must keep
   * the pattern's parameter order.
   */
  private final static int POSITION_OUTERPACKAGE = 0;
  
  private final static int POSITION_INNERPACKAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppPackageInPackageMatcher.class);
  
  @Deprecated
  public CppPackageInPackageMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The raw array keeps the outer package first and the inner package second, which is the order
   * the positions above expect.
   */
  public Collection<CppPackageInPackageMatch> getAllMatches(final CPPPackage pOuterPackage, final CPPPackage pInnerPackage) {
    return rawGetAllMatches(new Object[]{pOuterPackage, pInnerPackage});
  }
  
  @Override
  protected CppPackageInPackageMatch tupleToMatch(final Tuple t) {
    try {
    	return CppPackageInPackageMatch.newMatch((CPPPackage) t.get(POSITION_OUTERPACKAGE), (CPPPackage) t.get(POSITION_INNERPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackageInPackageMatch arrayToMatch(final Object[] match) {
    try {
    	return CppPackageInPackageMatch.newMatch((CPPPackage) match[POSITION_OUTERPACKAGE], (CPPPackage) match[POSITION_INNERPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppPackageInPackageMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppPackageInPackageMatch.newMutableMatch((CPPPackage) match[POSITION_OUTERPACKAGE], (CPPPackage) match[POSITION_INNERPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppPackageInPackageMatcher> querySpecification() throws IncQueryException {
    return CppPackageInPackageQuerySpecification.instance();
  }
}
