/*
 * Checks the package, component and model containment queries, and their CPP counterparts, on the
 * containers model. The model is loaded once into a shared engine. Several tests pair a direct
 * query with a transitive one, or with a query that needs a CPP mapping, and their expected rows
 * differ exactly where nesting or a missing mapping matters.
 */
package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class XtPackageAndCppContainerTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void setUp() throws Exception {
    engine = engine("/part004b/containers.xmi");
  }

  @Test
  public void xtPackageSubPackages() throws Exception {
    // Only direct children are expected: pA11 is paired with pA1 and never with pA.
    assertEquals(rows("pA pA1", "pA1 pA11", "pB pB1", "pB pB2"), rows(XtPackageSubPackagesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtPackageXTClasses() throws Exception {
    assertEquals(rows("pA clsA", "pB clsB"), rows(XtPackageXTClassesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtPackageXTComponents() throws Exception {
    // Direct containment only; compDeep appears only under pA11.
    assertEquals(rows("pA compA", "pA1 compA1", "pA11 compDeep"), rows(XtPackageXTComponentsMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtPackageAllXtComponents() throws Exception {
    // Adds the sub-package closure to the direct query above. For example, compDeep in pA11 is
    // also reported for pA1 and pA, giving six rows instead of three.
    assertEquals(rows("pA compA", "pA compA1", "pA compDeep", "pA1 compA1", "pA1 compDeep", "pA11 compDeep"),
        rows(XtPackageAllXtComponentsMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtComponentXTClasses() throws Exception {
    // compA and compM each hold one class directly.
    assertEquals(rows("compA clsD", "compM clsC"), rows(XtComponentXTClassesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtComponentXTPackages() throws Exception {
    assertEquals(rows("compA pD", "compM pC"), rows(XtComponentXTPackagesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtComponentInPackage() throws Exception {
    // pA1 holds compA1 but has no CPPPackage; pA11 is reached through the sub-package closure
    assertEquals(rows("pA compA cpA", "pA11 compDeep cpA11"), rows(XtComponentInPackageMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void xtModelXTClasses() throws Exception {
    // m2 has a row here although it has no CPPModel, so this query does not need the CPP side.
    assertEquals(rows("m clsM", "m2 clsZ"), rows(XtModelXTClassesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void xtPackageInModel() throws Exception {
    // m2 has no CPPModel
    assertEquals(rows("pA m cm", "pB m cm"), rows(XtPackageInModelMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppPackages() throws Exception {
    // pA1 and pB1 have no rows because they have no CPPPackage.
    assertEquals(rows("pA cpA", "pA11 cpA11", "pB cpB", "pB2 cpB2"), rows(CppPackagesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppPackagesInPackages() throws Exception {
    // pB2 already has a CPPPackage; pA1 has none, so its sub-package pA11 is not offered
    assertEquals(rows("pA cpA pA1", "pB cpB pB1"), rows(CppPackagesInPackagesMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void enumeration() throws Exception {
    // containers mapped through cppPackages (pA) and cppComponents (compA); pA1 is unmapped
    assertEquals(rows("enA cpA", "enC ccA"), rows(EnumerationMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void primitiveType() throws Exception {
    // The expected containers are the same as for enumerations: cpA through a package and ccA
    // through a component.
    assertEquals(rows("ptA cpA", "ptC ccA"), rows(PrimitiveTypeMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void enumerator() throws Exception {
    // One row per literal, with the CPP enumeration ceA as the middle column.
    assertEquals(rows("enA ceA l1", "enA ceA l2"), rows(EnumeratorMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppExternalBridgeInPackage() throws Exception {
    // ebDeep is matched to cpA11, the CPP package of its own package, not to an outer one.
    assertEquals(rows("ebA cpA", "ebB cpB", "ebDeep cpA11"), rows(CppExternalBridgeInPackageMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppExternalBridgeInComponentSubPackages() throws Exception {
    // ebDeep sits two package levels below cpA; ebB's package is in no component
    assertEquals(rows("ebA ccA", "ebC ccA", "ebDeep ccA"), rows(CppExternalBridgeInComponentSubPackagesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppStructMemberInQualifiedNamedElement() throws Exception {
    // smX is a direct sub-element of cpA, not inside a struct type
    assertEquals(rows("smB cpB", "smC ccA", "smDeep cpA11"), rows(CppStructMemberInQualifiedNamedElementMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppStructMemberForInclude() throws Exception {
    // Only smC and smDeep appear, both with header hA.
    assertEquals(rows("hA smC", "hA smDeep"), rows(CppStructMemberForIncludeMatcher.on(engine).getAllMatches(null, null)));
  }
}
