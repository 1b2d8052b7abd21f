// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the base of the generated Match classes.
package org.eclipse.incquery.runtime.api.impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.incquery.runtime.api.IPatternMatch;

public abstract class BasePatternMatch implements IPatternMatch {
  protected static List<String> makeImmutableList(final String... strings) {
    return Collections.unmodifiableList(Arrays.asList(strings));
  }

  /** An object's name where it has one, else its class and place in its resource. */
  protected static String prettyPrintValue(final Object o) {
    if (o instanceof EObject) {
      EObject eObject = (EObject) o;
      EStructuralFeature nameFeature = eObject.eClass().getEStructuralFeature("name");
      Object name = nameFeature == null ? null : eObject.eGet(nameFeature);
      if (name != null) {
        return name.toString();
      }
      if (eObject.eResource() != null) {
        return eObject.eClass().getName() + " " + eObject.eResource().getURIFragment(eObject);
      }
    }
    return String.valueOf(o);
  }

  @Override
  public String toString() {
    return "Match<" + patternName() + ">{" + prettyPrint() + "}";
  }
}
