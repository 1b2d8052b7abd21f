// Stand-in for the EMF-IncQuery runtime (not on Maven Central): no match of the called query agrees with the bound variables.
package org.eclipse.incquery.runtime.matchers.psystem.basicdeferred;

import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;

public class NegativePatternCall extends PConstraint {
  private final PQuery referredQuery;

  public NegativePatternCall(final PBody body, final Tuple actualParametersTuple, final PQuery referredQuery) {
    super(body, actualParametersTuple.getElements());
    this.referredQuery = referredQuery;
  }

  public PQuery getReferredQuery() {
    return referredQuery;
  }
}
