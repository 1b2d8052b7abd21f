// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the internal representation of a query: its bodies and annotations.
package org.eclipse.incquery.runtime.matchers.psystem.queries;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.annotations.PAnnotation;

public abstract class PQuery {
  private Set<PBody> bodies;
  private final List<PAnnotation> annotations = new ArrayList<PAnnotation>();

  public abstract String getFullyQualifiedName();

  public abstract List<String> getParameterNames();

  public abstract List<PParameter> getParameters();

  protected abstract Set<PBody> doGetContainedBodies() throws QueryInitializationException;

  /** The bodies, built on the first call and kept. */
  public synchronized Set<PBody> getContainedBodies() throws QueryInitializationException {
    if (bodies == null) {
      bodies = doGetContainedBodies();
    }
    return bodies;
  }

  public void addAnnotation(final PAnnotation annotation) {
    annotations.add(annotation);
  }

  public List<PAnnotation> getAllAnnotations() {
    return annotations;
  }
}
