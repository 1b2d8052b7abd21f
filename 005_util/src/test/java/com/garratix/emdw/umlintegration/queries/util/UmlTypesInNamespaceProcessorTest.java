/*
 * Runs the umlTypesInNamespace matcher over a test model and checks the exact set of (type,
 * namespace, name) rows it reports.
 */
package com.garratix.emdw.umlintegration.queries.util;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import com.garratix.emdw.umlintegration.queries.UmlTypesInNamespaceMatcher;
import java.util.Set;
import java.util.TreeSet;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Type;
import org.junit.Test;

public class UmlTypesInNamespaceProcessorTest {
  // shop, util and total are namespace members but no types
  @Test
  public void umlTypesInNamespace() throws Exception {
    final Set<String> collected = new TreeSet<String>();
    // For each match, process turns the type and namespace into URI-fragment ids and joins them
    // with the name into one row. The TreeSet sorts the rows and drops duplicates, so the
    // assertion does not depend on match order.
    UmlTypesInNamespaceMatcher.on(engine("/part005/types.xmi")).forEachMatch(new UmlTypesInNamespaceProcessor() {
      @Override
      public void process(final Type theType, final Namespace n, final String name) {
        collected.add(id(theType) + " " + id(n) + " " + name);
      }
    });
    assertEquals(rows("money shop Money", "order shop Order"), collected);
  }

  /**
   * Uses the object's URI fragment within its resource as its id, so the object must be contained
   * in a resource, or eResource() is null.
   */
  private static String id(final EObject object) {
    return object.eResource().getURIFragment(object);
  }
}
