/*
 * Checks collection-implementation queries on a shared engine built once from one model file,
 * comparing full match sets and one filtered lookup.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class OoplImplementationsTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part003/oopl.xmi");
  }

  @Test
  public void ooplClassReferenceSimpleCollectionImplementations() throws Exception {
    assertEquals(rows("bagImpl", "setImpl"), rows(OoplClassReferenceSimpleCollectionImplementationsMatcher.on(engine).getAllMatches(null)));
  }

  @Test
  public void ooplSequenceImplementations() throws Exception {
    assertEquals(rows("hashSetImpl", "listImpl"), rows(OoplSequenceImplementationsMatcher.on(engine).getAllMatches(null)));
  }

  @Test
  public void ooplCollectionImplementationByName() throws Exception {
    OoplCollectionImplementationByNameMatcher matcher = OoplCollectionImplementationByNameMatcher.on(engine);
    assertEquals(rows("std::set setClass", "std::vector vectorClass"), rows(matcher.getAllMatches(null, null)));
    // Binding the name parameter to "std::vector" narrows the two matches above to the one with
    // that name; the class parameter stays unbound.
    assertEquals(rows("std::vector vectorClass"), rows(matcher.getAllMatches("std::vector", null)));
  }
}
