/*
 * Runs the cppLeafDirectory pattern on an IncQuery engine and wraps each single-value row in a
 * CppLeafDirectoryMatch. on reuses the engine's matcher for this specification when one exists.
 * The conversion methods read position 0 and cast it to CPPDirectory.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppLeafDirectoryQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppLeafDirectoryMatcher extends BaseMatcher<CppLeafDirectoryMatch> {
  public static CppLeafDirectoryMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // The cast holds because the lookup uses this class's own specification; null means no matcher
    // exists yet, so one is built.
    CppLeafDirectoryMatcher matcher = (CppLeafDirectoryMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppLeafDirectoryMatcher(engine);
    }
    return matcher;
  }
  
  private final static int POSITION_DIR = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppLeafDirectoryMatcher.class);
  
  /**
   * Calling the constructor directly bypasses the reuse done in on.
   */
  @Deprecated
  public CppLeafDirectoryMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppLeafDirectoryMatch> getAllMatches(final CPPDirectory pDir) {
    // A null directory leaves the parameter unbound and returns every match.
    return rawGetAllMatches(new Object[]{pDir});
  }
  
  @Override
  protected CppLeafDirectoryMatch tupleToMatch(final Tuple t) {
    try {
    	return CppLeafDirectoryMatch.newMatch((CPPDirectory) t.get(POSITION_DIR));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppLeafDirectoryMatch arrayToMatch(final Object[] match) {
    try {
    	return CppLeafDirectoryMatch.newMatch((CPPDirectory) match[POSITION_DIR]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppLeafDirectoryMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Unlike the two conversions above, this one returns a Mutable match.
    	return CppLeafDirectoryMatch.newMutableMatch((CPPDirectory) match[POSITION_DIR]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppLeafDirectoryMatcher> querySpecification() throws IncQueryException {
    return CppLeafDirectoryQuerySpecification.instance();
  }
}
