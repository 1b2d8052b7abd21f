// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the base of the generated query specifications.
package org.eclipse.incquery.runtime.api.impl;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.IncQueryMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;

public abstract class BaseGeneratedEMFQuerySpecification<Matcher extends IncQueryMatcher<? extends IPatternMatch>> implements IQuerySpecification<Matcher> {
  private final PQuery wrappedPQuery;

  protected BaseGeneratedEMFQuerySpecification(final PQuery wrappedPQuery) {
    this.wrappedPQuery = wrappedPQuery;
  }

  protected static IncQueryException processInitializerError(final ExceptionInInitializerError err) {
    return new IncQueryException("The query specification could not be created", err.getCause());
  }

  protected abstract Matcher instantiate(IncQueryEngine engine) throws IncQueryException;

  @Override
  public Matcher getMatcher(final IncQueryEngine engine) throws IncQueryException {
    // A new matcher is built on every call here, whereas the runtime's specification asks the
    // engine, which reuses a matcher it already holds for this specification.
    return instantiate(engine);
  }

  @Override
  public PQuery getInternalQueryRepresentation() {
    return wrappedPQuery;
  }
}
