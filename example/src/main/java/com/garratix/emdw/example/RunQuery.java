/*
 * Loads every model file named on the command line into one ResourceSet as XMI, finds the query
 * specification for the pattern name given first, and prints each match of that pattern followed
 * by the match count. main calls registerPackages before loading so the models' namespace URIs
 * resolve to registered packages. specification turns the pattern name into a class name by
 * convention and checks the result. Any usage or lookup problem goes through fail, which prints to
 * standard error and ends the process with status 1.
 */
package com.garratix.emdw.example;

import com.ericsson.xtumlrt.oopl.cppmodel.CppmodelPackage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.util.Collection;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Runs one public pattern on model files and prints its matches, doing the part of the host that
 * sets the query engine on a model: RunQuery pattern-name model-file...
 */
public final class RunQuery {
  private static final String TRACE_NS_URI = "http://garratix.com/emdw/umlintegration/trace";

  private RunQuery() {
  }

  public static void main(final String[] args) throws Exception {
    if (args.length < 2) {
      fail("Usage: RunQuery <pattern fully qualified name> <model file>...");
    }
    registerPackages();
    ResourceSet resourceSet = new ResourceSetImpl();
    // The "*" key sends every file extension to the XMI factory.
    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
    for (int i = 1; i < args.length; i++) {
      File file = new File(args[i]);
      if (!file.isFile()) {
        fail("No such model file: " + args[i]);
      }
      // Loading all files into one set lets the engine built on the set see every model and
      // resolve references between them.
      resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true);
    }
    IQuerySpecification<?> specification = specification(args[0]);
    Collection<? extends IPatternMatch> matches = specification.getMatcher(IncQueryEngine.on(resourceSet)).getAllMatches();
    for (IPatternMatch match : matches) {
      System.out.println(match.prettyPrint());
    }
    System.out.println(matches.size() + " match(es) of " + args[0]);
  }

  /** Registers the metamodels the queries navigate: the C++ model and those it uses, UML, and trace.ecore from the classpath, once. */
  public static void registerPackages() throws IOException {
    // Reading eINSTANCE initialises each generated package, which registers it under its namespace
    // URI.
    CppmodelPackage.eINSTANCE.getName();
    UMLPackage.eINSTANCE.getName();
    // trace.ecore is loaded only once per process; later calls return here.
    if (EPackage.Registry.INSTANCE.containsKey(TRACE_NS_URI)) {
      return;
    }
    Resource resource = new XMIResourceImpl(URI.createURI("trace.ecore"));
    try (InputStream in = RunQuery.class.getResourceAsStream("/trace.ecore")) {
      resource.load(in, null);
    }
    EPackage.Registry.INSTANCE.put(TRACE_NS_URI, resource.getContents().get(0));
  }

  /** a.b.queries.fooBar names the public class a.b.queries.util.FooBarQuerySpecification. */
  private static IQuerySpecification<?> specification(final String patternName) throws Exception {
    // Example: for a.b.queries.fooBar the last dot is at 11 and the class name becomes
    // a.b.queries.util.FooBarQuerySpecification. A name with nothing after its last dot, or an
    // empty name, is rejected.
    int dot = patternName.lastIndexOf('.');
    if (dot + 1 >= patternName.length()) {
      fail("No public pattern named " + patternName);
    }
    String className = patternName.substring(0, dot + 1) + "util." + Character.toUpperCase(patternName.charAt(dot + 1)) + patternName.substring(dot + 2) + "QuerySpecification";
    try {
      Class<?> specificationClass = Class.forName(className);
      if (Modifier.isPublic(specificationClass.getModifiers())) {
        IQuerySpecification<?> specification = (IQuerySpecification<?>) specificationClass.getMethod("instance").invoke(null);
        // The specification is accepted only if it reports the same fully qualified name, so a
        // class found by convention for a different pattern is refused.
        if (specification.getInternalQueryRepresentation().getFullyQualifiedName().equals(patternName)) {
          return specification;
        }
      }
    } catch (ClassNotFoundException e) {
      // Reported below like any other name that is not a public pattern.
    }
    fail("No public pattern named " + patternName);
    // fail exits the JVM, so this return is never reached.
    return null;
  }

  private static void fail(final String message) {
    System.err.println(message);
    System.exit(1);
  }
}
