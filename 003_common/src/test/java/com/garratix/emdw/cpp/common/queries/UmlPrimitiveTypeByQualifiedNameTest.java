/*
 * Builds its own engine inside the test rather than in @BeforeClass, then checks all
 * qualified-name matches and a lookup bound to the nested name "M::types::Real".
 */
package com.garratix.emdw.cpp.common.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.Test;

public class UmlPrimitiveTypeByQualifiedNameTest {
  @Test
  public void umlPrimitiveTypeByQualifiedName() throws Exception {
    UmlPrimitiveTypeByQualifiedNameMatcher matcher = UmlPrimitiveTypeByQualifiedNameMatcher.on(engine("/part003/mapping.xmi"));
    assertEquals(rows("uInt M::Int", "uReal M::types::Real"), rows(matcher.getAllMatches(null, null)));
    assertEquals(rows("uReal M::types::Real"), rows(matcher.getAllMatches(null, "M::types::Real")));
  }
}
