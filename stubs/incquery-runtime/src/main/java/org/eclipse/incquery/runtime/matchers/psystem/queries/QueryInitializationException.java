// Stand-in for the EMF-IncQuery runtime (not on Maven Central): a query whose bodies cannot be built.
package org.eclipse.incquery.runtime.matchers.psystem.queries;

import org.eclipse.incquery.runtime.exception.IncQueryException;

public class QueryInitializationException extends IncQueryException {
  private static final long serialVersionUID = 1L;

  public QueryInitializationException(final String message, final Throwable cause) {
    super(message, cause);
  }
}
