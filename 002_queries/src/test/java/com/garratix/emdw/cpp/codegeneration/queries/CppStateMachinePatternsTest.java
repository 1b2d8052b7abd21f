/*
 * Checks the state machine patterns against one fixture model, each test listing all matches of a
 * matcher with every parameter null and comparing them with the expected rows. Later tests build
 * on the data of earlier ones: transition events feed the per-state incoming and outgoing rows,
 * and cppTransitionInfo together with cppTransitionToTerminate decides which states count as
 * final.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppStateMachinePatternsTest {
  /**
   * Created once in loadFixture and read by every test, so the tests depend on the fixture staying
   * unchanged.
   */
  private static IncQueryEngine engine;

  @BeforeClass
  public static void loadFixture() throws Exception {
    engine = engine("/part002/statemachines.xmi");
  }

  @Test
  public void stateMachineStates() throws Exception {
    assertEquals(rows("lampSM dark", "lampSM lit", "lampSM bright", "lampSM dim", "doorSM closed", "fanSM spin"),
        rows(StateMachineStatesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void stateMachineTerminatePoints() throws Exception {
    assertEquals(rows("lampSM lampEnd", "lampSM litEnd", "doorSM doorEnd"),
        rows(StateMachineTerminatePointsMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * fanSM has states but no row here, which is why its state spin is missing from
   * classStateMachineStates below.
   */
  @Test
  public void cppClassStateMachine() throws Exception {
    assertEquals(rows("Lamp lamp lampSM", "Door door doorSM"), rows(CppClassStateMachineMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppClassTerminatePoints() throws Exception {
    assertEquals(rows("Lamp lamp lampEnd", "Lamp lamp litEnd", "Door door doorEnd"),
        rows(CppClassTerminatePointsMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void classStateMachineStates() throws Exception {
    assertEquals(rows("Lamp lamp dark", "Lamp lamp lit", "Lamp lamp bright", "Lamp lamp dim", "Door door closed"),
        rows(ClassStateMachineStatesMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void classStateMachineTransitions() throws Exception {
    // t1 and t6 belong to the top state, which is not among the machine's states
    assertEquals(rows("Lamp lamp t2", "Lamp lamp t3", "Lamp lamp t4"),
        rows(ClassStateMachineTransitionsMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void classStateMachineEvents() throws Exception {
    assertEquals(rows("Lamp lamp evDim", "Lamp lamp evOff", "Lamp lamp evPing"),
        rows(ClassStateMachineEventsMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppClassEvent() throws Exception {
    assertEquals(rows("Lamp lamp evOn", "Lamp lamp evOff", "Lamp lamp evDim", "Lamp lamp evPing", "Door door evClose"),
        rows(CppClassEventMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppComponentStateMachines() throws Exception {
    assertEquals(rows("home lampSM", "home doorSM"), rows(CppComponentStateMachinesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void transitionCppEvents() throws Exception {
    // t4's signal is a plain XTEvent, not an XTClassEvent
    assertEquals(rows("t1 ce_on", "t2 ce_dim", "t3 ce_off", "t6 de_close"), rows(TransitionCppEventsMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * ct1, ct2, ct3 and dt6 carry the same events as t1, t2, t3 and t6 in transitionCppEvents, and
   * ct4 carries none.
   */
  @Test
  public void cppTransitionCppEvents() throws Exception {
    assertEquals(rows("ct1 ce_on", "ct2 ce_dim", "ct3 ce_off", "dt6 de_close"),
        rows(CppTransitionCppEventsMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * Each row pairs a transition's target with its event: ct1 leads from cs_dark to cs_lit with
   * ce_on and ct2 from cs_bright to cs_dim with ce_dim, while ct3 and dt6 end at terminate points
   * and add no row.
   */
  @Test
  public void cppStateIncomingCppEvents() throws Exception {
    assertEquals(rows("cs_lit ce_on", "cs_dim ce_dim"), rows(CppStateIncomingCppEventsMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * Each row pairs a transition's source with its event; ct4 from cs_bright has no event, so
   * cs_bright appears only through ct2.
   */
  @Test
  public void cppStateOutgoingCppEvents() throws Exception {
    assertEquals(rows("cs_dark ce_on", "cs_bright ce_dim", "cs_dim ce_off", "ds_closed de_close"),
        rows(CppStateOutgoingCppEventsMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * ct3 and dt6 lead to terminate points and appear in cppTransitionToTerminate instead, which
   * leaves ct1, ct2 and ct4.
   */
  @Test
  public void cppTransitionInfo() throws Exception {
    assertEquals(rows("ct1 t1 cs_dark cs_lit", "ct2 t2 cs_bright cs_dim", "ct4 t4 cs_bright cs_dark"),
        rows(CppTransitionInfoMatcher.on(engine).getAllMatches(null, null, null, null)));
  }

  @Test
  public void cppTransitionToTerminate() throws Exception {
    assertEquals(rows("ct3 t3 cs_dim", "dt6 t6 ds_closed"), rows(CppTransitionToTerminateMatcher.on(engine).getAllMatches(null, null, null)));
  }

  /**
   * cs_lit and ds_closed are the source of no cppTransitionInfo row either, so they count as final
   * alongside cs_dim, while cs_dark and cs_bright are sources of ct1, ct2 and ct4.
   */
  @Test
  public void cppClassFinalStates() throws Exception {
    // cs_dim leaves only to a terminate point, which is no transition info
    assertEquals(rows("lamp cs_lit", "lamp cs_dim", "door ds_closed"), rows(CppClassFinalStatesMatcher.on(engine).getAllMatches(null, null)));
  }
}
