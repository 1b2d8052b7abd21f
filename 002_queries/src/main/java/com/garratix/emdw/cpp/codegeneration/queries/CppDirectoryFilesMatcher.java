/*
 * Runs the cppDirectoryFiles pattern on an IncQuery engine and turns its rows into
 * CppDirectoryFilesMatch objects. on returns the engine's existing matcher for this specification
 * or creates one. The base matcher converts tuples and arrays through the methods below, which
 * read the directory at position 0 and the source file at position 1.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSourceFile;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppDirectoryFilesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppDirectoryFilesMatcher extends BaseMatcher<CppDirectoryFilesMatch> {
  public static CppDirectoryFilesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // A new matcher is built only when the engine has none for this specification; otherwise the
    // one it returns is reused.
    CppDirectoryFilesMatcher matcher = (CppDirectoryFilesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppDirectoryFilesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These positions mirror the parameter order of CppDirectoryFilesMatch.
   */
  private final static int POSITION_CPPDIRECTORY = 0;
  
  private final static int POSITION_CPPSOURCEFILE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppDirectoryFilesMatcher.class);
  
  /**
   * Constructing directly skips the reuse that on provides.
   */
  @Deprecated
  public CppDirectoryFilesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppDirectoryFilesMatch> getAllMatches(final CPPDirectory pCppDirectory, final CPPSourceFile pCppSourceFile) {
    // A null argument leaves its parameter unbound. For example, (dir, null) lists every source
    // file matched with that directory.
    return rawGetAllMatches(new Object[]{pCppDirectory, pCppSourceFile});
  }
  
  @Override
  protected CppDirectoryFilesMatch tupleToMatch(final Tuple t) {
    try {
    	return CppDirectoryFilesMatch.newMatch((CPPDirectory) t.get(POSITION_CPPDIRECTORY), (CPPSourceFile) t.get(POSITION_CPPSOURCEFILE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppDirectoryFilesMatch arrayToMatch(final Object[] match) {
    try {
    	return CppDirectoryFilesMatch.newMatch((CPPDirectory) match[POSITION_CPPDIRECTORY], (CPPSourceFile) match[POSITION_CPPSOURCEFILE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppDirectoryFilesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// This conversion alone yields a Mutable match; the tuple and array conversions above
    	// return Immutable ones.
    	return CppDirectoryFilesMatch.newMutableMatch((CPPDirectory) match[POSITION_CPPDIRECTORY], (CPPSourceFile) match[POSITION_CPPSOURCEFILE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppDirectoryFilesMatcher> querySpecification() throws IncQueryException {
    return CppDirectoryFilesQuerySpecification.instance();
  }
}
