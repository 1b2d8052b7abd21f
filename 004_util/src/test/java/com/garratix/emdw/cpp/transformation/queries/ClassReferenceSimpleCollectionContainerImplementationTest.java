/*
 * Checks two queries that pair class-reference collections with container implementations, on a
 * model loaded once for both tests.
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class ClassReferenceSimpleCollectionContainerImplementationTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part004a/model.xmi");
  }

  @Test
  public void implementationOfTheSameKind() throws Exception {
    // implBag appears for both collB and collC, so one implementation may serve several
    // collections.
    assertEquals(rows("collA implSet", "collB implBag", "collC implBag"),
        rows(ClassReferenceSimpleCollectionContainerImplementationMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void implementationForTheClassOwnInstanceCollection() throws Exception {
    // cC's storage holds collC, whose ooplClass is cA.
    assertEquals(rows("cA collA implSet", "cB collB implBag"),
        rows(ClassReferenceSimpleCollectionContainerImplementation4InstancesMatcher.on(engine).getAllMatches(null, null, null)));
  }
}
