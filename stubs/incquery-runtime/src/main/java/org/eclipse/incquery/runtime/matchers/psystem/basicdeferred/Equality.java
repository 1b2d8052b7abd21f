// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the two variables hold equal values.
package org.eclipse.incquery.runtime.matchers.psystem.basicdeferred;

import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.PVariable;

public class Equality extends PConstraint {
  public Equality(final PBody body, final PVariable who, final PVariable withWhom) {
    super(body, who, withWhom);
  }
}
