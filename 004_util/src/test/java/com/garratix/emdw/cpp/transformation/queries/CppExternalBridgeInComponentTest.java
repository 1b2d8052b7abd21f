/*
 * Checks that external bridges are matched to components only when a component holds them
 * directly.
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class CppExternalBridgeInComponentTest {
  @Test
  public void bridgesDirectlyInComponents() throws Exception {
    // eb3 lies in a package of ck1.
    assertEquals(rows("eb1 ck1", "eb2 ck2"),
        rows(CppExternalBridgeInComponentMatcher.on(engine("/part004a/model.xmi")).getAllMatches(null, null)));
  }
}
