// Stand-in for the EMF-IncQuery runtime (not on Maven Central): gives an expression the values of its input variables.
package org.eclipse.incquery.runtime.matchers.psystem;

public interface IValueProvider {
  Object getValue(String variableName);
}
