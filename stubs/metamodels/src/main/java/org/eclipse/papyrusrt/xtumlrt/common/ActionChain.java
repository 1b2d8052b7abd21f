// Stand-in for the xtUML-RT common metamodel, nsURI http://www.eclipse.org/papyrusrt/xtumlrt/common.
package org.eclipse.papyrusrt.xtumlrt.common;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface ActionChain extends EObject {
  final class Impl extends DynamicEObjectImpl implements ActionChain {
  }
}
