// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a Java expression over bound variables; with no output variable it must be true.
package org.eclipse.incquery.runtime.matchers.psystem.basicdeferred;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.incquery.runtime.matchers.psystem.IExpressionEvaluator;
import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.PVariable;

public class ExpressionEvaluation extends PConstraint {
  private final IExpressionEvaluator evaluator;
  private final PVariable outputVariable;

  public ExpressionEvaluation(final PBody body, final IExpressionEvaluator evaluator, final PVariable outputVariable) {
    super(body, variables(body, evaluator, outputVariable));
    this.evaluator = evaluator;
    this.outputVariable = outputVariable;
  }

  private static Object[] variables(final PBody body, final IExpressionEvaluator evaluator, final PVariable outputVariable) {
    List<Object> variables = new ArrayList<Object>();
    for (String name : evaluator.getInputParameterNames()) {
      variables.add(body.getOrCreateVariableByName(name));
    }
    // A null output variable is added here too, whereas the EMF-IncQuery class adds the output
    // variable only when it is not null.
    variables.add(outputVariable);
    return variables.toArray();
  }

  public IExpressionEvaluator getEvaluator() {
    return evaluator;
  }

  public PVariable getOutputVariable() {
    return outputVariable;
  }
}
