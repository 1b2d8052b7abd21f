// Stand-in for the EMF-IncQuery runtime (not on Maven Central): (source, value) pairs of the feature.
package org.eclipse.incquery.runtime.emf.types;

import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.incquery.runtime.matchers.context.IInputKey;

public class EStructuralFeatureInstancesKey implements IInputKey {
  private final EStructuralFeature emfKey;

  public EStructuralFeatureInstancesKey(final EStructuralFeature emfKey) {
    this.emfKey = emfKey;
  }

  public EStructuralFeature getEmfKey() {
    return emfKey;
  }
}
