/*
 * Evaluates the subDirectory query on an IncQueryEngine and wraps each parent and child directory
 * pair it finds in a SubDirectoryMatch. Callers get a matcher through on(engine) and query it with
 * getAllMatches. The POSITION constants give each directory's slot in argument arrays and result
 * tuples.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.SubDirectoryQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class SubDirectoryMatcher extends BaseMatcher<SubDirectoryMatch> {
  /**
   * Reuses the matcher the engine already has for this specification, creating one only when the
   * lookup returns null.
   */
  public static SubDirectoryMatcher on(final IncQueryEngine engine) throws IncQueryException {
    SubDirectoryMatcher matcher = (SubDirectoryMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new SubDirectoryMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Both slots hold CPPDirectory, so the casts cannot detect a parent and child mix-up. Keeping 0
   * for the parent and 1 for the child is what preserves the roles.
   */
  private final static int POSITION_PARENT = 0;
  
  private final static int POSITION_CHILD = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(SubDirectoryMatcher.class);
  
  @Deprecated
  public SubDirectoryMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Null leaves a parameter free. For example, getAllMatches(dir, null) returns the directories
   * the query lists as children of dir, and getAllMatches(null, dir) returns its parents.
   */
  public Collection<SubDirectoryMatch> getAllMatches(final CPPDirectory pParent, final CPPDirectory pChild) {
    return rawGetAllMatches(new Object[]{pParent, pChild});
  }
  
  @Override
  protected SubDirectoryMatch tupleToMatch(final Tuple t) {
    try {
    	return SubDirectoryMatch.newMatch((CPPDirectory) t.get(POSITION_PARENT), (CPPDirectory) t.get(POSITION_CHILD));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected SubDirectoryMatch arrayToMatch(final Object[] match) {
    try {
    	// Builds an immutable match; a mistyped slot is logged and produces null instead of an
    	// exception.
    	return SubDirectoryMatch.newMatch((CPPDirectory) match[POSITION_PARENT], (CPPDirectory) match[POSITION_CHILD]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected SubDirectoryMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return SubDirectoryMatch.newMutableMatch((CPPDirectory) match[POSITION_PARENT], (CPPDirectory) match[POSITION_CHILD]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<SubDirectoryMatcher> querySpecification() throws IncQueryException {
    return SubDirectoryQuerySpecification.instance();
  }
}
