// Stand-in for the EMF-IncQuery runtime (not on Maven Central): instances of the class or its subclasses.
package org.eclipse.incquery.runtime.emf.types;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.incquery.runtime.matchers.context.IInputKey;

public class EClassTransitiveInstancesKey implements IInputKey {
  private final EClass emfKey;

  public EClassTransitiveInstancesKey(final EClass emfKey) {
    this.emfKey = emfKey;
  }

  public EClass getEmfKey() {
    return emfKey;
  }
}
