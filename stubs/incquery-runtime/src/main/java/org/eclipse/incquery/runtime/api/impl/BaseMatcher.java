// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the base of the generated matchers, with the generic matcher API.
package org.eclipse.incquery.runtime.api.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.eclipse.incquery.runtime.api.IMatchProcessor;
import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.IncQueryMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;

public abstract class BaseMatcher<Match extends IPatternMatch> implements IncQueryMatcher<Match> {
  private final IncQueryEngine engine;
  private final PQuery query;

  /** Builds the query's bodies, so that a query that cannot be loaded fails here, and registers this matcher. */
  public BaseMatcher(final IncQueryEngine engine, final IQuerySpecification<? extends BaseMatcher<Match>> specification) throws IncQueryException {
    this.engine = engine;
    this.query = specification.getInternalQueryRepresentation();
    query.getContainedBodies();
    engine.registerMatcher(specification, this);
  }

  protected abstract Match tupleToMatch(Tuple t);

  protected abstract Match arrayToMatch(Object[] match);

  protected abstract Match arrayToMatchMutable(Object[] match);

  protected Object[] emptyArray() {
    return new Object[query.getParameterNames().size()];
  }

  protected Collection<Match> rawGetAllMatches(final Object[] parameters) {
    List<Match> matches = new ArrayList<Match>();
    for (Tuple tuple : engine.getMatches(query, parameters)) {
      matches.add(tupleToMatch(tuple));
    }
    return matches;
  }

  protected Match rawGetOneArbitraryMatch(final Object[] parameters) {
    // This builds the whole match list only to return its first element, whereas the runtime's
    // matcher asks its backend for a single match.
    Collection<Match> matches = rawGetAllMatches(parameters);
    return matches.isEmpty() ? null : matches.iterator().next();
  }

  protected boolean rawHasMatch(final Object[] parameters) {
    return !engine.getMatches(query, parameters).isEmpty();
  }

  protected int rawCountMatches(final Object[] parameters) {
    return engine.getMatches(query, parameters).size();
  }

  protected void rawForEachMatch(final Object[] parameters, final IMatchProcessor<? super Match> processor) {
    for (Match match : rawGetAllMatches(parameters)) {
      processor.process(match);
    }
  }

  protected boolean rawForOneArbitraryMatch(final Object[] parameters, final IMatchProcessor<? super Match> processor) {
    Match match = rawGetOneArbitraryMatch(parameters);
    if (match != null) {
      processor.process(match);
    }
    return match != null;
  }

  @SuppressWarnings("unchecked")
  protected <T> void rawAccumulateAllValues(final int position, final Object[] parameters, final Set<T> accumulator) {
    for (Tuple tuple : engine.getMatches(query, parameters)) {
      accumulator.add((T) tuple.get(position));
    }
  }

  @Override
  public Collection<Match> getAllMatches() {
    return rawGetAllMatches(emptyArray());
  }

  @Override
  public int countMatches() {
    return rawCountMatches(emptyArray());
  }

  @Override
  public boolean hasMatch() {
    return rawHasMatch(emptyArray());
  }

  @Override
  public Match getOneArbitraryMatch() {
    return rawGetOneArbitraryMatch(emptyArray());
  }

  @Override
  public void forEachMatch(final IMatchProcessor<? super Match> processor) {
    rawForEachMatch(emptyArray(), processor);
  }
}
