// Stand-in for the EMF-IncQuery runtime (not on Maven Central): an immutable row of values.
package org.eclipse.incquery.runtime.matchers.tuple;

public abstract class Tuple {
  public abstract Object get(int index);

  public abstract Object[] getElements();
}
