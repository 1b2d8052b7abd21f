// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a parameter of a query with the name of its Java type.
package org.eclipse.incquery.runtime.matchers.psystem.queries;

public class PParameter {
  public PParameter(final String name, final String typeName) {
  }
}
