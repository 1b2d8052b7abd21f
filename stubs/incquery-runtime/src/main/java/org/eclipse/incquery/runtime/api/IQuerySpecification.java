// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a pattern, the factory of its matchers and matches.
package org.eclipse.incquery.runtime.api;

import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;

public interface IQuerySpecification<Matcher extends IncQueryMatcher<? extends IPatternMatch>> {
  Matcher getMatcher(IncQueryEngine engine) throws IncQueryException;

  IPatternMatch newEmptyMatch();

  IPatternMatch newMatch(Object... parameters);

  PQuery getInternalQueryRepresentation();
}
