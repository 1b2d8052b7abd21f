/*
 * Gives access to the engine's results for the class-in-component-subpackages query as typed
 * CppClassInComponentSubPackagesMatch objects, each pairing a CPPClass with a CPPComponent. on()
 * is the way in: it returns the matcher the engine already has for this specification, or builds
 * one. getAllMatches passes the fixed parameters to the base class. The base class converts each
 * raw result back through the tuple or array methods, using fixed slot indexes.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassInComponentSubPackagesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppClassInComponentSubPackagesMatcher extends BaseMatcher<CppClassInComponentSubPackagesMatch> {
  /**
   * Reuses the engine's existing matcher for this specification when there is one. Only a null
   * lookup leads to a new instance.
   */
  public static CppClassInComponentSubPackagesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppClassInComponentSubPackagesMatcher matcher = (CppClassInComponentSubPackagesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassInComponentSubPackagesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Result slot indexes. They must match the parameter order of the match type: class at 0,
   * component at 1.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CPPCOMPONENT = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassInComponentSubPackagesMatcher.class);
  
  /**
   * Deprecated in favor of on(), which avoids building a second matcher when the engine already
   * holds one.
   */
  @Deprecated
  public CppClassInComponentSubPackagesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passing null for either argument leaves it unbound. For example, (null, comp) yields every
   * class paired with comp.
   */
  public Collection<CppClassInComponentSubPackagesMatch> getAllMatches(final CPPClass pCppClass, final CPPComponent pCppComponent) {
    return rawGetAllMatches(new Object[]{pCppClass, pCppComponent});
  }
  
  @Override
  protected CppClassInComponentSubPackagesMatch tupleToMatch(final Tuple t) {
    // Wraps a raw tuple as a read-only match. A slot of the wrong type is logged and yields null
    // rather than an exception.
    try {
    	return CppClassInComponentSubPackagesMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPComponent) t.get(POSITION_CPPCOMPONENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassInComponentSubPackagesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppClassInComponentSubPackagesMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassInComponentSubPackagesMatch arrayToMatchMutable(final Object[] match) {
    // Same casts as arrayToMatch, but the match returned is mutable, so set() may change it later.
    try {
    	return CppClassInComponentSubPackagesMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPComponent) match[POSITION_CPPCOMPONENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * An IncQueryException from loading the specification propagates to the caller.
   */
  public static IQuerySpecification<CppClassInComponentSubPackagesMatcher> querySpecification() throws IncQueryException {
    return CppClassInComponentSubPackagesQuerySpecification.instance();
  }
}
