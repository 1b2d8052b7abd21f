// Stand-in for the OOPL CPP metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl/cpp.
package com.ericsson.xtumlrt.oopl.cppmodel;

import com.ericsson.xtumlrt.oopl.OOPLDataType;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface CPPEnumType extends OOPLDataType {
  final class Impl extends DynamicEObjectImpl implements CPPEnumType {
  }
}
