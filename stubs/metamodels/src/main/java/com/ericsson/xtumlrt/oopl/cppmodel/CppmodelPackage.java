// Stand-in for the OOPL CPP metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl/cpp.
package com.ericsson.xtumlrt.oopl.cppmodel;

import com.ericsson.xtumlrt.oopl.OoplPackage;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.papyrusrt.xtumlrt.common.CommonPackage;
import org.eclipse.papyrusrt.xtumlrt.common.StandInPackages;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XtumlPackage;

public final class CppmodelPackage {
  public static final String eNS_URI = "http://www.ericsson.com/xtumlrt/oopl/cpp";
  /**
   * A plain EPackage here, unlike generated EMF package interfaces, which extend EPackage.
   */
  public static final EPackage eINSTANCE = StandInPackages.load(CppmodelPackage.class, "cpp.ecore", eNS_URI,
      CommonPackage.eINSTANCE, XtumlPackage.eINSTANCE, OoplPackage.eINSTANCE);

  private CppmodelPackage() {
  }
}
