// Stand-in for the OOPL CPP metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl/cpp.
package com.ericsson.xtumlrt.oopl.cppmodel;

import com.ericsson.xtumlrt.oopl.OOPLStructMember;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface CPPStructMember extends CPPQualifiedNamedElement, OOPLStructMember {
  final class Impl extends DynamicEObjectImpl implements CPPStructMember {
  }
}
