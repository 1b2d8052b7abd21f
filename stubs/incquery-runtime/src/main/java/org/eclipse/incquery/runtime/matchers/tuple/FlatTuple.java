// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a tuple held in one array.
package org.eclipse.incquery.runtime.matchers.tuple;

import java.util.Arrays;

public class FlatTuple extends Tuple {
  private final Object[] elements;

  public FlatTuple(final Object... elements) {
    this.elements = elements;
  }

  @Override
  public Object get(final int index) {
    return elements[index];
  }

  @Override
  public Object[] getElements() {
    return elements.clone();
  }

  @Override
  public boolean equals(final Object obj) {
    return obj instanceof FlatTuple && Arrays.equals(elements, ((FlatTuple) obj).elements);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(elements);
  }
}
