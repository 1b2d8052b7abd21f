// Stand-in for the EMF-IncQuery runtime (not on Maven Central): an annotation of a query, such as @Constraint, with its attributes.
package org.eclipse.incquery.runtime.matchers.psystem.annotations;

import java.util.LinkedHashMap;
import java.util.Map;

public class PAnnotation {
  private final String name;
  private final Map<String, Object> attributes = new LinkedHashMap<String, Object>();

  public PAnnotation(final String name) {
    this.name = name;
  }

  public void addAttribute(final String attributeName, final Object value) {
    attributes.put(attributeName, value);
  }

  public String getName() {
    return name;
  }

  public Object getFirstValue(final String attributeName) {
    return attributes.get(attributeName);
  }
}
