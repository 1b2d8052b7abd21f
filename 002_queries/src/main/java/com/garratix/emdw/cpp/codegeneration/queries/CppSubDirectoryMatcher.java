/*
 * Queries the sub-directory pattern on an IncQuery engine and returns parent–child directory pairs
 * as typed matches. on reuses the engine's matcher for this specification when one exists and
 * otherwise constructs a new one. getAllMatches forwards its two arguments in parameter order. The
 * conversion hooks cast slot 0 to the parent and slot 1 to the child.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppSubDirectoryQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppSubDirectoryMatcher extends BaseMatcher<CppSubDirectoryMatch> {
  /**
   * Asking the engine first keeps one matcher per engine for this query, instead of building a new
   * one on every call.
   */
  public static CppSubDirectoryMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppSubDirectoryMatcher matcher = (CppSubDirectoryMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppSubDirectoryMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Both slots hold directories, so a swapped pair of constants would not fail any cast. It would
   * silently exchange parent and child, so the values must match the match class's parameterNames
   * order.
   */
  private final static int POSITION_PARENTDIRECTORY = 0;
  
  private final static int POSITION_CPPDIRECTORY = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppSubDirectoryMatcher.class);
  
  @Deprecated
  public CppSubDirectoryMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * A null argument leaves that parameter unbound. For example, passing a parent with a null child
   * lists every sub-directory of that parent, and two nulls list every pair.
   */
  public Collection<CppSubDirectoryMatch> getAllMatches(final CPPDirectory pParentDirectory, final CPPDirectory pCppDirectory) {
    return rawGetAllMatches(new Object[]{pParentDirectory, pCppDirectory});
  }
  
  @Override
  protected CppSubDirectoryMatch tupleToMatch(final Tuple t) {
    try {
    	// If a cast fails, the error is logged and null is returned instead of an exception, so
    	// callers of these hooks must allow for a null match.
    	return CppSubDirectoryMatch.newMatch((CPPDirectory) t.get(POSITION_PARENTDIRECTORY), (CPPDirectory) t.get(POSITION_CPPDIRECTORY));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSubDirectoryMatch arrayToMatch(final Object[] match) {
    try {
    	return CppSubDirectoryMatch.newMatch((CPPDirectory) match[POSITION_PARENTDIRECTORY], (CPPDirectory) match[POSITION_CPPDIRECTORY]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppSubDirectoryMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This hook casts like arrayToMatch, but the match it returns stays mutable.
    	return CppSubDirectoryMatch.newMutableMatch((CPPDirectory) match[POSITION_PARENTDIRECTORY], (CPPDirectory) match[POSITION_CPPDIRECTORY]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppSubDirectoryMatcher> querySpecification() throws IncQueryException {
    return CppSubDirectoryQuerySpecification.instance();
  }
}
