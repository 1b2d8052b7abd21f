/*
 * Checks the three trace queries against the trace.xmi model. Each query's full match set is
 * compared as a sorted set of xmi:id rows, so the order of results does not matter.
 */
package com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class UmlToCommonTraceTest {
  private static IncQueryEngine engine;

  /**
   * A single engine is built once before any test runs and is shared by all three tests, which
   * only read from it.
   */
  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part001/trace.xmi");
  }

  @Test
  public void umlOperation2CommonOperation() throws Exception {
    // Each expected row gives the common id and then the uml id, the order of the match's toArray.
    assertEquals(rows("cPay uPay", "cShip uShip"), rows(UmlOperation2CommonOperationMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void umlState2CommonState() throws Exception {
    assertEquals(rows("cClosed uClosed", "cOpen uOpen"), rows(UmlState2CommonStateMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void umlTransition2CommonTransition() throws Exception {
    assertEquals(rows("cClose uClose", "cReopen uReopen"), rows(UmlTransition2CommonTransitionMatcher.on(engine).getAllMatches(null, null)));
  }
}
