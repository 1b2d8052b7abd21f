/*
 * Exposes the class-in-package-subpackages query on an IncQuery engine as typed
 * CppClassInPackageSubPackagesMatch results. on() hands back the engine's existing matcher for
 * this specification or constructs a new one. getAllMatches forwards bound parameters to the base
 * class. The base class converts each raw result through the tuple or array methods, reading the
 * class at slot 0 and the package at slot 1.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassInPackageSubPackagesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppClassInPackageSubPackagesMatcher extends BaseMatcher<CppClassInPackageSubPackagesMatch> {
  /**
   * A new matcher is created only when the engine has none registered for this query
   * specification.
   */
  public static CppClassInPackageSubPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppClassInPackageSubPackagesMatcher matcher = (CppClassInPackageSubPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassInPackageSubPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot positions in raw results; they follow the parameter order of the match type.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CPPPACKAGE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassInPackageSubPackagesMatcher.class);
  
  /**
   * Deprecated; on() is the entry point and can reuse the engine's existing matcher.
   */
  @Deprecated
  public CppClassInPackageSubPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Null arguments stay unbound. For example, (cls, null) returns each package paired with cls.
   */
  public Collection<CppClassInPackageSubPackagesMatch> getAllMatches(final CPPClass pCppClass, final CPPPackage pCppPackage) {
    return rawGetAllMatches(new Object[]{pCppClass, pCppPackage});
  }
  
  @Override
  protected CppClassInPackageSubPackagesMatch tupleToMatch(final Tuple t) {
    // On a wrongly typed slot, logs the error and returns null rather than throwing.
    try {
    	return CppClassInPackageSubPackagesMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPPackage) t.get(POSITION_CPPPACKAGE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassInPackageSubPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppClassInPackageSubPackagesMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassInPackageSubPackagesMatch arrayToMatchMutable(final Object[] match) {
    // Produces a mutable match, whose fields can afterwards be changed through set().
    try {
    	return CppClassInPackageSubPackagesMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPPackage) match[POSITION_CPPPACKAGE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Loading failures surface as IncQueryException to the caller.
   */
  public static IQuerySpecification<CppClassInPackageSubPackagesMatcher> querySpecification() throws IncQueryException {
    return CppClassInPackageSubPackagesQuerySpecification.instance();
  }
}
