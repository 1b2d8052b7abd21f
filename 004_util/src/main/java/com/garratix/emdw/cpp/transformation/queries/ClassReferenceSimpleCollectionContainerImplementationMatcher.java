/*
 * Runs the two-slot query against an IncQueryEngine and converts engine tuples and arrays into the
 * typed matches of the previous file. Callers get an instance through on, which reuses a matcher
 * the engine already holds, and then call getAllMatches. Index 0 holds the
 * CPPClassRefSimpleCollection and index 1 the OOPLClassRefSimpleCollectionImplementation, matching
 * the match class's parameterNames order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLClassRefSimpleCollectionImplementation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClassRefSimpleCollection;
import com.garratix.emdw.cpp.transformation.queries.util.ClassReferenceSimpleCollectionContainerImplementationQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class ClassReferenceSimpleCollectionContainerImplementationMatcher extends BaseMatcher<ClassReferenceSimpleCollectionContainerImplementationMatch> {
  /**
   * A new matcher is built only when the engine's lookup for this specification returns null.
   */
  public static ClassReferenceSimpleCollectionContainerImplementationMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ClassReferenceSimpleCollectionContainerImplementationMatcher matcher = (ClassReferenceSimpleCollectionContainerImplementationMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ClassReferenceSimpleCollectionContainerImplementationMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must agree with the position of classReferenceSimpleCollection in the match's toArray.
   */
  private final static int POSITION_CLASSREFERENCESIMPLECOLLECTION = 0;
  
  private final static int POSITION_CONTAINERIMPLEMENTATION = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ClassReferenceSimpleCollectionContainerImplementationMatcher.class);
  
  /**
   * Deprecated in favour of on, which checks the engine first.
   */
  @Deprecated
  public ClassReferenceSimpleCollectionContainerImplementationMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Arguments go to rawGetAllMatches in slot order. In IncQuery a null argument is unbound, so
   * passing null as the implementation returns every match for the given collection.
   */
  public Collection<ClassReferenceSimpleCollectionContainerImplementationMatch> getAllMatches(final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    return rawGetAllMatches(new Object[]{pClassReferenceSimpleCollection, pContainerImplementation});
  }
  
  @Override
  protected ClassReferenceSimpleCollectionContainerImplementationMatch tupleToMatch(final Tuple t) {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementationMatch.newMatch((CPPClassRefSimpleCollection) t.get(POSITION_CLASSREFERENCESIMPLECOLLECTION), (OOPLClassRefSimpleCollectionImplementation) t.get(POSITION_CONTAINERIMPLEMENTATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ClassReferenceSimpleCollectionContainerImplementationMatch arrayToMatch(final Object[] match) {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementationMatch.newMatch((CPPClassRefSimpleCollection) match[POSITION_CLASSREFERENCESIMPLECOLLECTION], (OOPLClassRefSimpleCollectionImplementation) match[POSITION_CONTAINERIMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ClassReferenceSimpleCollectionContainerImplementationMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementationMatch.newMutableMatch((CPPClassRefSimpleCollection) match[POSITION_CLASSREFERENCESIMPLECOLLECTION], (OOPLClassRefSimpleCollectionImplementation) match[POSITION_CONTAINERIMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Unlike the match class's specification method, this lets IncQueryException propagate.
   */
  public static IQuerySpecification<ClassReferenceSimpleCollectionContainerImplementationMatcher> querySpecification() throws IncQueryException {
    return ClassReferenceSimpleCollectionContainerImplementationQuerySpecification.instance();
  }
}
