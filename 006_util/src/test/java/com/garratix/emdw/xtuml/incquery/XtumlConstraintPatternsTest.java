/*
 * Checks five patterns against the model in /part006/model.xmi by comparing each matcher's
 * getAllMatches result, with every argument null, to the expected rows. One engine, built once in
 * setUp, is shared by all tests, so each on call can reuse a matcher created by an earlier test.
 */
package com.garratix.emdw.xtuml.incquery;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class XtumlConstraintPatternsTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void setUp() throws Exception {
    engine = engine("/part006/model.xmi");
  }

  @Test
  public void containedElements() throws Exception {
    assertEquals(rows("m c1", "m c2", "m p1", "p1 c3"), rows(ContainedElementsMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppNameCollision() throws Exception {
    // both orders of the pair, no self pair; c3 and ptFoo share the name but not the container
    assertEquals(rows("m c1 p1", "m p1 c1"), rows(CppNameCollisionMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void eventTriggerSignal() throws Exception {
    // xt3's signal is a plain XTEvent
    assertEquals(rows("xt1 e1", "xt2 e2"), rows(EventTriggerSignalMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void transitionTriggerWithoutSignal() throws Exception {
    // tr1 has two triggers, xt3 and xt4, and each gives a separate row.
    assertEquals(rows("tr1 xt3", "tr1 xt4", "tr2 trg"), rows(TransitionTriggerWithoutSignalMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void signalParameterWithoutType() throws Exception {
    // sp2 has a type
    assertEquals(rows("s1 sp1", "s2 sp3"), rows(SignalParameterWithoutTypeMatcher.on(engine).getAllMatches(null, null)));
  }
}
