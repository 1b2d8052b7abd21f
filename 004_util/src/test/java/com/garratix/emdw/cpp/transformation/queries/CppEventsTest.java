/*
 * Checks the event queries on the shared model: the event-to-CPP-event mapping, the attribute of
 * each event, and the element that holds each CPP event.
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppEventsTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part004a/model.xmi");
  }

  @Test
  public void cppEvents() throws Exception {
    assertEquals(rows("ev1 ce1", "ev2 ce2"), rows(CppEventsMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppEventAttributes() throws Exception {
    // Each row extends an event row of cppEvents with the attribute of that CPP event.
    assertEquals(rows("ev1 ce1 at1", "ev2 ce2 at2"), rows(CppEventAttributesMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppEventInQualifiedNamedElement() throws Exception {
    // ceX has no row in cppEvents but does appear here, so this query is not limited to mapped
    // events.
    assertEquals(rows("ce1 cA", "ce2 cB", "ceX cC"), rows(CppEventInQualifiedNamedElementMatcher.on(engine).getAllMatches(null, null)));
  }
}
