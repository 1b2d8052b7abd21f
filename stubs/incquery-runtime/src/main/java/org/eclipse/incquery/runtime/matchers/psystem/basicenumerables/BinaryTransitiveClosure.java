// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the second variable is reached from the first in one or more steps of the binary query.
package org.eclipse.incquery.runtime.matchers.psystem.basicenumerables;

import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;

public class BinaryTransitiveClosure extends PConstraint {
  private final PQuery referredQuery;

  public BinaryTransitiveClosure(final PBody body, final Tuple actualParametersTuple, final PQuery referredQuery) {
    super(body, actualParametersTuple.getElements());
    this.referredQuery = referredQuery;
  }

  public PQuery getReferredQuery() {
    return referredQuery;
  }
}
