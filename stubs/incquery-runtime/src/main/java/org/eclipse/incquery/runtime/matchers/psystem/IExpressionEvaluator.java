// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a Java expression inside a pattern body.
package org.eclipse.incquery.runtime.matchers.psystem;

public interface IExpressionEvaluator {
  String getShortDescription();

  Iterable<String> getInputParameterNames();

  Object evaluateExpression(IValueProvider provider) throws Exception;
}
