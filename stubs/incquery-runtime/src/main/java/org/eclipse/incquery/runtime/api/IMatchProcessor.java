// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a callback run on each match.
package org.eclipse.incquery.runtime.api;

public interface IMatchProcessor<Match> {
  void process(Match match);
}
