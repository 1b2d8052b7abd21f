// Stand-in for the xtUML-RT common metamodel, nsURI http://www.eclipse.org/papyrusrt/xtumlrt/common.
package org.eclipse.papyrusrt.xtumlrt.common;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface Operation extends OperationSignature {
  final class Impl extends DynamicEObjectImpl implements Operation {
  }
}
