/*
 * Holds one result of a query binding four values: a C++ qualified named element, a typed common
 * element, a C++ sequence and an OOPL data type. The abstract base stores the fields and
 * implements named and positional access, printing, equality and hashing. Two private final
 * subclasses differ only in isMutable, and the factories newMatch, newMutableMatch and
 * newEmptyMatch choose between them. The order cppElement, typedElement, cppSequence, ooplType is
 * shared by parameterNames, toArray, prettyPrint and the constructor, and CppSequenceTypeMatcher's
 * POSITION constants rely on that same order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLDataType;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSequence;
import com.garratix.emdw.cpp.transformation.queries.util.CppSequenceTypeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.CommonElement;

@SuppressWarnings("all")
public abstract class CppSequenceTypeMatch extends BasePatternMatch {
  private CPPQualifiedNamedElement fCppElement;
  
  private CommonElement fTypedElement;
  
  private CPPSequence fCppSequence;
  
  private OOPLDataType fOoplType;
  
  /**
   * Parameter names in positional order. The list is made immutable once and shared by every
   * instance.
   */
  private static List<String> parameterNames = makeImmutableList("cppElement", "typedElement", "cppSequence", "ooplType");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can create instances. The values are
   * stored as given, nulls included.
   */
  private CppSequenceTypeMatch(final CPPQualifiedNamedElement pCppElement, final CommonElement pTypedElement, final CPPSequence pCppSequence, final OOPLDataType pOoplType) {
    this.fCppElement = pCppElement;
    this.fTypedElement = pTypedElement;
    this.fCppSequence = pCppSequence;
    this.fOoplType = pOoplType;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppElement".equals(parameterName)) return this.fCppElement;
    if ("typedElement".equals(parameterName)) return this.fTypedElement;
    if ("cppSequence".equals(parameterName)) return this.fCppSequence;
    if ("ooplType".equals(parameterName)) return this.fOoplType;
    // An unknown name returns null, and so does a known parameter that is still unset, so a null
    // result does not tell the two apart.
    return null;
  }
  
  public CPPQualifiedNamedElement getCppElement() {
    return this.fCppElement;
  }
  
  public CommonElement getTypedElement() {
    return this.fTypedElement;
  }
  
  public CPPSequence getCppSequence() {
    return this.fCppSequence;
  }
  
  public OOPLDataType getOoplType() {
    return this.fOoplType;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every change with UnsupportedOperationException, before the name
    // is even checked.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppElement".equals(parameterName) ) {
    	// A value of the wrong type fails the cast with ClassCastException, and the field keeps
    	// its old value.
    	this.fCppElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    if ("typedElement".equals(parameterName) ) {
    	this.fTypedElement = (CommonElement) newValue;
    	return true;
    }
    if ("cppSequence".equals(parameterName) ) {
    	this.fCppSequence = (CPPSequence) newValue;
    	return true;
    }
    if ("ooplType".equals(parameterName) ) {
    	this.fOoplType = (OOPLDataType) newValue;
    	return true;
    }
    // No parameter has that name, so nothing is changed.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppSequenceType";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppSequenceTypeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // A fresh array on each call, in parameterNames order. Writing into it does not alter the
    // match.
    return new Object[]{fCppElement, fTypedElement, fCppSequence, fOoplType};
  }
  
  @Override
  public CppSequenceTypeMatch toImmutable() {
    // A mutable match is copied into a new immutable one holding the same references. An immutable
    // match is returned as it is.
    return isMutable() ? newMatch(fCppElement, fTypedElement, fCppSequence, fOoplType) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppElement\"=" + prettyPrintValue(fCppElement) + ", ");

    result.append("\"typedElement\"=" + prettyPrintValue(fTypedElement) + ", ");

    result.append("\"cppSequence\"=" + prettyPrintValue(fCppSequence) + ", ");

    // The last pair has no trailing separator, so the four pairs are joined by three ", "
    // separators.
    result.append("\"ooplType\"=" + prettyPrintValue(fOoplType) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Combines the fields on base 31, with 0 for each null field. With all four fields null, the
    // result goes 1, 31, 961, 29791, 923521, so every empty match hashes alike.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppElement == null) ? 0 : fCppElement.hashCode());
    result = prime * result + ((fTypedElement == null) ? 0 : fTypedElement.hashCode());
    result = prime * result + ((fCppSequence == null) ? 0 : fCppSequence.hashCode());
    result = prime * result + ((fOoplType == null) ? 0 : fOoplType.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class still counts as equal when it is a pattern match of the same
    // specification and its values are deep-equal, position by position.
    if (!(obj instanceof CppSequenceTypeMatch)) {
    	if (obj == null) {
    		return false;
    	}
    	if (!(obj instanceof IPatternMatch)) {
    		return false;
    	}
    	IPatternMatch otherSig  = (IPatternMatch) obj;
    	if (!specification().equals(otherSig.specification()))
    		return false;
    	return Arrays.deepEquals(toArray(), otherSig.toArray());
    }
    CppSequenceTypeMatch other = (CppSequenceTypeMatch) obj;
    // For the same class, each field is compared in turn, and two nulls count as equal. Mutability
    // is not compared, so a mutable match and an immutable match with equal values are equal and
    // have the same hash.
    if (fCppElement == null) {if (other.fCppElement != null) return false;}
    else if (!fCppElement.equals(other.fCppElement)) return false;
    if (fTypedElement == null) {if (other.fTypedElement != null) return false;}
    else if (!fTypedElement.equals(other.fTypedElement)) return false;
    if (fCppSequence == null) {if (other.fCppSequence != null) return false;}
    else if (!fCppSequence.equals(other.fCppSequence)) return false;
    if (fOoplType == null) {if (other.fOoplType != null) return false;}
    else if (!fOoplType.equals(other.fOoplType)) return false;
    return true;
  }
  
  @Override
  public CppSequenceTypeQuerySpecification specification() {
    try {
    	return CppSequenceTypeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The checked exception is rethrown as an unchecked IllegalStateException, with the
    	// original as its cause.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppSequenceTypeMatch newEmptyMatch() {
    // Starts with all four parameters null. They are filled in later through set.
    return new Mutable(null, null, null, null);
  }
  
  public static CppSequenceTypeMatch newMutableMatch(final CPPQualifiedNamedElement pCppElement, final CommonElement pTypedElement, final CPPSequence pCppSequence, final OOPLDataType pOoplType) {
    return new Mutable(pCppElement, pTypedElement, pCppSequence, pOoplType);
  }
  
  public static CppSequenceTypeMatch newMatch(final CPPQualifiedNamedElement pCppElement, final CommonElement pTypedElement, final CPPSequence pCppSequence, final OOPLDataType pOoplType) {
    // The result rejects set with UnsupportedOperationException, so its four values stay fixed.
    return new Immutable(pCppElement, pTypedElement, pCppSequence, pOoplType);
  }
  
  private static final class Mutable extends CppSequenceTypeMatch {
    Mutable(final CPPQualifiedNamedElement pCppElement, final CommonElement pTypedElement, final CPPSequence pCppSequence, final OOPLDataType pOoplType) {
      super(pCppElement, pTypedElement, pCppSequence, pOoplType);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppSequenceTypeMatch {
    Immutable(final CPPQualifiedNamedElement pCppElement, final CommonElement pTypedElement, final CPPSequence pCppSequence, final OOPLDataType pOoplType) {
      super(pCppElement, pTypedElement, pCppSequence, pOoplType);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
