package com.garratix.emdw.testing;

import com.garratix.emdw.example.RunQuery;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceFactoryImpl;
import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.IncQueryEngine;

/** Loads XMI fixtures from the test classpath and writes matches as rows of xmi:ids. */
public final class TestModels {
  private TestModels() {
  }

  /** A new ResourceSet holding the named classpath resources, the packages registered as the example does. */
  public static ResourceSet load(final String... resources) throws Exception {
    RunQuery.registerPackages();
    ResourceSet resourceSet = new ResourceSetImpl();
    resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put("*", new XMIResourceFactoryImpl());
    for (String resource : resources) {
      resourceSet.getResource(URI.createURI(TestModels.class.getResource(resource).toString()), true);
    }
    return resourceSet;
  }

  public static IncQueryEngine engine(final String... resources) throws Exception {
    return IncQueryEngine.on(load(resources));
  }

  /** The object with this xmi:id in any resource of the engine's ResourceSet. */
  public static EObject byId(final ResourceSet resourceSet, final String id) {
    for (Resource resource : resourceSet.getResources()) {
      EObject object = resource.getEObject(id);
      if (object != null) {
        return object;
      }
    }
    throw new IllegalArgumentException("No object with xmi:id " + id);
  }

  /** Each match as its values separated by spaces: an object by its xmi:id, any other value as text. */
  public static Set<String> rows(final Collection<? extends IPatternMatch> matches) {
    Set<String> rows = new TreeSet<String>();
    for (IPatternMatch match : matches) {
      List<String> values = new ArrayList<String>();
      for (Object value : match.toArray()) {
        values.add(value instanceof EObject ? ((EObject) value).eResource().getURIFragment((EObject) value) : String.valueOf(value));
      }
      rows.add(String.join(" ", values));
    }
    return rows;
  }

  public static Set<String> rows(final String... rows) {
    return new TreeSet<String>(Arrays.asList(rows));
  }
}
