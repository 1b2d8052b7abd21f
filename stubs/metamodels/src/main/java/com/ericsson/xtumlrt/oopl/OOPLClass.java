// Stand-in for the OOPL metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl.
package com.ericsson.xtumlrt.oopl;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface OOPLClass extends OOPLType {
  final class Impl extends DynamicEObjectImpl implements OOPLClass {
  }
}
