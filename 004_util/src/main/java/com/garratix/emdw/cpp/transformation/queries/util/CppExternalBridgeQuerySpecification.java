/*
 * Describes a pattern that pairs an Entity with a CPPExternalBridge whose xtExternalEntity feature
 * refers to that entity. The single body checks both types, reads the feature from the bridge into
 * a helper variable and equates it with the entity. The parameter order puts the entity first,
 * although the feature is read from the bridge. The specification is a once-built singleton over
 * one GeneratedPQuery and offers no matcher, so it can only be called from other patterns.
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
 * pattern cppExternalBridge(xtEntity : Entity, cppExternalBridge : CPPExternalBridge){
 * 	CPPExternalBridge.xtExternalEntity(cppExternalBridge, xtEntity);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
final class CppExternalBridgeQuerySpecification extends BaseGeneratedEMFQuerySpecification<IncQueryMatcher<IPatternMatch>> {
  /**
   * Private constructor; the shared GeneratedPQuery.INSTANCE becomes this specification's query.
   */
  private CppExternalBridgeQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  /**
   * LazyHolder.INSTANCE is created on the first call, once, under JVM class initialization. A
   * failure during that construction arrives as ExceptionInInitializerError and is rethrown as
   * processInitializerError's result.
   */
  public static CppExternalBridgeQuerySpecification instance() throws IncQueryException {
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  /**
   * Throws on every call; the pattern is usable only by reference from other patterns' bodies.
   */
  @Override
  protected IncQueryMatcher instantiate(final IncQueryEngine engine) throws IncQueryException {
    throw new UnsupportedOperationException();
  }
  
  /**
   * There is no match class here, so this method and newMatch throw rather than build matches.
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
   * Holder whose field is set only when instance() first reads it.
   */
  private static class LazyHolder {
    private final static CppExternalBridgeQuerySpecification INSTANCE = make();
    
    public static CppExternalBridgeQuerySpecification make() {
      return new CppExternalBridgeQuerySpecification();
    }
  }
  
  /**
   * Supplies the pattern's name, parameters and body; INSTANCE is made when this class
   * initializes.
   */
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    private final static CppExternalBridgeQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.cpp.transformation.queries.cppExternalBridge";
    }
    
    /**
     * The entity comes first and the bridge second in every match tuple; getParameters and the
     * exported parameters must use the same order.
     */
    @Override
    public List<String> getParameterNames() {
      return Arrays.asList("xtEntity","cppExternalBridge");
    }
    
    /**
     * Types are named by their Java interfaces; the EClass checks live in the body.
     */
    @Override
    public List<PParameter> getParameters() {
      return Arrays.asList(new PParameter("xtEntity", "org.eclipse.papyrusrt.xtumlrt.common.Entity"),new PParameter("cppExternalBridge", "com.ericsson.xtumlrt.oopl.cppmodel.CPPExternalBridge"));
    }
    
    /**
     * One body. Example: a bridge B whose xtExternalEntity is entity E gives the tuple (E, B),
     * while a bridge with no value in that feature gives no tuple.
     */
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	PBody body = new PBody(this);
      	PVariable var_xtEntity = body.getOrCreateVariableByName("xtEntity");
      	PVariable var_cppExternalBridge = body.getOrCreateVariableByName("cppExternalBridge");
      	// The entity type comes from a separate metamodel namespace from the bridge type; both
      	// keys also accept subclass instances.
      	new TypeConstraint(body, new FlatTuple(var_xtEntity), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/papyrusrt/xtumlrt/common", "Entity")));
      	new TypeConstraint(body, new FlatTuple(var_cppExternalBridge), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPExternalBridge")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_xtEntity, "xtEntity"),
      	   new ExportedParameter(body, var_cppExternalBridge, "cppExternalBridge")
      	));
      	// 	CPPExternalBridge.xtExternalEntity(cppExternalBridge, xtEntity)
      	new TypeConstraint(body, new FlatTuple(var_cppExternalBridge), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPExternalBridge")));
      	// Helper variable that receives the feature's value; its name cannot collide with xtEntity
      	// or cppExternalBridge.
      	PVariable var__virtual_0_ = body.getOrCreateVariableByName(".virtual{0}");
      	// Yields a (bridge, value) pair for each value the xtExternalEntity feature holds on a
      	// bridge.
      	new TypeConstraint(body, new FlatTuple(var_cppExternalBridge, var__virtual_0_), new EStructuralFeatureInstancesKey(getFeatureLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPExternalBridge", "xtExternalEntity")));
      	// Joins the feature value to the exported entity, which is what links the two parameters.
      	new Equality(body, var__virtual_0_, var_xtEntity);
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// An IncQueryException raised while building the body is converted by
      	// processDependencyException and thrown.
      	throw processDependencyException(ex);
      }
      return bodies;
    }
  }
}
