// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a constraint over variables of one body.
package org.eclipse.incquery.runtime.matchers.psystem;

import java.util.ArrayList;
import java.util.List;

public abstract class PConstraint {
  private final List<PVariable> affectedVariables = new ArrayList<PVariable>();

  protected PConstraint(final PBody body, final Object... variables) {
    for (Object variable : variables) {
      if (variable != null) {
        affectedVariables.add((PVariable) variable);
      }
    }
    body.getConstraints().add(this);
  }

  public List<PVariable> getAffectedVariables() {
    return affectedVariables;
  }
}
