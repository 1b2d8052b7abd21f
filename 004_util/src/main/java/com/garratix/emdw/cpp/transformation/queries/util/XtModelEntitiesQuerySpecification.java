/*
 * Describes to the IncQuery engine a pattern over xtModel (a Model) and xtEntity (an Entity). The
 * pattern holds for each entity listed in the model's entities reference, which the model has as a
 * BaseContainer. LazyHolder builds one specification lazily, always around the single
 * GeneratedPQuery, and that query supplies the pattern's name, its parameters and one body of
 * constraints. Matcher creation and both match factories throw UnsupportedOperationException, so
 * the pattern's results are reached only through other patterns that call it.
 */
package com.garratix.emdw.cpp.transformation.queries.util;

import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.IncQueryMatcher;
import org.eclipse.incquery.runtime.api.impl.BaseGeneratedEMFPQuery;
import org.eclipse.incquery.runtime.api.impl.BaseGeneratedEMFQuerySpecification;
import org.eclipse.incquery.runtime.emf.types.EClassTransitiveInstancesKey;
import org.eclipse.incquery.runtime.emf.types.EStructuralFeatureInstancesKey;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PVariable;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.Equality;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.ExportedParameter;
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.TypeConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PParameter;
import org.eclipse.incquery.runtime.matchers.psystem.queries.QueryInitializationException;
import org.eclipse.incquery.runtime.matchers.tuple.FlatTuple;

/**
 * A query specification for a pattern that is only used from other patterns; it cannot instantiate a matcher.
 * 
 * <p>Original source:
 * <code><pre>
 * pattern xtModelEntities(xtModel : Model, xtEntity : Entity){
 * 	BaseContainer.entities(xtModel, xtEntity);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
final class XtModelEntitiesQuerySpecification extends BaseGeneratedEMFQuerySpecification<IncQueryMatcher<IPatternMatch>> {
  /**
   * Only LazyHolder calls this constructor, and every specification wraps the same
   * GeneratedPQuery.INSTANCE.
   */
  private XtModelEntitiesQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  /**
   * The first read of LazyHolder.INSTANCE runs the holder's initializer. If building fails there,
   * the resulting ExceptionInInitializerError is given to processInitializerError and what it
   * returns is thrown.
   */
  public static XtModelEntitiesQuerySpecification instance() throws IncQueryException {
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  /**
   * The engine cannot build a matcher for this pattern; the refusal is the unchecked
   * UnsupportedOperationException, not the declared IncQueryException.
   */
  @Override
  protected IncQueryMatcher instantiate(final IncQueryEngine engine) throws IncQueryException {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public IPatternMatch newEmptyMatch() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public IPatternMatch newMatch(final Object... parameters) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * The JVM runs this holder's static initializer once, on its first access from instance(), so
   * loading the outer class alone builds nothing.
   */
  private static class LazyHolder {
    private final static XtModelEntitiesQuerySpecification INSTANCE = make();
    
    public static XtModelEntitiesQuerySpecification make() {
      return new XtModelEntitiesQuerySpecification();
    }
  }
  
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    private final static XtModelEntitiesQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.cpp.transformation.queries.xtModelEntities";
    }
    
    @Override
    public List<String> getParameterNames() {
      // The order fixes tuple positions: position 0 is the model and position 1 the entity. These
      // names must equal the ones given to ExportedParameter in the body.
      return Arrays.asList("xtModel","xtEntity");
    }
    
    @Override
    public List<PParameter> getParameters() {
      // Types are given as Java class name strings, and they match the Model and Entity
      // classifiers that the first two TypeConstraints of the body check.
      return Arrays.asList(new PParameter("xtModel", "org.eclipse.papyrusrt.xtumlrt.common.Model"),new PParameter("xtEntity", "org.eclipse.papyrusrt.xtumlrt.common.Entity"));
    }
    
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	// Variables are looked up or created by name, so reusing "xtModel" and "xtEntity" here
      	// ties them to the exported parameters below.
      	PBody body = new PBody(this);
      	PVariable var_xtModel = body.getOrCreateVariableByName("xtModel");
      	PVariable var_xtEntity = body.getOrCreateVariableByName("xtEntity");
      	new TypeConstraint(body, new FlatTuple(var_xtModel), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "Model")));
      	new TypeConstraint(body, new FlatTuple(var_xtEntity), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "Entity")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_xtModel, "xtModel"),
      	   new ExportedParameter(body, var_xtEntity, "xtEntity")
      	));
      	// 	BaseContainer.entities(xtModel, xtEntity)
      	new TypeConstraint(body, new FlatTuple(var_xtModel), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "BaseContainer")));
      	PVariable var__virtual_0_ = body.getOrCreateVariableByName(".virtual{0}");
      	// Matches each (container, value) pair of the entities feature. For example, a model M
      	// whose entities list holds E1 and E2 yields (M, E1) and (M, E2).
      	new TypeConstraint(body, new FlatTuple(var_xtModel, var__virtual_0_), new EStructuralFeatureInstancesKey(getFeatureLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "BaseContainer", "entities")));
      	// Unifying the unexported helper with xtEntity makes each listed entity the pattern's
      	// second result.
      	new Equality(body, var__virtual_0_, var_xtEntity);
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// Any IncQueryException raised while the body is built goes through
      	// processDependencyException, and what it returns is thrown in its place.
      	throw processDependencyException(ex);
      }
      return bodies;
    }
  }
}
