/*
 * Checks the queries that relate CPP attributes and parameters to their containing elements, their
 * include headers and their sequences, all on one shared model.
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppAttributeOrParameterTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part004a/model.xmi");
  }

  @Test
  public void cppAttributeInQualifiedNamedElement() throws Exception {
    // Columns run attribute first, then its container; only attributes appear here, and parA does
    // not.
    assertEquals(rows("attK ck1", "attA cA", "attB cB"),
        rows(CppAttributeInQualifiedNamedElementMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppAttributeOrParameter() throws Exception {
    // Column order here is container first, and the parameter parA joins the attribute rows under
    // cA.
    assertEquals(rows("ck1 attK", "cA attA", "cB attB", "cA parA"),
        rows(CppAttributeOrParameterMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppAttributeOrParameterForInclude() throws Exception {
    // ck1's declaration header hD and the header-less cB give nothing.
    assertEquals(rows("hK attK", "hA attA", "hA parA"),
        rows(CppAttributeOrParameterForIncludeMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppElementSequence() throws Exception {
    // The expected rows cover four kinds of typed element, each mapped to its own sequence.
    assertEquals(rows("attA sq1", "parA sq2", "rvA sq3", "smem sq4"),
        rows(CppElementSequenceMatcher.on(engine).getAllMatches(null, null)));
  }
}
