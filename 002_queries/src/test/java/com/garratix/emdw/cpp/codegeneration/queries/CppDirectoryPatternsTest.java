/*
 * Checks the directory patterns against one fixture model; each test asks a matcher for all
 * matches with every parameter left null and compares the outcome with the expected rows.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppDirectoryPatternsTest {
  /**
   * Built once for the class in loadFixture and shared by all tests, so no test may change the
   * model.
   */
  private static IncQueryEngine engine;

  @BeforeClass
  public static void loadFixture() throws Exception {
    engine = engine("/part002/directories.xmi");
  }

  @Test
  public void subDirectory() throws Exception {
    assertEquals(rows("root src", "root doc", "src gen"), rows(SubDirectoryMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppSubDirectory() throws Exception {
    assertEquals(rows("root src", "root doc", "src gen"), rows(CppSubDirectoryMatcher.on(engine).getAllMatches(null, null)));
  }

  /**
   * Only root and src contribute files here, so gen, doc and lib own none.
   */
  @Test
  public void cppDirectoryFiles() throws Exception {
    assertEquals(rows("root main_h", "root main_cpp", "src a_h"), rows(CppDirectoryFilesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppLeafDirectory() throws Exception {
    assertEquals(rows("gen", "doc", "lib"), rows(CppLeafDirectoryMatcher.on(engine).getAllMatches(null)));
  }

  /**
   * lib appears in no subDirectory row at all, so it counts both as a root here and as a leaf
   * above.
   */
  @Test
  public void cppRootDirectory() throws Exception {
    assertEquals(rows("root", "lib"), rows(CppRootDirectoryMatcher.on(engine).getAllMatches(null)));
  }
}
