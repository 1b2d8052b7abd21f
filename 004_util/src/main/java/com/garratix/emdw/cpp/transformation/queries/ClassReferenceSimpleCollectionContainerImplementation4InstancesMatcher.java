/*
 * Runs the query behind the triple matches of the previous file against an IncQueryEngine and
 * converts each raw result into a typed match. Callers get an instance through on, which reuses a
 * matcher the engine already holds for this specification, and then query it with getAllMatches.
 * The position constants give each value's index in an engine tuple or array. They must follow the
 * order of the match class's parameterNames and toArray.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLClassRefSimpleCollectionImplementation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClassRefSimpleCollection;
import com.garratix.emdw.cpp.transformation.queries.util.ClassReferenceSimpleCollectionContainerImplementation4InstancesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;

@SuppressWarnings("all")
public class ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher extends BaseMatcher<ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch> {
  /**
   * Builds a new matcher only when the engine's lookup for this specification returns null.
   * Otherwise the existing one is handed back.
   */
  public static ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher matcher = (ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Index of cppClass in tuples and arrays; indices 1 and 2 below hold the collection and the
   * container implementation.
   */
  private final static int POSITION_CPPCLASS = 0;
  
  private final static int POSITION_CLASSREFERENCESIMPLECOLLECTION = 1;
  
  private final static int POSITION_CONTAINERIMPLEMENTATION = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher.class);
  
  /**
   * Marked deprecated; on is the entry point, because it checks the engine for an existing matcher
   * first.
   */
  @Deprecated
  public ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Passes the arguments to rawGetAllMatches in slot order. In IncQuery a null argument leaves
   * that slot unbound, so getAllMatches(someClass, null, null) gives every match for that class.
   */
  public Collection<ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch> getAllMatches(final CPPClass pCppClass, final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    return rawGetAllMatches(new Object[]{pCppClass, pClassReferenceSimpleCollection, pContainerImplementation});
  }
  
  @Override
  protected ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch tupleToMatch(final Tuple t) {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch.newMatch((CPPClass) t.get(POSITION_CPPCLASS), (CPPClassRefSimpleCollection) t.get(POSITION_CLASSREFERENCESIMPLECOLLECTION), (OOPLClassRefSimpleCollectionImplementation) t.get(POSITION_CONTAINERIMPLEMENTATION));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch arrayToMatch(final Object[] match) {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch.newMatch((CPPClass) match[POSITION_CPPCLASS], (CPPClassRefSimpleCollection) match[POSITION_CLASSREFERENCESIMPLECOLLECTION], (OOPLClassRefSimpleCollectionImplementation) match[POSITION_CONTAINERIMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch.newMutableMatch((CPPClass) match[POSITION_CPPCLASS], (CPPClassRefSimpleCollection) match[POSITION_CLASSREFERENCESIMPLECOLLECTION], (OOPLClassRefSimpleCollectionImplementation) match[POSITION_CONTAINERIMPLEMENTATION]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Returns the shared specification instance and lets its IncQueryException reach the caller. The
   * match class's specification method wraps that exception instead.
   */
  public static IQuerySpecification<ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher> querySpecification() throws IncQueryException {
    return ClassReferenceSimpleCollectionContainerImplementation4InstancesQuerySpecification.instance();
  }
}
