/*
 * Describes a pattern that pairs a CPPPackage with a CPPComponent when cppPackageInComponent
 * relates that package to the component. It also matches when the relation holds for a
 * parentPackage from which the package is reached in one or more cppPackageInPackage steps. The
 * two cases are separate bodies whose matches are united. The specification is a lazily built
 * singleton around one GeneratedPQuery and builds no matcher or match, so other patterns call it
 * through its internal query representation. Building the second body requires instances of both
 * called specifications.
 */
package com.garratix.emdw.cpp.transformation.queries.util;

import com.garratix.emdw.cpp.codegeneration.queries.util.CppPackageInComponentQuerySpecification;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppPackageInPackageQuerySpecification;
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
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.BinaryTransitiveClosure;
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
 * pattern cppPackageInComponentSubPackages(cppPackage : CPPPackage, cppComponent : CPPComponent){
 * 	find cppPackageInComponent(cppPackage, cppComponent);
 * } or {
 * 	find cppPackageInComponent(parentPackage, cppComponent);
 * 	find cppPackageInPackage+(parentPackage, cppPackage);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
final class CppPackageInComponentSubPackagesQuerySpecification extends BaseGeneratedEMFQuerySpecification<IncQueryMatcher<IPatternMatch>> {
  /**
   * Private, so the only instance is LazyHolder's; it passes the shared GeneratedPQuery.INSTANCE
   * to the superclass.
   */
  private CppPackageInComponentSubPackagesQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  /**
   * The first read of LazyHolder.INSTANCE constructs the singleton once, guarded by JVM class
   * initialization. A construction failure shows up as ExceptionInInitializerError and is rethrown
   * as the exception processInitializerError yields.
   */
  public static CppPackageInComponentSubPackagesQuerySpecification instance() throws IncQueryException {
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  /**
   * Throws on every call: the pattern has no matcher and is only evaluated as part of other
   * patterns.
   */
  @Override
  protected IncQueryMatcher instantiate(final IncQueryEngine engine) throws IncQueryException {
    throw new UnsupportedOperationException();
  }
  
  /**
   * No match class exists, so this and newMatch throw instead of creating matches.
   */
  @Override
  public IPatternMatch newEmptyMatch() {
    throw new UnsupportedOperationException();
  }
  
  @Override
  public IPatternMatch newMatch(final Object... parameters) {
    throw new UnsupportedOperationException();
  }
  
  /**
   * Delays creating the singleton until instance() first reads the field.
   */
  private static class LazyHolder {
    private final static CppPackageInComponentSubPackagesQuerySpecification INSTANCE = make();
    
    public static CppPackageInComponentSubPackagesQuerySpecification make() {
      return new CppPackageInComponentSubPackagesQuerySpecification();
    }
  }
  
  /**
   * Describes the pattern's name, parameters and two bodies; INSTANCE is created when this class
   * initializes.
   */
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    private final static CppPackageInComponentSubPackagesQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.cpp.transformation.queries.cppPackageInComponentSubPackages";
    }
    
    /**
     * Package first, component second, in every match tuple; getParameters and both bodies'
     * exported parameters must keep this order.
     */
    @Override
    public List<String> getParameterNames() {
      return Arrays.asList("cppPackage","cppComponent");
    }
    
    /**
     * Declared types are Java interface names; the bodies check the EClasses themselves.
     */
    @Override
    public List<PParameter> getParameters() {
      return Arrays.asList(new PParameter("cppPackage", "com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage"),new PParameter("cppComponent", "com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent"));
    }
    
    /**
     * Two alternatives whose results are united. Example: with cppPackageInComponent holding for
     * (P, comp) and cppPackageInPackage holding for (P, Q) and (Q, R), body one yields (P, comp)
     * and body two yields (Q, comp) and (R, comp).
     */
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	PBody body = new PBody(this);
      	PVariable var_cppPackage = body.getOrCreateVariableByName("cppPackage");
      	PVariable var_cppComponent = body.getOrCreateVariableByName("cppComponent");
      	// Transitive instance keys admit subclasses of CPPPackage and CPPComponent as well.
      	new TypeConstraint(body, new FlatTuple(var_cppPackage), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPPackage")));
      	new TypeConstraint(body, new FlatTuple(var_cppComponent), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPComponent")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_cppPackage, "cppPackage"),
      	   new ExportedParameter(body, var_cppComponent, "cppComponent")
      	));
      	// 	find cppPackageInComponent(cppPackage, cppComponent)
      	new PositivePatternCall(body, new FlatTuple(var_cppPackage, var_cppComponent), CppPackageInComponentQuerySpecification.instance().getInternalQueryRepresentation());
      	bodies.add(body);
      	}
      	{
      	// Covers packages reached from a component's package; the closure needs at least one step,
      	// so the package itself is handled by the first body.
      	PBody body = new PBody(this);
      	PVariable var_cppPackage = body.getOrCreateVariableByName("cppPackage");
      	PVariable var_cppComponent = body.getOrCreateVariableByName("cppComponent");
      	new TypeConstraint(body, new FlatTuple(var_cppPackage), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPPackage")));
      	new TypeConstraint(body, new FlatTuple(var_cppComponent), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPComponent")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_cppPackage, "cppPackage"),
      	   new ExportedParameter(body, var_cppComponent, "cppComponent")
      	));
      	// 	find cppPackageInComponent(parentPackage, cppComponent)
      	PVariable var_parentPackage = body.getOrCreateVariableByName("parentPackage");
      	// Binds parentPackage to each package that cppPackageInComponent relates to the component.
      	new PositivePatternCall(body, new FlatTuple(var_parentPackage, var_cppComponent), CppPackageInComponentQuerySpecification.instance().getInternalQueryRepresentation());
      	// 	find cppPackageInPackage+(parentPackage, cppPackage)
      	new BinaryTransitiveClosure(body, new FlatTuple(var_parentPackage, var_cppPackage), CppPackageInPackageQuerySpecification.instance().getInternalQueryRepresentation());
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// A failing instance() on either called specification raises IncQueryException; it is
      	// converted by processDependencyException and thrown here.
      	throw processDependencyException(ex);
      }
      return bodies;
    }
  }
}
