/*
 * Checks the structural patterns of the C++ model against one fixture loaded into a ResourceSet.
 * Most tests list all matches of a matcher with every parameter null; one binds a package looked
 * up by id to show that a bound argument narrows the result. The expected rows of the transitive
 * patterns follow from the direct ones: the package nesting in cppPackageInPackage, for example,
 * extends cppClassInPackage.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppStructurePatternsTest {
  /**
   * Kept alongside the engine so a test can look up model elements by id and pass them as query
   * arguments.
   */
  private static ResourceSet rs;
  private static IncQueryEngine engine;

  @BeforeClass
  public static void loadFixture() throws Exception {
    rs = load("/part002/structure.xmi");
    // The engine covers the whole resource set, so every resource loaded into rs is visible to the
    // matchers.
    engine = IncQueryEngine.on(rs);
  }

  @Test
  public void cppModel() throws Exception {
    assertEquals(rows("model1", "model2"), rows(CppModelMatcher.on(engine).getAllMatches(null)));
  }

  @Test
  public void cppClasses() throws Exception {
    assertEquals(rows("Shape shape", "Circle circle", "Dot dot", "Solo solo"), rows(CppClassesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppComponents() throws Exception {
    assertEquals(rows("xtComp comp", "xtLib lib"), rows(CppComponentsMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppClassHeaderFile() throws Exception {
    assertEquals(rows("shape shape_h", "circle circle_h"), rows(CppClassHeaderFileMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppRelationReferenceStorage() throws Exception {
    assertEquals(rows("rel1 st1", "rel2 st2"), rows(CppRelationReferenceStorageMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppClassInComponent() throws Exception {
    assertEquals(rows("shape comp", "circle comp"), rows(CppClassInComponentMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppClassInPackage() throws Exception {
    assertEquals(rows("dot geo", "cube geo3d", "tesseract geo4d", "solo util", "stray loosePkg"),
        rows(CppClassInPackageMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppPackageInComponent() throws Exception {
    assertEquals(rows("geo comp", "util lib"), rows(CppPackageInComponentMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppPackageInPackage() throws Exception {
    assertEquals(rows("geo geo3d", "geo3d geo4d"), rows(CppPackageInPackageMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * The expected rows are the cppClassInPackage rows plus one row per enclosing package: tesseract
   * sits in geo4d, which cppPackageInPackage places under geo3d and that under geo, giving
   * tesseract geo3d and tesseract geo.
   */
  @Test
  public void cppClassInPackageSubPackages() throws Exception {
    assertEquals(rows("dot geo", "cube geo3d", "tesseract geo4d", "solo util", "stray loosePkg", "cube geo", "tesseract geo3d", "tesseract geo"),
        rows(CppClassInPackageSubPackagesMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * Classes of packages inside a component count for that component: geo lies in comp, so dot,
   * cube and tesseract join shape and circle, and util in lib brings solo, while stray's loosePkg
   * belongs to no component and adds nothing.
   */
  @Test
  public void cppClassInComponentSubPackages() throws Exception {
    assertEquals(rows("shape comp", "circle comp", "dot comp", "cube comp", "tesseract comp", "solo lib"),
        rows(CppClassInComponentSubPackagesMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * Binding the container to geo3d keeps only the rows of the unbound query above whose package is
   * geo3d.
   */
  @Test
  public void boundPackageReturnsOnlyItsMatches() throws Exception {
    assertEquals(rows("cube geo3d", "tesseract geo3d"),
        rows(CppClassInPackageSubPackagesMatcher.on(engine).getAllMatches(null, (CPPPackage) byId(rs, "geo3d"))));
  }

  @Test
  public void cppSuperClasses() throws Exception {
    assertEquals(rows("circle shape", "dot circle"), rows(CppSuperClassesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppClassOperations() throws Exception {
    assertEquals(rows("shape shape_draw PUBLIC", "shape shape_area PROTECTED", "circle circle_draw PUBLIC", "dot dot_area PRIVATE",
        "dot dot_size PUBLIC", "solo solo_draw PUBLIC"), rows(CppClassOperationsMatcher.on(engine).getAllMatches(null, null, null)));
  }

  /**
   * Each row pairs an operation with one that overrides it in a subclass: dot_area pairs with
   * shape_area although dot's direct superclass is circle, which per cppSuperClasses has shape as
   * its own superclass.
   */
  @Test
  public void cppVirtualOperation() throws Exception {
    assertEquals(rows("shape shape_draw circle_draw", "shape shape_area dot_area"),
        rows(CppVirtualOperationMatcher.on(engine).getAllMatches(null, null, null)));
  }
}
