// Stand-in for the xtUML-RT xtuml metamodel, nsURI http://www.eclipse.org/papyrusrt/xtumlrt/xtuml.
package org.eclipse.papyrusrt.xtumlrt.xtuml;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface XTAction extends EObject {
  final class Impl extends DynamicEObjectImpl implements XTAction {
  }
}
