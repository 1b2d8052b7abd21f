package com.garratix.emdw.cpp.common.mapper.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class StructuredTypeChildrenTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part003/types.xmi");
  }

  // Z's generalization has no sub, so Z is no child of A
  @Test
  public void structuredTypeChildren() throws Exception {
    assertEquals(rows("A B", "B C"), rows(StructuredTypeChildrenMatcher.on(engine).getAllMatches(null, null)));
  }

  // any operation named like an operation of a child or grandchild of the type
  @Test
  public void childrenWhichHasSameNameOperation() throws Exception {
    assertEquals(rows("aDraw A", "bDraw A", "aSize A", "cSize A", "aSize B", "cSize B"),
        rows(ChildrenWhichHasSameNameOperationMatcher.on(engine).getAllMatches(null, null)));
  }
}
