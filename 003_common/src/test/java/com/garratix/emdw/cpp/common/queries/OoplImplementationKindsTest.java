/*
 * Checks the implementation-kind queries, which pair an implementation with enum literal values,
 * on a shared engine loaded from one model. Each test first lists all matches, then binds kind
 * parameters to enum literals to filter them.
 */
package com.garratix.emdw.cpp.common.queries;

import static com.garratix.emdw.testing.TestModels.*;
import static org.junit.Assert.*;

import com.ericsson.xtumlrt.oopl.AssociativeCollectionKind;
import com.ericsson.xtumlrt.oopl.SequenceOrderednessKind;
import com.ericsson.xtumlrt.oopl.SequenceUniquenessKind;
import com.ericsson.xtumlrt.oopl.SimpleCollectionKind;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.junit.BeforeClass;
import org.junit.Test;

public class OoplImplementationKindsTest {
  private static IncQueryEngine engine;

  @BeforeClass
  public static void load() throws Exception {
    engine = engine("/part003/oopl.xmi");
  }

  @Test
  public void ooplClassRefSimpleImplementation() throws Exception {
    OoplClassRefSimpleImplementationMatcher matcher = OoplClassRefSimpleImplementationMatcher.on(engine);
    assertEquals(rows("bagImpl BAG", "setImpl SET"), rows(matcher.getAllMatches(null, null)));
    // The kind is bound to SimpleCollectionKind.BAG, so setImpl, whose kind is SET, drops out.
    assertEquals(rows("bagImpl BAG"), rows(matcher.getAllMatches(null, SimpleCollectionKind.BAG)));
  }

  @Test
  public void ooplClassRefAssocImplementation() throws Exception {
    OoplClassRefAssocImplementationMatcher matcher = OoplClassRefAssocImplementationMatcher.on(engine);
    assertEquals(rows("mapImpl MAP", "multiMapImpl MULTI_MAP"), rows(matcher.getAllMatches(null, null)));
    assertEquals(rows("multiMapImpl MULTI_MAP"), rows(matcher.getAllMatches(null, AssociativeCollectionKind.MULTI_MAP)));
  }

  @Test
  public void ooplSequenceImplementation() throws Exception {
    OoplSequenceImplementationMatcher matcher = OoplSequenceImplementationMatcher.on(engine);
    assertEquals(rows("hashSetImpl UNORDERED UNIQUE", "listImpl ORDERED NON_UNIQUE"), rows(matcher.getAllMatches(null, null, null)));
    assertEquals(rows("listImpl ORDERED NON_UNIQUE"), rows(matcher.getAllMatches(null, SequenceOrderednessKind.ORDERED, null)));
    // No implementation here is both ORDERED and UNIQUE: listImpl is NON_UNIQUE and hashSetImpl is
    // UNORDERED, so the expected set is empty.
    assertEquals(rows(), rows(matcher.getAllMatches(null, SequenceOrderednessKind.ORDERED, SequenceUniquenessKind.UNIQUE)));
  }
}
