// Stand-in for the OOPL metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl.
package com.ericsson.xtumlrt.oopl;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.papyrusrt.xtumlrt.common.CommonPackage;
import org.eclipse.papyrusrt.xtumlrt.common.StandInPackages;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XtumlPackage;

public final class OoplPackage {
  public static final String eNS_URI = "http://www.ericsson.com/xtumlrt/oopl";
  /**
   * A plain EPackage here, unlike generated EMF package interfaces.
   */
  public static final EPackage eINSTANCE = StandInPackages.load(OoplPackage.class, "oopl.ecore", eNS_URI,
      CommonPackage.eINSTANCE, XtumlPackage.eINSTANCE);

  private OoplPackage() {
  }
}
