// Stand-in for the OOPL metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl.
package com.ericsson.xtumlrt.oopl;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface OOPLSequence extends EObject {
  final class Impl extends DynamicEObjectImpl implements OOPLSequence {
  }
}
