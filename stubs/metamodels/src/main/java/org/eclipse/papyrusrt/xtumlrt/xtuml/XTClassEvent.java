// Stand-in for the xtUML-RT xtuml metamodel, nsURI http://www.eclipse.org/papyrusrt/xtumlrt/xtuml.
package org.eclipse.papyrusrt.xtumlrt.xtuml;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.papyrusrt.xtumlrt.common.RedefinableElement;

public interface XTClassEvent extends XTEvent, RedefinableElement {
  final class Impl extends DynamicEObjectImpl implements XTClassEvent {
  }
}
