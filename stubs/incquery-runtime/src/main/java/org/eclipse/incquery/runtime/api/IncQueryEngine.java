// Stand-in for the EMF-IncQuery runtime (not on Maven Central): one engine per model root; matches are searched on the model as it is when asked.
package org.eclipse.incquery.runtime.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;

public class IncQueryEngine {
  private static final Map<Notifier, IncQueryEngine> ENGINES = new HashMap<Notifier, IncQueryEngine>();

  private final Notifier scope;
  private final Map<IQuerySpecification<?>, IncQueryMatcher<?>> matchers = new HashMap<IQuerySpecification<?>, IncQueryMatcher<?>>();

  private IncQueryEngine(final Notifier scope) {
    this.scope = scope;
  }

  /** The engine of a ResourceSet, Resource or EObject: every EObject beneath it is in scope. */
  public static synchronized IncQueryEngine on(final Notifier emfRoot) {
    IncQueryEngine engine = ENGINES.get(emfRoot);
    if (engine == null) {
      engine = new IncQueryEngine(emfRoot);
      ENGINES.put(emfRoot, engine);
    }
    return engine;
  }

  @SuppressWarnings("unchecked")
  public synchronized <Matcher extends IncQueryMatcher<?>> Matcher getExistingMatcher(final IQuerySpecification<Matcher> querySpecification) {
    return (Matcher) matchers.get(querySpecification);
  }

  /** Called by a matcher when it is built, so that getExistingMatcher finds it. */
  public synchronized void registerMatcher(final IQuerySpecification<?> querySpecification, final IncQueryMatcher<?> matcher) {
    matchers.put(querySpecification, matcher);
  }

  /** The distinct matches of the query, as tuples in parameter order; non-null entries of parameters bind them. */
  public Set<Tuple> getMatches(final PQuery query, final Object[] parameters) {
    return new LocalSearch(scope).matches(query, parameters);
  }
}
