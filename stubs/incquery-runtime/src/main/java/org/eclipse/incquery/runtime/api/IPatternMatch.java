// Stand-in for the EMF-IncQuery runtime (not on Maven Central): one (possibly partial) match of a pattern.
package org.eclipse.incquery.runtime.api;

import java.util.List;

public interface IPatternMatch {
  IQuerySpecification<? extends IncQueryMatcher<? extends IPatternMatch>> specification();

  String patternName();

  List<String> parameterNames();

  Object get(String parameterName);

  boolean set(String parameterName, Object newValue);

  Object[] toArray();

  IPatternMatch toImmutable();

  boolean isMutable();

  String prettyPrint();
}
