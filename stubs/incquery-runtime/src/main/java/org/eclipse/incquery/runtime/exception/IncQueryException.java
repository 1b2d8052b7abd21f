// Stand-in for the EMF-IncQuery runtime (not on Maven Central): failure to load or evaluate a query.
package org.eclipse.incquery.runtime.exception;

public class IncQueryException extends Exception {
  private static final long serialVersionUID = 1L;

  public IncQueryException(final String message, final Throwable cause) {
    super(message, cause);
  }

  public IncQueryException(final String message, final String shortMessage) {
    super(message + ": " + shortMessage);
  }
}
