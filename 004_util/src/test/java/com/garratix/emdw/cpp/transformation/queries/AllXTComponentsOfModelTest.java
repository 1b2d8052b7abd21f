package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class AllXTComponentsOfModelTest {
  @Test
  public void componentsInModelPackagesSubPackagesAndComponents() throws Exception {
    // K9 sits in a package of a component and Kx in a package outside any model: neither is reached.
    assertEquals(rows("M K1", "M K2", "M K3", "M K4", "M K5", "M K6", "M K7", "M K8"),
        rows(AllXTComponentsOfModelMatcher.on(engine("/part004a/model.xmi")).getAllMatches(null, null)));
  }
}
