// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the variables form a fact of the model (an instance, a feature value, a data value).
package org.eclipse.incquery.runtime.matchers.psystem.basicenumerables;

import org.eclipse.incquery.runtime.matchers.context.IInputKey;
import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;

public class TypeConstraint extends PConstraint {
  private final IInputKey supplierKey;

  public TypeConstraint(final PBody body, final Tuple variablesTuple, final IInputKey supplierKey) {
    super(body, variablesTuple.getElements());
    this.supplierKey = supplierKey;
  }

  public IInputKey getSupplierKey() {
    return supplierKey;
  }
}
