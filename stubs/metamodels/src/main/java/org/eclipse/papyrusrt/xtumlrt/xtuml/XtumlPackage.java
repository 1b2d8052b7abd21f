// Stand-in for the xtUML-RT xtuml metamodel, nsURI http://www.eclipse.org/papyrusrt/xtumlrt/xtuml.
package org.eclipse.papyrusrt.xtumlrt.xtuml;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.papyrusrt.xtumlrt.common.CommonPackage;
import org.eclipse.papyrusrt.xtumlrt.common.StandInPackages;

public final class XtumlPackage {
  public static final String eNS_URI = "http://www.eclipse.org/papyrusrt/xtumlrt/xtuml";
  /**
   * Naming CommonPackage.eINSTANCE here makes the common package load and register first, because
   * load never reads this argument.
   */
  public static final EPackage eINSTANCE = StandInPackages.load(XtumlPackage.class, "xtuml.ecore", eNS_URI,
      CommonPackage.eINSTANCE);

  private XtumlPackage() {
  }
}
