package com.garratix.emdw.cpp.transformation.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class CppOperationAndSequenceTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void setUp() throws Exception {
    engine = engine("/part004b/operations.xmi");
  }

  @Test
  public void cppOperationParameter() throws Exception {
    assertEquals(rows("opF cF pf1", "opF cF pf2"), rows(CppOperationParameterMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppOperationReturnValue() throws Exception {
    assertEquals(rows("opF cF rF", "opH cH rH"), rows(CppOperationReturnValueMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppOperationInQualifiedNamedElement() throws Exception {
    assertEquals(rows("cF ccO", "cH ccO"), rows(CppOperationInQualifiedNamedElementMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppReturnValueClassReference() throws Exception {
    // crX hangs under a formal parameter, not a return value
    assertEquals(rows("cF rvF crF", "cH rvH crH"), rows(CppReturnValueClassReferenceMatcher.on(engine).getAllMatches(null, null, null)));
  }

  @Test
  public void cppRelationClassReference() throws Exception {
    // ccQ's storage is not inside a relation
    assertEquals(rows("ccO crO", "ccP crP"), rows(CppRelationClassReferenceMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppSuperClasses() throws Exception {
    // direct supers only; clsS has no CPPClass
    assertEquals(rows("ccP ccO", "ccQ ccP"), rows(CppSuperClassesMatcher.on(engine).getAllMatches(null, null)));
  }

  @Test
  public void cppSequenceType() throws Exception {
    // one row per body: attribute, formal parameter, return value, struct member; attrN's type has no OOPL type
    assertEquals(rows("caS attrA seqA dtInt", "cpS parS seqP dtInt", "crvS tmeS seqR dtInt", "smS attrM seqM dtInt"),
        rows(CppSequenceTypeMatcher.on(engine).getAllMatches(null, null, null, null)));
  }

  @Test
  public void cppSequenceContainerImplementation() throws Exception {
    // seqR and seqM agree with an implementation on one kind only; seqTop belongs to no element
    assertEquals(rows("caS seqA implOU", "cpS seqP implUN"), rows(CppSequenceContainerImplementationMatcher.on(engine).getAllMatches(null, null, null)));
  }
}
