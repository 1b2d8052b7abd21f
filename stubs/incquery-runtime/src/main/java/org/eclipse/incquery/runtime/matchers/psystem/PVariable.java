// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a variable of a pattern body.
package org.eclipse.incquery.runtime.matchers.psystem;

public class PVariable {
  private final int index;

  PVariable(final int index) {
    this.index = index;
  }

  /** Position of this variable in its body's binding arrays. */
  public int getIndex() {
    return index;
  }
}
