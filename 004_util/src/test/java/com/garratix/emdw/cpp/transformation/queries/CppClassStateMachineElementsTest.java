/*
 * Checks the queries that collect the states, terminate points and transitions of state machines,
 * both per composite state and per CPP class, on one shared model.
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppClassStateMachineElementsTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part004a/model.xmi");
  }

  @Test
  public void compositeStateSubStatesAreDirectOnly() throws Exception {
    // sA2 is paired only with csA and not with topA, so nested states are not listed under the
    // outer state.
    assertEquals(rows("topA sA1", "topA csA", "csA sA2", "topB sB1", "topD sD"),
        rows(CompositeStateSubStatesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppClassStateMachineStates() throws Exception {
    // Unlike the sub-state query, sA2 is listed for cA here, so nested states count for the class.
    // topD's state sD has no row.
    assertEquals(rows("A cA sA1", "A cA csA", "A cA sA2", "B cB sB1"),
        rows(CppClassStateMachineStatesMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppClassStateMachineTerminatePoints() throws Exception {
    // cA has two terminate points and cB has one; the other columns repeat the class name and its
    // CPP class.
    assertEquals(rows("A cA tpA1", "A cA tpA2", "B cB tpB"),
        rows(CppClassStateMachineTerminatePointsMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppClassStateMachineTransitions() throws Exception {
    assertEquals(rows("A cA trA1", "A cA trA2", "B cB trB"),
        rows(CppClassStateMachineTransitionsMatcher.on(engine).getAllMatches(null, null, null)));
  }
}
