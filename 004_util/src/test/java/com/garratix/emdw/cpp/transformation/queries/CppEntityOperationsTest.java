/*
 * Checks that the all-operations query lists operations of classes, components and external
 * bridges, and that the filtered query removes only the operation named "destroy".
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppEntityOperationsTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part004a/model.xmi");
  }

  @Test
  public void cppEntityAllOperationsOfClassesComponentsAndExternalBridges() throws Exception {
    // opA2 appears here and disappears below; every other row is the same in both results.
    assertEquals(rows("A cA opA1", "A cA opA2", "B cB opB", "K1 ck1 opK", "E eb1 opE"),
        rows(CppEntityAllOperationsMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppEntityOperationsDropExactlyDestroy() throws Exception {
    // opA2 is named "destroy"; opK is named "Destroy" and stays.
    assertEquals(rows("A cA opA1", "B cB opB", "K1 ck1 opK", "E eb1 opE"),
        rows(CppEntityOperationsMatcher.on(engine).getAllMatches(null, null, null)));
  }
}
