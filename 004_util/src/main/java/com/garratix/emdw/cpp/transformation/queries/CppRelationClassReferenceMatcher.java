/*
 * Gives typed access to the query in CppRelationClassReferenceQuerySpecification, producing
 * CppRelationClassReferenceMatch pairs of a CPPClass and an OOPLDataType. Callers get the matcher
 * from on, which reuses the engine's existing one for the specification or builds one.
 * getAllMatches turns its two arguments into the raw array that the base class searches with.
 * tupleToMatch, arrayToMatch and arrayToMatchMutable convert engine results back into typed
 * matches using the two position constants.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLDataType;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.transformation.queries.util.CppRelationClassReferenceQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class CppRelationClassReferenceMatcher extends BaseMatcher<CppRelationClassReferenceMatch> {
  /**
   * The cast depends on the engine returning a matcher of this class for this specification. A new
   * matcher is built only when the engine returns null.
   */
  public static CppRelationClassReferenceMatcher on(final IncQueryEngine engine) throws IncQueryException {
    CppRelationClassReferenceMatcher matcher = (CppRelationClassReferenceMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppRelationClassReferenceMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index 0 is the CPPClass and index 1 the class reference, matching
   * CppRelationClassReferenceMatch.toArray and its parameter names.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CLASSREFERENCE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppRelationClassReferenceMatcher.class);
  
  @Deprecated
  public CppRelationClassReferenceMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passing null for a parameter leaves it unbound. For example, getAllMatches(cls, null) gives
   * every class reference found for cls.
   */
  public Collection<CppRelationClassReferenceMatch> getAllMatches(final CPPClass pCppClass, final OOPLDataType pClassReference) {
    return rawGetAllMatches(new Object[]{pCppClass, pClassReference});
  }
  
  @Override
  protected CppRelationClassReferenceMatch tupleToMatch(final Tuple t) {
    // If either element has an unexpected type, the ClassCastException is logged and null is
    // returned, so a caller of the base class may get a null entry instead of an exception.
    try {
    	return CppRelationClassReferenceMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (OOPLDataType) t.get(POSITION_CLASSREFERENCE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppRelationClassReferenceMatch arrayToMatch(final Object[] match) {
    try {
    	return CppRelationClassReferenceMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (OOPLDataType) match[POSITION_CLASSREFERENCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppRelationClassReferenceMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return CppRelationClassReferenceMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (OOPLDataType) match[POSITION_CLASSREFERENCE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Both on and the deprecated constructor rely on this shared specification instance.
   */
  public static IQuerySpecification<CppRelationClassReferenceMatcher> querySpecification() throws IncQueryException {
    return CppRelationClassReferenceQuerySpecification.instance();
  }
}
