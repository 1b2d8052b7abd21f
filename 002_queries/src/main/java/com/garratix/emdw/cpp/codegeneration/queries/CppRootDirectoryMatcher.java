/*
 * Finds the directories matched by the root-directory pattern over a model held by an IncQuery
 * engine and returns them as typed match objects. Callers get an instance through on, which reuses
 * the engine's matcher for the same query specification. getAllMatches packs its single argument
 * into an array for the base matcher. Raw tuples or arrays from the engine come back through the
 * conversion hooks, which cast slot 0 to a directory.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppRootDirectoryQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppRootDirectoryMatcher extends BaseMatcher<CppRootDirectoryMatch> {
  /**
   * Asking the engine first lets repeated calls with one engine share one matcher. The constructor
   * runs only when getExistingMatcher returns null.
   */
  public static CppRootDirectoryMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppRootDirectoryMatcher matcher = (CppRootDirectoryMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppRootDirectoryMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * The pattern has one parameter, so every tuple or array holds the directory at index 0.
   */
  private final static int POSITION_CPPDIRECTORY = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppRootDirectoryMatcher.class);
  
  @Deprecated
  public CppRootDirectoryMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves the directory unbound, so every match is returned. A non-null argument
   * restricts the result to that directory.
   */
  public Collection<CppRootDirectoryMatch> getAllMatches(final CPPDirectory pCppDirectory) {
    return rawGetAllMatches(new Object[]{pCppDirectory});
  }
  
  @Override
  protected CppRootDirectoryMatch tupleToMatch(final Tuple t) {
    // If the slot holds anything other than a directory, the hook logs an error and returns null
    // instead of throwing, so callers of these hooks must allow for a null match.
    try {
    	return CppRootDirectoryMatch.newMatch((CPPDirectory) t.get(POSITION_CPPDIRECTORY));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppRootDirectoryMatch arrayToMatch(final Object[] match) {
    try {
    	return CppRootDirectoryMatch.newMatch((CPPDirectory) match[POSITION_CPPDIRECTORY]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppRootDirectoryMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppRootDirectoryMatch.newMutableMatch((CPPDirectory) match[POSITION_CPPDIRECTORY]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppRootDirectoryMatcher> querySpecification() throws IncQueryException {
    return CppRootDirectoryQuerySpecification.instance();
  }
}
