/*
 * Checks the queries that pair model elements with UML counterparts, each against one shared
 * engine built from a mapping model in @BeforeClass. Every test compares a query's full match set,
 * obtained with all parameters unbound, with expected rows; the last test also checks a lookup by
 * name.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class UmlTraceMappingTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part003/mapping.xmi");
  }

  @Test
  public void association2UmlProperty() throws Exception {
    assertEquals(rows("uItems cHas", "uLines cLines"), rows(Association2UmlPropertyMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void attribute2UmlProperty() throws Exception {
    assertEquals(rows("uNote cNote", "uTotal cTotal"), rows(Attribute2UmlPropertyMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void operation2UmlOperation() throws Exception {
    assertEquals(rows("uPay cPay", "uShip cShip"), rows(Operation2UmlOperationMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void parameter2UmlParameter() throws Exception {
    assertEquals(rows("uAmount cAmount", "uCard cCard"), rows(Parameter2UmlParameterMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void primitiveType2EcorePrimitiveType() throws Exception {
    assertEquals(rows("uInt cInt", "uReal cReal"), rows(PrimitiveType2EcorePrimitiveTypeMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void type2UmlElement() throws Exception {
    // Expected rows include both pairs also expected from primitiveType2EcorePrimitiveType, next
    // to uItem and uOrder.
    assertEquals(rows("uInt cInt", "uItem cItem", "uOrder cOrder", "uReal cReal"), rows(Type2UmlElementMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtEvent2Signal() throws Exception {
    assertEquals(rows("uPaid cPaid", "uShipped cShipped"), rows(XtEvent2SignalMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtPrimitiveTypeByName() throws Exception {
    XtPrimitiveTypeByNameMatcher matcher = XtPrimitiveTypeByNameMatcher.on(engine);
    assertEquals(rows("cInt Int", "cReal Real"), rows(matcher.getAllMatches(null, null)));
    // Here the second parameter is bound to "Real" and the first is left null, which keeps only
    // the cReal row.
    assertEquals(rows("cReal Real"), rows(matcher.getAllMatches(null, "Real")));
  }
}
