/*
 * Wraps an IncQuery engine query whose results are triples of a C++ class, an operation and a
 * visibility kind, and turns each raw engine result into a CppClassOperationsMatch. Callers get
 * the matcher through on(), which reuses the one the engine already holds for the same query
 * specification and constructs a new one only when none exists. The slot order 0, 1, 2 fixed by
 * the position constants must agree with the argument order in getAllMatches and in the match
 * factory calls.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassOperationsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.VisibilityKind;

@SuppressWarnings("all")
public class CppClassOperationsMatcher extends BaseMatcher<CppClassOperationsMatch> {
  /**
   * Asks the engine for an existing matcher of querySpecification() first, so repeated calls on
   * one engine return the same instance instead of building another.
   */
  public static CppClassOperationsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppClassOperationsMatcher matcher = (CppClassOperationsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppClassOperationsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of each pattern parameter within engine tuples and arrays; these constants must stay
   * aligned with the argument order used in getAllMatches.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CPPOPERATION = 1;
  
  private final static int POSITION_VISIBILITY = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppClassOperationsMatcher.class);
  
  @Deprecated
  public CppClassOperationsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppClassOperationsMatch> getAllMatches(final CPPClass pCppClass, final CPPOperation pCppOperation, final VisibilityKind pVisibility) {
    // Packs the arguments in slot order class, operation, visibility before handing them to the
    // base matcher's raw lookup.
    return rawGetAllMatches(new Object[]{pCppClass, pCppOperation, pVisibility});
  }
  
  @Override
  protected CppClassOperationsMatch tupleToMatch(final Tuple t) {
    try {
    	// Casts each tuple slot to its expected type; a mistyped slot is logged and becomes a null
    	// result instead of a propagated ClassCastException.
    	return CppClassOperationsMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPOperation) t.get(POSITION_CPPOPERATION), (VisibilityKind) t.get(POSITION_VISIBILITY));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassOperationsMatch arrayToMatch(final Object[] match) {
    try {
    	// Builds an immutable match from the array using the same slot positions as the tuple
    	// conversion.
    	return CppClassOperationsMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPOperation) match[POSITION_CPPOPERATION], (VisibilityKind) match[POSITION_VISIBILITY]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppClassOperationsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same conversion as arrayToMatch but yields a mutable match, whose fields can later be
    	// changed through set.
    	return CppClassOperationsMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPOperation) match[POSITION_CPPOPERATION], (VisibilityKind) match[POSITION_VISIBILITY]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppClassOperationsMatcher> querySpecification() throws IncQueryException {
    return CppClassOperationsQuerySpecification.instance();
  }
}
