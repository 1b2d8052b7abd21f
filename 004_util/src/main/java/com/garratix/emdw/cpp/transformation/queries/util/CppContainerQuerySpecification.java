/*
 * Defines the cppContainer query, which pairs a BaseContainer with a CPPQualifiedNamedElement when
 * either the cppPackages query or the cppComponents query links them. It has two bodies, which the
 * engine treats as alternatives. Each body delegates to one of those queries through a positive
 * pattern call, so both specifications must load when the bodies are built. The specification is
 * meant only for use inside other patterns: it throws UnsupportedOperationException for matcher
 * and match creation, and its single instance comes from a lazy holder.
 */
package com.garratix.emdw.cpp.transformation.queries.util;

import com.garratix.emdw.cpp.codegeneration.queries.util.CppComponentsQuerySpecification;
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
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PVariable;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.ExportedParameter;
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.PositivePatternCall;
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.TypeConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PParameter;
import org.eclipse.incquery.runtime.matchers.psystem.queries.QueryInitializationException;
import org.eclipse.incquery.runtime.matchers.tuple.FlatTuple;

/**
 * A query specification for a pattern that is only used from other patterns; it cannot instantiate a matcher.
 * 
 * <p>Original source:
 * <code><pre>
 * pattern cppContainer(xtContainer : BaseContainer, cppContainer : CPPQualifiedNamedElement){
 * 	find cppPackages(xtContainer, cppContainer);
 * } or {
 * 	find cppComponents(xtContainer, cppContainer);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
final class CppContainerQuerySpecification extends BaseGeneratedEMFQuerySpecification<IncQueryMatcher<IPatternMatch>> {
  /**
   * Private, so LazyHolder's instance is the only one; it is bound to the single GeneratedPQuery.
   */
  private CppContainerQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  public static CppContainerQuerySpecification instance() throws IncQueryException {
    // LazyHolder is initialised on the first call, once and thread-safely, by the JVM. A failure
    // during construction is turned by processInitializerError into an exception that is thrown
    // here.
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  @Override
  protected IncQueryMatcher instantiate(final IncQueryEngine engine) throws IncQueryException {
    // No matcher can be made; results are reachable only through a pattern that finds
    // cppContainer.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public IPatternMatch newEmptyMatch() {
    // Standalone matches are also unsupported, matching the refusal to build a matcher.
    throw new UnsupportedOperationException();
  }
  
  @Override
  public IPatternMatch newMatch(final Object... parameters) {
    throw new UnsupportedOperationException();
  }
  
  private static class LazyHolder {
    private final static CppContainerQuerySpecification INSTANCE = make();
    
    public static CppContainerQuerySpecification make() {
      return new CppContainerQuerySpecification();
    }
  }
  
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    /**
     * Built when GeneratedPQuery is first initialised, which happens when the outer constructor
     * reads this field.
     */
    private final static CppContainerQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.cpp.transformation.queries.cppContainer";
    }
    
    @Override
    public List<String> getParameterNames() {
      // This order must agree with getParameters and with the parameters exported by each body:
      // the source container first, the C++ element second.
      return Arrays.asList("xtContainer","cppContainer");
    }
    
    @Override
    public List<PParameter> getParameters() {
      // Declares the parameter types: a BaseContainer from the common model, and the C++ model's
      // qualified named element.
      return Arrays.asList(new PParameter("xtContainer", "org.eclipse.papyrusrt.xtumlrt.common.BaseContainer"),new PParameter("cppContainer", "com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement"));
    }
    
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      // Keeps the bodies in insertion order; a pair is a match when it satisfies at least one
      // body.
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	// First alternative. Its variables belong to this body alone, even though the second body
      	// reuses the same names.
      	PBody body = new PBody(this);
      	PVariable var_xtContainer = body.getOrCreateVariableByName("xtContainer");
      	PVariable var_cppContainer = body.getOrCreateVariableByName("cppContainer");
      	// Each body repeats the parameter typing, because bodies share neither constraints nor
      	// variables.
      	new TypeConstraint(body, new FlatTuple(var_xtContainer), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "BaseContainer")));
      	new TypeConstraint(body, new FlatTuple(var_cppContainer), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPQualifiedNamedElement")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_xtContainer, "xtContainer"),
      	   new ExportedParameter(body, var_cppContainer, "cppContainer")
      	));
      	// 	find cppPackages(xtContainer, cppContainer)
      	new PositivePatternCall(body, new FlatTuple(var_xtContainer, var_cppContainer), CppPackagesQuerySpecification.instance().getInternalQueryRepresentation());
      	// The pattern call just above admits only pairs that are matches of cppPackages. Loading
      	// that specification can throw IncQueryException, which the catch below handles.
      	bodies.add(body);
      	}
      	{
      	// Second alternative, identical to the first except that it calls cppComponents, whose
      	// specification lives in the code-generation queries package.
      	PBody body = new PBody(this);
      	PVariable var_xtContainer = body.getOrCreateVariableByName("xtContainer");
      	PVariable var_cppContainer = body.getOrCreateVariableByName("cppContainer");
      	new TypeConstraint(body, new FlatTuple(var_xtContainer), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "BaseContainer")));
      	new TypeConstraint(body, new FlatTuple(var_cppContainer), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPQualifiedNamedElement")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_xtContainer, "xtContainer"),
      	   new ExportedParameter(body, var_cppContainer, "cppContainer")
      	));
      	// 	find cppComponents(xtContainer, cppContainer)
      	new PositivePatternCall(body, new FlatTuple(var_xtContainer, var_cppContainer), CppComponentsQuerySpecification.instance().getInternalQueryRepresentation());
      	// The call above admits pairs that are matches of cppComponents, so this body covers
      	// component containers, while the first covers package containers.
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// A failure to load either called specification ends up here and is rethrown in the form
      	// built by processDependencyException.
      	throw processDependencyException(ex);
      }
      // Returns both bodies; when a dependency fails, the method throws and no partial set leaves
      // it.
      return bodies;
    }
  }
}
