/*
 * Runs mapping queries against one model file, loaded once into an IncQueryEngine shared by every
 * test. Each test compares a query's complete match set with expected rows, both passed through
 * TestModels.rows. Each expected string holds one token per query parameter: two for the
 * two-parameter matchers and one for CppPrimitiveTypes.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppCommonMappingTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part003/cpp.xmi");
  }

  @Test
  public void cppAttribute2Attribute() throws Exception {
    // Null for every argument leaves all parameters unbound, so getAllMatches returns the whole
    // match set.
    assertEquals(rows("note note_", "total total_"), rows(CppAttribute2AttributeMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppEnumLiteral2EnumLiteral() throws Exception {
    assertEquals(rows("green green_", "red red_"), rows(CppEnumLiteral2EnumLiteralMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppFormalParameter2Parameter() throws Exception {
    assertEquals(rows("amount amount_", "card card_"), rows(CppFormalParameter2ParameterMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppOperation2Operation() throws Exception {
    assertEquals(rows("pay pay_", "ship ship_"), rows(CppOperation2OperationMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppevent2XtEvent() throws Exception {
    assertEquals(rows("paid paid_", "shipped shipped_"), rows(Cppevent2XtEventMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppPrimitiveTypes() throws Exception {
    assertEquals(rows("doubleBasic", "intBasic"), rows(CppPrimitiveTypesMatcher.on(engine).getAllMatches(null)));
  }

  // body 1: data types (items, whose common type is an XTClass, excluded); body 2: CPPClasses only (plainOrder is an OOPLClass)
  @Test
  public void ooplType2Type() throws Exception {
    assertEquals(rows("Color color", "Int int_", "Item item", "Order order"), rows(OoplType2TypeMatcher.on(engine).getAllMatches(null, null)));
  }
}
