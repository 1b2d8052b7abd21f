// Stand-in for the OOPL metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl.
package com.ericsson.xtumlrt.oopl;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Lacks EMF's static get, VALUES lookups.
 */
public enum SequenceOrderednessKind implements Enumerator {
  ORDERED, UNORDERED;

  @Override
  public int getValue() {
    return ordinal();
  }

  @Override
  public String getName() {
    return name();
  }

  @Override
  public String getLiteral() {
    return name();
  }
}
