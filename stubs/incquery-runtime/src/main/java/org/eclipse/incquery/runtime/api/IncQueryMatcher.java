// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the generic API of a pattern's matcher.
package org.eclipse.incquery.runtime.api;

import java.util.Collection;

public interface IncQueryMatcher<Match extends IPatternMatch> {
  Collection<Match> getAllMatches();

  int countMatches();

  boolean hasMatch();

  Match getOneArbitraryMatch();

  void forEachMatch(IMatchProcessor<? super Match> processor);
}
