// Stand-in for the EMF-IncQuery runtime (not on Maven Central): one body (disjunct) of a query.
package org.eclipse.incquery.runtime.matchers.psystem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.ExportedParameter;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;

public class PBody {
  private final PQuery query;
  private final Map<String, PVariable> variables = new LinkedHashMap<String, PVariable>();
  private final List<PConstraint> constraints = new ArrayList<PConstraint>();
  private List<ExportedParameter> symbolicParameters = new ArrayList<ExportedParameter>();

  public PBody(final PQuery query) {
    this.query = query;
  }

  public PQuery getPattern() {
    return query;
  }

  public PVariable getOrCreateVariableByName(final String name) {
    PVariable variable = variables.get(name);
    if (variable == null) {
      // A new name gets the next index (0, then 1, and so on); the runtime's PVariable keeps its
      // name, but this stub's keeps only that index.
      variable = new PVariable(variables.size());
      variables.put(name, variable);
    }
    return variable;
  }

  public int getVariableCount() {
    return variables.size();
  }

  public List<PConstraint> getConstraints() {
    return constraints;
  }

  public List<ExportedParameter> getSymbolicParameters() {
    return symbolicParameters;
  }

  public void setSymbolicParameters(final List<ExportedParameter> symbolicParameters) {
    this.symbolicParameters = symbolicParameters;
  }
}
