// Stand-in for the OOPL CPP metamodel, nsURI http://www.ericsson.com/xtumlrt/oopl/cpp.
package com.ericsson.xtumlrt.oopl.cppmodel;

import com.ericsson.xtumlrt.oopl.OOPLSequence;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;

public interface CPPSequence extends OOPLSequence {
  final class Impl extends DynamicEObjectImpl implements CPPSequence {
  }
}
