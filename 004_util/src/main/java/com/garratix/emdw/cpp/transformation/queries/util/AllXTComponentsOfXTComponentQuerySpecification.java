/*
 * Defines the allXTComponentsOfXTComponent query for the IncQuery engine. It relates an
 * XTComponent to every XTComponent held in its entities feature, which the parent has as a
 * BaseContainer. The specification is meant only to be called from other patterns, so building a
 * matcher or a match from it throws UnsupportedOperationException. One shared instance is created
 * on first use through a lazy holder. The engine reads the query's structure from the nested
 * GeneratedPQuery, whose single body holds the type and feature constraints.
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
 * pattern allXTComponentsOfXTComponent(xtParentComponent : XTComponent, xtComponent : XTComponent){
 * 	BaseContainer.entities(xtParentComponent, xtComponent);
 * 	XTComponent(xtComponent);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
final class AllXTComponentsOfXTComponentQuerySpecification extends BaseGeneratedEMFQuerySpecification<IncQueryMatcher<IPatternMatch>> {
  /**
   * Private, so the only instance is the one LazyHolder creates; it is bound to the single
   * GeneratedPQuery instance.
   */
  private AllXTComponentsOfXTComponentQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  public static AllXTComponentsOfXTComponentQuerySpecification instance() throws IncQueryException {
    // The first call triggers LazyHolder's class initialisation, which the JVM runs once and
    // thread-safely. If construction fails, the ExceptionInInitializerError is converted by
    // processInitializerError and thrown to the caller.
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  @Override
  protected IncQueryMatcher instantiate(final IncQueryEngine engine) throws IncQueryException {
    // No matcher can be created for this query; its results are only reachable through patterns
    // that call it.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public IPatternMatch newEmptyMatch() {
    // Matches of this query are never built on their own, so both match factories throw as well.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public IPatternMatch newMatch(final Object... parameters) {
    throw new UnsupportedOperationException();
  }
  
  private static class LazyHolder {
    private final static AllXTComponentsOfXTComponentQuerySpecification INSTANCE = make();
    
    public static AllXTComponentsOfXTComponentQuerySpecification make() {
      return new AllXTComponentsOfXTComponentQuerySpecification();
    }
  }
  
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    /**
     * Created when GeneratedPQuery is first initialised, which happens when the outer constructor
     * reads this field.
     */
    private final static AllXTComponentsOfXTComponentQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.cpp.transformation.queries.allXTComponentsOfXTComponent";
    }
    
    @Override
    public List<String> getParameterNames() {
      // This order must match getParameters and the exported parameters of the body: parent
      // component first, contained component second.
      return Arrays.asList("xtParentComponent","xtComponent");
    }
    
    @Override
    public List<PParameter> getParameters() {
      return Arrays.asList(new PParameter("xtParentComponent", "org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent"),new PParameter("xtComponent", "org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent"));
    }
    
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      // Keeps insertion order; this query has one body, so a match must satisfy all of that body's
      // constraints together.
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	PBody body = new PBody(this);
      	PVariable var_xtParentComponent = body.getOrCreateVariableByName("xtParentComponent");
      	PVariable var_xtComponent = body.getOrCreateVariableByName("xtComponent");
      	// Parameter typing: both variables must be instances of XTComponent or of one of its
      	// subtypes.
      	new TypeConstraint(body, new FlatTuple(var_xtParentComponent), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/xtuml", "XTComponent")));
      	new TypeConstraint(body, new FlatTuple(var_xtComponent), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/xtuml", "XTComponent")));
      	// Exports the two variables as the query's parameters, in the same order as
      	// getParameterNames.
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_xtParentComponent, "xtParentComponent"),
      	   new ExportedParameter(body, var_xtComponent, "xtComponent")
      	));
      	// 	BaseContainer.entities(xtParentComponent, xtComponent)
      	new TypeConstraint(body, new FlatTuple(var_xtParentComponent), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "BaseContainer")));
      	// Helper variable for each value of the parent's entities feature. The next constraint
      	// pairs the parent with every such value, and the equality ties that value to xtComponent.
      	// If a parent's entities hold one XTComponent and one entity of another type, only the
      	// first passes the XTComponent check that follows, which gives exactly one match.
      	PVariable var__virtual_0_ = body.getOrCreateVariableByName(".virtual{0}");
      	new TypeConstraint(body, new FlatTuple(var_xtParentComponent, var__virtual_0_), new EStructuralFeatureInstancesKey(getFeatureLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "BaseContainer", "entities")));
      	new Equality(body, var__virtual_0_, var_xtComponent);
      	new TypeConstraint(body, new FlatTuple(var_xtComponent), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/xtuml", "XTComponent")));
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// Any IncQueryException raised while the body is built is converted by
      	// processDependencyException and thrown instead.
      	throw processDependencyException(ex);
      }
      return bodies;
    }
  }
}
