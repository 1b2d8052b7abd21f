// Stand-in for the xtUML-RT common metamodel, nsURI http://www.eclipse.org/papyrusrt/xtumlrt/common.
package org.eclipse.papyrusrt.xtumlrt.common;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Lacks the static get, getByName and VALUES lookups of a generated EMF enum.
 */
public enum VisibilityKind implements Enumerator {
  PUBLIC, PROTECTED, PRIVATE;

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
