/*
 * Supplies typed CppClassInPackageMatch results for the class-in-package query running on an
 * IncQuery engine. on() returns the engine's matcher for this specification when one exists and
 * otherwise constructs one. getAllMatches hands the bound values to the base class. The base class
 * rebuilds each result through the conversion methods, reading the class from slot 0 and the
 * package from slot 1.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassInPackageQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppClassInPackageMatcher extends BaseMatcher<CppClassInPackageMatch> {
  /**
   * Looks up an existing matcher first. A new matcher is built only when the engine has none for
   * this specification.
   */
  public static CppClassInPackageMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppClassInPackageMatcher matcher = (CppClassInPackageMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassInPackageMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indexes into a raw result, in the parameter order of the match type.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CPPPACKAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassInPackageMatcher.class);
  
  /**
   * Deprecated; on() is the entry point that can return the engine's existing matcher.
   */
  @Deprecated
  public CppClassInPackageMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument is left unbound. For example, getAllMatches(null, pkg) returns every class
   * paired with pkg.
   */
  public Collection<CppClassInPackageMatch> getAllMatches(final CPPClass pCppClass, final CPPPackage pCppPackage) {
    return rawGetAllMatches(new Object[]{pCppClass, pCppPackage});
  }
  
  @Override
  protected CppClassInPackageMatch tupleToMatch(final Tuple t) {
    // A mistyped slot is logged and yields a null match instead of an exception.
    try {
    	return CppClassInPackageMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPPackage) t.get(POSITION_CPPPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassInPackageMatch arrayToMatch(final Object[] match) {
    try {
    	return CppClassInPackageMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassInPackageMatch arrayToMatchMutable(final Object[] match) {
    // Builds a mutable match from the array, so its fields can later be changed with set().
    try {
    	return CppClassInPackageMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Any IncQueryException from the specification class reaches the caller unchanged.
   */
  public static IQuerySpecification<CppClassInPackageMatcher> querySpecification() throws IncQueryException {
    return CppClassInPackageQuerySpecification.instance();
  }
}
