package com.garratix.emdw.cpp.common.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class StatefulClassesTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part003/classes.xmi");
  }

  // plain, square: concrete; shape, polygon: abstract with a stateless subclass; widget: abstract without subclass
  @Test
  public void cppStatelessClass() throws Exception {
    assertEquals(rows("plain", "polygon", "shape", "square", "widget"), rows(CppStatelessClassMatcher.on(engine).getAllMatches(null)));
  }

  // device: abstract, its only subclass is stateful; robot, android: inherited state machine
  @Test
  public void cppStatefulClass() throws Exception {
    assertEquals(rows("android", "device", "lamp", "machine", "robot"), rows(CppStatefulClassMatcher.on(engine).getAllMatches(null)));
  }

  @Test
  public void statefulParentClass() throws Exception {
    assertEquals(rows("android robot", "lamp device", "robot machine"), rows(StatefulParentClassMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void topLevelStatefulClass() throws Exception {
    assertEquals(rows("device", "machine"), rows(TopLevelStatefulClassMatcher.on(engine).getAllMatches(null)));
  }
}
