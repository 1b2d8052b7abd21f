package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class StateMachineAndTransitionCodesTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void setUp() throws Exception {
    engine = engine("/part004b/statemachines.xmi");
  }

  @Test
  public void stateMachineStates() throws Exception {
    assertEquals(rows("smA sA1", "smA sA11", "smA sA2", "smB sB1"), rows(StateMachineStatesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void stateMachineTerminatePoints() throws Exception {
    // tpA from the top state, tpA1 and tpA11 from nested composite states; tpX is in no state machine
    assertEquals(rows("smA tpA", "smA tpA1", "smA tpA11"), rows(StateMachineTerminatePointsMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppSubElements() throws Exception {
    assertEquals(rows("ccA kA", "ccA ctT2", "ccA ctT3", "kA ctT1", "kX ctT4"), rows(CppSubElementsMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppTransitionWithActionCodes() throws Exception {
    // ctT1 is two levels below ccA; t3's action chain is empty; ctT4 is in no component
    assertEquals(rows("ctT1 xcA", "ctT2 xcA"), rows(CppTransitionWithActionCodesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppTransitionWithGuardActionCodes() throws Exception {
    assertEquals(rows("ctT1 xcA", "ctT2 xcA"), rows(CppTransitionWithGuardActionCodesMatcher.on(engine).getAllMatches(null, null)));
  }
}
