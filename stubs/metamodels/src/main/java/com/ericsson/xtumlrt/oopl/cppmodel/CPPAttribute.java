// Stand-in for the OOPL CPP metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl/cpp.
package com.ericsson.xtumlrt.oopl.cppmodel;

import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface CPPAttribute extends CPPQualifiedNamedElement {
  final class Impl extends DynamicEObjectImpl implements CPPAttribute {
  }
}
