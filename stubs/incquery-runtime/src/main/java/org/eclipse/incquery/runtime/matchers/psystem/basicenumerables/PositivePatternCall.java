// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the variables form a match of the called query.
package org.eclipse.incquery.runtime.matchers.psystem.basicenumerables;

import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;

public class PositivePatternCall extends PConstraint {
  private final PQuery referredQuery;

  public PositivePatternCall(final PBody body, final Tuple actualParametersTuple, final PQuery referredQuery) {
    super(body, actualParametersTuple.getElements());
    this.referredQuery = referredQuery;
  }

  public PQuery getReferredQuery() {
    return referredQuery;
  }
}
