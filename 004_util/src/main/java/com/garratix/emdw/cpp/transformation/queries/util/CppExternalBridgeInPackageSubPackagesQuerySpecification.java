/*
 * Describes, for the IncQuery runtime, a pattern that pairs a CPPExternalBridge with a CPPPackage.
 * The pair matches when cppExternalBridgeInPackage places the bridge either in that package or in
 * a package reached from it through one or more cppPackageInPackage steps. The outer specification
 * is a lazily built singleton that wraps the single GeneratedPQuery instance. It refuses to build
 * matchers or match objects, so other patterns reach it only through
 * getInternalQueryRepresentation. GeneratedPQuery supplies the name, the ordered parameters and
 * two alternative bodies, and these bodies pull in the instances of the two called specifications.
 */
package com.garratix.emdw.cpp.transformation.queries.util;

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
 * pattern cppExternalBridgeInPackageSubPackages(cppExternalBridge : CPPExternalBridge, cppPackage : CPPPackage){
 * 	find cppExternalBridgeInPackage(cppExternalBridge, cppPackage);
 * } or {
 * 	find cppPackageInPackage+(cppPackage, subPackage);
 * 	find cppExternalBridgeInPackage(cppExternalBridge, subPackage);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
final class CppExternalBridgeInPackageSubPackagesQuerySpecification extends BaseGeneratedEMFQuerySpecification<IncQueryMatcher<IPatternMatch>> {
  /**
   * Private, so the only instance is the one LazyHolder makes; it passes the shared
   * GeneratedPQuery.INSTANCE to the superclass, keeping one specification per PQuery.
   */
  private CppExternalBridgeInPackageSubPackagesQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  /**
   * Touching LazyHolder.INSTANCE initializes the holder class on the first call only, so the JVM's
   * class-initialization rules make construction happen once even under concurrent calls. If
   * construction throws there, the JVM wraps it in ExceptionInInitializerError, which is turned
   * into the exception processInitializerError returns and thrown to the caller.
   */
  public static CppExternalBridgeInPackageSubPackagesQuerySpecification instance() throws IncQueryException {
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  /**
   * Throws on every call: no typed matcher exists for this pattern, so it can only be evaluated
   * inside another pattern's body.
   */
  @Override
  protected IncQueryMatcher instantiate(final IncQueryEngine engine) throws IncQueryException {
    throw new UnsupportedOperationException();
  }
  
  /**
   * With no match class for this pattern, neither empty nor filled matches can be built; newMatch
   * below throws the same way.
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
   * Its static field is created only when instance() first reads it, not when the outer class is
   * loaded.
   */
  private static class LazyHolder {
    private final static CppExternalBridgeInPackageSubPackagesQuerySpecification INSTANCE = make();
    
    public static CppExternalBridgeInPackageSubPackagesQuerySpecification make() {
      return new CppExternalBridgeInPackageSubPackagesQuerySpecification();
    }
  }
  
  /**
   * Carries the pattern's structure. Its INSTANCE is created as soon as this nested class
   * initializes, which the outer constructor triggers by reading it.
   */
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    private final static CppExternalBridgeInPackageSubPackagesQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.cpp.transformation.queries.cppExternalBridgeInPackageSubPackages";
    }
    
    /**
     * This order is the position of each value in every match tuple. It must agree with
     * getParameters and with the ExportedParameter lists in both bodies, because callers pass
     * arguments by position, e.g. (bridge, package).
     */
    @Override
    public List<String> getParameterNames() {
      return Arrays.asList("cppExternalBridge","cppPackage");
    }
    
    /**
     * Types are given as fully qualified Java interface names; the actual instance checks are the
     * TypeConstraints inside each body.
     */
    @Override
    public List<PParameter> getParameters() {
      return Arrays.asList(new PParameter("cppExternalBridge", "com.ericsson.xtumlrt.oopl.cppmodel.CPPExternalBridge"),new PParameter("cppPackage", "com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage"));
    }
    
    /**
     * Each PBody is one alternative, so the result is the union of both bodies' matches; the
     * LinkedHashSet keeps them in insertion order. Example: if cppPackageInPackage holds for (A,B)
     * and (B,C) and bridge X is found in C, body one yields (X,C) and body two yields (X,B) and
     * (X,A).
     */
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	PBody body = new PBody(this);
      	PVariable var_cppExternalBridge = body.getOrCreateVariableByName("cppExternalBridge");
      	PVariable var_cppPackage = body.getOrCreateVariableByName("cppPackage");
      	// EClassTransitiveInstancesKey accepts instances of the named class and of its subclasses;
      	// the classifier is looked up by namespace URI and name, then cast to EClass.
      	new TypeConstraint(body, new FlatTuple(var_cppExternalBridge), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPExternalBridge")));
      	new TypeConstraint(body, new FlatTuple(var_cppPackage), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPPackage")));
      	// Ties the body's local variables to the pattern parameters, in the same order as
      	// getParameterNames.
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_cppExternalBridge, "cppExternalBridge"),
      	   new ExportedParameter(body, var_cppPackage, "cppPackage")
      	));
      	// 	find cppExternalBridgeInPackage(cppExternalBridge, cppPackage)
      	new PositivePatternCall(body, new FlatTuple(var_cppExternalBridge, var_cppPackage), CppExternalBridgeInPackageQuerySpecification.instance().getInternalQueryRepresentation());
      	bodies.add(body);
      	}
      	{
      	// Second alternative; the closure needs at least one step, so the package itself is left
      	// to the first body.
      	PBody body = new PBody(this);
      	PVariable var_cppExternalBridge = body.getOrCreateVariableByName("cppExternalBridge");
      	PVariable var_cppPackage = body.getOrCreateVariableByName("cppPackage");
      	new TypeConstraint(body, new FlatTuple(var_cppExternalBridge), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPExternalBridge")));
      	new TypeConstraint(body, new FlatTuple(var_cppPackage), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPPackage")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_cppExternalBridge, "cppExternalBridge"),
      	   new ExportedParameter(body, var_cppPackage, "cppPackage")
      	));
      	// 	find cppPackageInPackage+(cppPackage, subPackage)
      	PVariable var_subPackage = body.getOrCreateVariableByName("subPackage");
      	// subPackage is not exported, so it is existential: one reachable package holding the
      	// bridge suffices, and several such packages still yield a single (bridge, package) tuple.
      	new BinaryTransitiveClosure(body, new FlatTuple(var_cppPackage, var_subPackage), CppPackageInPackageQuerySpecification.instance().getInternalQueryRepresentation());
      	// 	find cppExternalBridgeInPackage(cppExternalBridge, subPackage)
      	new PositivePatternCall(body, new FlatTuple(var_cppExternalBridge, var_subPackage), CppExternalBridgeInPackageQuerySpecification.instance().getInternalQueryRepresentation());
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// instance() on the called specifications can throw IncQueryException;
      	// processDependencyException converts it and the result is thrown, so a failing dependency
      	// stops this pattern's bodies from being built.
      	throw processDependencyException(ex);
      }
      return bodies;
    }
  }
}
