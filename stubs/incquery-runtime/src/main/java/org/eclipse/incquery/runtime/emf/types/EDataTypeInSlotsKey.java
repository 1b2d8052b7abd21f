// Stand-in for the EMF-IncQuery runtime (not on Maven Central): values of the data type.
package org.eclipse.incquery.runtime.emf.types;

import org.eclipse.emf.ecore.EDataType;
import org.eclipse.incquery.runtime.matchers.context.IInputKey;

public class EDataTypeInSlotsKey implements IInputKey {
  private final EDataType emfKey;

  public EDataTypeInSlotsKey(final EDataType emfKey) {
    this.emfKey = emfKey;
  }

  public EDataType getEmfKey() {
    return emfKey;
  }
}
