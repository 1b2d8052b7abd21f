// Stand-in for the xtUML-RT common metamodel, nsURI http://www.eclipse.org/papyrusrt/xtumlrt/common.
package org.eclipse.papyrusrt.xtumlrt.common;

import org.eclipse.emf.ecore.EPackage;

public final class CommonPackage {
  public static final String eNS_URI = "http://www.eclipse.org/papyrusrt/xtumlrt/common";
  /**
   * A plain EPackage, unlike generated EMF packages.
   */
  public static final EPackage eINSTANCE = StandInPackages.load(CommonPackage.class, "common.ecore", eNS_URI);

  private CommonPackage() {
  }
}
