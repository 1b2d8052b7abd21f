/*
 * Declares the query cppClassWithNoInheritedOrOwnedStateMachine. Its single body accepts a value
 * for its one parameter, cppClass, when that value is an instance of CPPClass and the query of
 * CppClassWithOwnedOrInheritedStateMachineQuerySpecification has no match for it; that second
 * condition is a negative pattern call on the other query's internal representation. The outer
 * specification is a lazily built singleton reached through instance(). Its constructor hands the
 * shared GeneratedPQuery.INSTANCE to the base class, which then asks it for the name, parameters
 * and bodies. Building a matcher or a match throws UnsupportedOperationException, so the query
 * serves as a building block inside other queries.
 */
package com.garratix.emdw.cpp.common.queries.util;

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
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.NegativePatternCall;
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.TypeConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PParameter;
import org.eclipse.incquery.runtime.matchers.psystem.queries.QueryInitializationException;
import org.eclipse.incquery.runtime.matchers.tuple.FlatTuple;

/**
 * A query specification for a pattern that is only used from other patterns; it cannot instantiate a matcher.
 * 
 * <p>Original source:
 * <code><pre>
 * pattern cppClassWithNoInheritedOrOwnedStateMachine(cppClass : CPPClass){
 * 	CPPClass(cppClass);
 * 	neg find cppClassWithOwnedOrInheritedStateMachine(cppClass);
 * }
 * </pre></code>
 * 
 */
@SuppressWarnings("all")
final class CppClassWithNoInheritedOrOwnedStateMachineQuerySpecification extends BaseGeneratedEMFQuerySpecification<IncQueryMatcher<IPatternMatch>> {
  /**
   * Private, so the single instance is built by LazyHolder; it passes the one shared query
   * definition to the base class.
   */
  private CppClassWithNoInheritedOrOwnedStateMachineQuerySpecification() {
    super(GeneratedPQuery.INSTANCE);
  }
  
  /**
   * The JVM creates LazyHolder.INSTANCE on the first access here; if that creation fails,
   * processInitializerError turns the ExceptionInInitializerError into a thrown IncQueryException.
   */
  public static CppClassWithNoInheritedOrOwnedStateMachineQuerySpecification instance() throws IncQueryException {
    try{
    	return LazyHolder.INSTANCE;
    } catch (ExceptionInInitializerError err) {
    	throw processInitializerError(err);
    }
  }
  
  /**
   * No matcher can be built for this query; a caller has to embed it in another query through
   * getInternalQueryRepresentation() instead.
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
   * Holder class idiom: its static field is initialized once, thread-safely by the JVM, and not
   * before instance() first reads it.
   */
  private static class LazyHolder {
    private final static CppClassWithNoInheritedOrOwnedStateMachineQuerySpecification INSTANCE = make();
    
    public static CppClassWithNoInheritedOrOwnedStateMachineQuerySpecification make() {
      return new CppClassWithNoInheritedOrOwnedStateMachineQuerySpecification();
    }
  }
  
  private static class GeneratedPQuery extends BaseGeneratedEMFPQuery {
    private final static CppClassWithNoInheritedOrOwnedStateMachineQuerySpecification.GeneratedPQuery INSTANCE = new GeneratedPQuery();
    
    @Override
    public String getFullyQualifiedName() {
      return "com.garratix.emdw.cpp.common.queries.cppClassWithNoInheritedOrOwnedStateMachine";
    }
    
    @Override
    public List<String> getParameterNames() {
      return Arrays.asList("cppClass");
    }
    
    @Override
    public List<PParameter> getParameters() {
      return Arrays.asList(new PParameter("cppClass", "com.ericsson.xtumlrt.oopl.cppmodel.CPPClass"));
    }
    
    @Override
    public Set<PBody> doGetContainedBodies() throws QueryInitializationException {
      // A LinkedHashSet keeps bodies in insertion order; here it receives one body.
      Set<PBody> bodies = Sets.newLinkedHashSet();
      try {
      	{
      	PBody body = new PBody(this);
      	PVariable var_cppClass = body.getOrCreateVariableByName("cppClass");
      	// EClassTransitiveInstancesKey also accepts instances of subclasses of CPPClass; the
      	// EClass is looked up by package namespace URI and class name.
      	new TypeConstraint(body, new FlatTuple(var_cppClass), new EClassTransitiveInstancesKey((EClass)getClassifierLiteral("http://www.ericsson.com/xtumlrt/oopl/cpp", "CPPClass")));
      	body.setSymbolicParameters(Arrays.<ExportedParameter>asList(
      	   new ExportedParameter(body, var_cppClass, "cppClass")
      	));
      	// 	neg find cppClassWithOwnedOrInheritedStateMachine(cppClass)
      	new NegativePatternCall(body, new FlatTuple(var_cppClass), CppClassWithOwnedOrInheritedStateMachineQuerySpecification.instance().getInternalQueryRepresentation());
      	bodies.add(body);
      	}
      	// to silence compiler error
      	if (false) throw new IncQueryException("Never", "happens");
      } catch (IncQueryException ex) {
      	// An IncQueryException from the called query's instance() is wrapped by
      	// processDependencyException, so it leaves as the declared QueryInitializationException.
      	throw processDependencyException(ex);
      }
      return bodies;
    }
  }
}
