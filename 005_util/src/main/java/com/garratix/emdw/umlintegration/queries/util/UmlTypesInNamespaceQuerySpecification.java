/*
 * Defines the umlTypesInNamespace query in the engine's internal form: a single body that keeps
 * (type, namespace, name) triples where the namespace lists the type among its owned members and
 * name is the type's name attribute. The public specification is a lazily created singleton built
 * around the GeneratedPQuery singleton. instance() returns it, instantiate() gives engines their
 * matcher through UmlTypesInNamespaceMatcher.on, and newMatch and newEmptyMatch build match
 * objects. The parameter order type, namespace, name is shared by getParameterNames,
 * getParameters, the exported parameters and the matcher's position constants.
 */
package com.garratix.emdw.umlintegration.queries.util;

import com.garratix.emdw.umlintegration.queries.UmlTypesInNamespaceMatch;
import com.garratix.emdw.umlintegration.queries.UmlTypesInNamespaceMatcher;
import com.google.common.collect.Sets;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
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
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Type;

/**
 * Generated pattern specification representing a pattern query.
 * 
 * <p>Original source:
 * <code><pre>
 * pattern umlTypesInNamespace(type : Type, namespace : Namespace, name){
 * 	Namespace.ownedMember(namespace, type);
 * 	Type(type);
 * 	NamedElement.name(type, name);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
public final class UmlTypesInNamespaceQuerySpecification extends BaseGeneratedEMFQuerySpecification<UmlTypesInNamespaceMatcher> {
  /**
   * Private, so instance() is the only way to reach the specification. The constructor always
   * passes the single GeneratedPQuery instance to the base class.
   */
  private UmlTypesInNamespaceQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  /**
   * LazyHolder is initialized on first access, so the specification is built once and only when
   * first requested. If that construction throws, the JVM reports it as
   * ExceptionInInitializerError, which is turned here into the exception that
   * processInitializerError returns.
   */
  public static UmlTypesInNamespaceQuerySpecification instance() throws IncQueryException {
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  /**
   * Goes through the matcher's on(), so an engine that already holds a matcher for this query gets
   * that matcher back.
   */
  @Override
  protected UmlTypesInNamespaceMatcher instantiate(final IncQueryEngine engine) throws IncQueryException {
    return UmlTypesInNamespaceMatcher.on(engine);
  }
  
  @Override
  public UmlTypesInNamespaceMatch newEmptyMatch() {
    return UmlTypesInNamespaceMatch.newEmptyMatch();
  }
  
  /**
   * Expects exactly three values in the order type, namespace, name. A value of another type fails
   * here with ClassCastException, which, unlike in the matcher's hooks, is not caught.
   */
  @Override
  public UmlTypesInNamespaceMatch newMatch(final Object... parameters) {
    return UmlTypesInNamespaceMatch.newMatch((Type) parameters[0], (Namespace) parameters[1], (String) parameters[2]);
  }
  
  /**
   * Initialization-on-demand holder: INSTANCE is created when instance() first reads it, not when
   * the outer class loads.
   */
  private static class LazyHolder {
    private final static UmlTypesInNamespaceQuerySpecification INSTANCE = make();
    
    public static UmlTypesInNamespaceQuerySpecification make() {
      return new UmlTypesInNamespaceQuerySpecification();
    }
  }
  
  /**
   * Holds the query's name, parameter list and constraint body. Its single INSTANCE is what the
   * specification's constructor passes to the base class.
   */
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    private final static UmlTypesInNamespaceQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.umlintegration.queries.umlTypesInNamespace";
    }
    
    /**
     * These names and their order must match getParameters, the exported parameters in the body
     * and the matcher's positions 0 to 2.
     */
    @Override
    public List<String> getParameterNames() {
      return Arrays.asList("type","namespace","name");
    }
    
    /**
     * Gives each parameter's Java type by class name. name is a String because it is bound to the
     * type's name attribute.
     */
    @Override
    public List<PParameter> getParameters() {
      return Arrays.asList(new PParameter("type", "org.eclipse.uml2.uml.Type"),new PParameter("namespace", "org.eclipse.uml2.uml.Namespace"),new PParameter("name", "java.lang.String"));
    }
    
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      // The LinkedHashSet keeps bodies in insertion order. Only one body is added, so every match
      // must satisfy all the constraints below.
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	PBody body = new PBody(this);
      	PVariable var_type = body.getOrCreateVariableByName("type");
      	PVariable var_namespace = body.getOrCreateVariableByName("namespace");
      	PVariable var_name = body.getOrCreateVariableByName("name");
      	// These constraints restrict the type and namespace variables to instances of the UML Type
      	// and Namespace classes, subclasses included.
      	new TypeConstraint(body, new FlatTuple(var_type), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/uml2/5.0.0/UML", "Type")));
      	new TypeConstraint(body, new FlatTuple(var_namespace), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/uml2/5.0.0/UML", "Namespace")));
      	// Exports the three variables as the query's parameters, in the same order as
      	// getParameters.
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_type, "type"),
      	   new ExportedParameter(body, var_namespace, "namespace"),
      	   new ExportedParameter(body, var_name, "name")
      	));
      	// 	Namespace.ownedMember(namespace, type)
      	new TypeConstraint(body, new FlatTuple(var_namespace), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/uml2/5.0.0/UML", "Namespace")));
      	// A helper variable stands for the target end of the ownedMember reference, and the
      	// equality below ties it to type, so (namespace, type) must be an ownedMember link. For
      	// example, the test model's shop namespace owning money gives namespace=shop, type=money.
      	PVariable var__virtual_0_ = body.getOrCreateVariableByName(".virtual{0}");
      	new TypeConstraint(body, new FlatTuple(var_namespace, var__virtual_0_), new EStructuralFeatureInstancesKey(getFeatureLiteral("http://www.eclipse.org/uml2/5.0.0/UML", "Namespace", "ownedMember")));
      	new Equality(body, var__virtual_0_, var_type);
      	new TypeConstraint(body, new FlatTuple(var_type), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/uml2/5.0.0/UML", "Type")));
      	// 	NamedElement.name(type, name)
      	new TypeConstraint(body, new FlatTuple(var_type), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.eclipse.org/uml2/5.0.0/UML", "NamedElement")));
      	// The same scheme binds the name attribute: the second helper holds the value of type's
      	// name, and the equality makes it the exported name, for example Money for the money type.
      	PVariable var__virtual_1_ = body.getOrCreateVariableByName(".virtual{1}");
      	new TypeConstraint(body, new FlatTuple(var_type, var__virtual_1_), new EStructuralFeatureInstancesKey(getFeatureLiteral("http://www.eclipse.org/uml2/5.0.0/UML", "NamedElement", "name")));
      	new Equality(body, var__virtual_1_, var_name);
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// An IncQueryException raised while building the body is passed to
      	// processDependencyException, and the result is thrown.
      	throw processDependencyException(ex);
      }
      return bodies;
    }
  }
}
