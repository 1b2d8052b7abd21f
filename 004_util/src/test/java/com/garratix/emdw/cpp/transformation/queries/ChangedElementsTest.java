/*
 * Loads the changed model into one engine and checks, for each Changed* matcher, that
 * getAllMatches with its single parameter left unbound (null) gives exactly the listed elements.
 * The expected sets show how the queries nest: narrower queries return subsets of broader ones,
 * and combined queries return unions.
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.Test;

public class ChangedElementsTest {
  @Test
  public void eachChangedPatternListsEveryElementOfItsKind() throws Exception {
    // One engine serves every assertion in the method. The first failing assertEquals stops the
    // run, so later matchers go unchecked in that run.
    IncQueryEngine e = engine("/part004a/changed.xmi");
    assertEquals(rows("a1", "a2"), rows(ChangedAttributeTypesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("a1", "a2", "a3"), rows(ChangedAttributesMatcher.on(e).getAllMatches(null)));
    // The expected ev1 and ev2 are a subset of the four events that ChangedEvents expects below.
    assertEquals(rows("ev1", "ev2"), rows(ChangedClassEventDefiningEventsMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("C1", "C2", "C3"), rows(ChangedClassesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("K1", "K2"), rows(ChangedComponentsMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("ev1", "ev2", "ev3", "ev4"), rows(ChangedEventsMatcher.on(e).getAllMatches(null)));
    // C1 and C2 are a subset of the three classes that ChangedClasses expects above;
    // ChangedRedefinesInClasses expects the same pair.
    assertEquals(rows("C1", "C2"), rows(ChangedGeneralizationClassesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("gd1", "gd2"), rows(ChangedGuardsMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("op1", "os1"), rows(ChangedOperationSignaturesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("P1", "P2"), rows(ChangedPackagesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("p1", "p2"), rows(ChangedParameterTypesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("p1", "p2", "p3"), rows(ChangedParametersMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("C1", "C2"), rows(ChangedRedefinesInClassesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("r1", "r2"), rows(ChangedRelationsMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("sm1", "sm2"), rows(ChangedStateMachinesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("t1", "t2"), rows(ChangedTransitionsMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("tr1", "tr2"), rows(ChangedTriggerSignalsMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("tr1", "tr2", "tr3", "tr4"), rows(ChangedTriggersMatcher.on(e).getAllMatches(null)));
    // The expected rows are the union of the attribute-type rows (a1, a2) and the parameter-type
    // rows (p1, p2).
    assertEquals(rows("a1", "a2", "p1", "p2"), rows(ChangedTypedMultiplicityElementTypesMatcher.on(e).getAllMatches(null)));
    // The expected rows are the union of the ChangedAttributes and ChangedParameters rows, all six
    // elements.
    assertEquals(rows("a1", "a2", "a3", "p1", "p2", "p3"), rows(ChangedTypedMultiplicityElementsMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("s1", "top1", "tp1"), rows(ChangedVerticesMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("b1", "b2"), rows(ChangedXtActionBodyMatcher.on(e).getAllMatches(null)));
    assertEquals(rows("x1", "x2"), rows(ChangedXtActionMatcher.on(e).getAllMatches(null)));
  }
}
