// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the variable holds a fixed value.
package org.eclipse.incquery.runtime.matchers.psystem.basicdeferred;

import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.PVariable;

public class ConstantValue extends PConstraint {
  private final Object supplierKey;

  public ConstantValue(final PBody body, final PVariable variable, final Object value) {
    super(body, variable);
    this.supplierKey = value;
  }

  public Object getSupplierKey() {
    return supplierKey;
  }
}
