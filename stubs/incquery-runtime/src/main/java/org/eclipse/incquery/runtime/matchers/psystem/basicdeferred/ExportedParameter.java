// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a body variable exported as a query parameter.
package org.eclipse.incquery.runtime.matchers.psystem.basicdeferred;

import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PVariable;

public class ExportedParameter {
  private final PVariable parameterVariable;
  private final String parameterName;

  public ExportedParameter(final PBody body, final PVariable parameterVariable, final String parameterName) {
    this.parameterVariable = parameterVariable;
    this.parameterName = parameterName;
  }

  public PVariable getParameterVariable() {
    return parameterVariable;
  }

  public String getParameterName() {
    return parameterName;
  }
}
