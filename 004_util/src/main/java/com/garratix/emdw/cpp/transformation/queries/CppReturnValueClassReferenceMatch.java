/*
 * Holds one result of the cppReturnValueClassReference pattern: a CPPOperation, a CPPReturnValue
 * and an OOPLDataType named classReference. The abstract base keeps all three values and
 * implements access, equality, hashing and printing. The nested Mutable and Immutable classes
 * differ only in isMutable. That flag lets set write on mutable matches and makes toImmutable copy
 * them, while immutable matches reject set and return themselves. Instances come only from the
 * three static factories. Every array, name list and printout uses the order cppOperation,
 * cppReturnValue, classReference, and the matcher's position constants rely on it.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLDataType;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPReturnValue;
import com.garratix.emdw.cpp.transformation.queries.util.CppReturnValueClassReferenceQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppReturnValueClassReferenceMatch extends BasePatternMatch {
  private CPPOperation fCppOperation;
  
  private CPPReturnValue fCppReturnValue;
  
  private OOPLDataType fClassReference;
  
  /**
   * The order of these names matches toArray and the matcher's POSITION constants 0, 1 and 2.
   */
  private static List<String> parameterNames = makeImmutableList("cppOperation", "cppReturnValue", "classReference");
  
  private CppReturnValueClassReferenceMatch(final CPPOperation pCppOperation, final CPPReturnValue pCppReturnValue, final OOPLDataType pClassReference) {
    this.fCppOperation = pCppOperation;
    this.fCppReturnValue = pCppReturnValue;
    this.fClassReference = pClassReference;
  }
  
  @Override
  public Object get(final String parameterName) {
    // The name comparisons run in order. A name matching none of the three returns null, which
    // looks the same as a parameter holding null.
    if ("cppOperation".equals(parameterName)) return this.fCppOperation;
    if ("cppReturnValue".equals(parameterName)) return this.fCppReturnValue;
    if ("classReference".equals(parameterName)) return this.fClassReference;
    return null;
  }
  
  public CPPOperation getCppOperation() {
    return this.fCppOperation;
  }
  
  public CPPReturnValue getCppReturnValue() {
    return this.fCppReturnValue;
  }
  
  public OOPLDataType getClassReference() {
    return this.fClassReference;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Mutability is checked before any name, so an immutable match throws
    // UnsupportedOperationException whatever the name. On a mutable match, each branch casts
    // newValue to that parameter's type, so a wrongly typed value throws ClassCastException. An
    // unmatched name changes nothing and returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppOperation".equals(parameterName) ) {
    	this.fCppOperation = (CPPOperation) newValue;
    	return true;
    }
    if ("cppReturnValue".equals(parameterName) ) {
    	this.fCppReturnValue = (CPPReturnValue) newValue;
    	return true;
    }
    if ("classReference".equals(parameterName) ) {
    	this.fClassReference = (OOPLDataType) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppReturnValueClassReference";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppReturnValueClassReferenceMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppOperation, fCppReturnValue, fClassReference};
  }
  
  @Override
  public CppReturnValueClassReferenceMatch toImmutable() {
    // When the match is mutable, its three current values are copied into a fresh immutable match,
    // so later set calls on the original do not show in the copy. An immutable match is returned
    // as it is.
    return isMutable() ? newMatch(fCppOperation, fCppReturnValue, fClassReference) : this;
  }
  
  @Override
  public String prettyPrint() {
    // Produces three quoted name=value entries joined by ", ", in parameter order, with
    // prettyPrintValue formatting each value.
    StringBuilder result = new StringBuilder();
    result.append("\"cppOperation\"=" + prettyPrintValue(fCppOperation) + ", ");

    result.append("\"cppReturnValue\"=" + prettyPrintValue(fCppReturnValue) + ", ");

    result.append("\"classReference\"=" + prettyPrintValue(fClassReference) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds the three values with multiplier 31 and null as 0. With all three null the result is
    // 31 * 31 * 31 = 29791. With element hashes 1, 2 and 3 the steps are 32, then 32 * 31 + 2 =
    // 994, then 994 * 31 + 3 = 30817. The result follows the fields, so it changes if set is used.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppOperation == null) ? 0 : fCppOperation.hashCode());
    result = prime * result + ((fCppReturnValue == null) ? 0 : fCppReturnValue.hashCode());
    result = prime * result + ((fClassReference == null) ? 0 : fClassReference.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    // Two matches of this class, mutable or immutable, are equal when all three values are equal,
    // with null equal only to null. Another IPatternMatch is compared by specification and then by
    // deep equality of toArray. null and objects that are not matches always give false.
    if (this == obj)
      return true;
    if (!(obj instanceof CppReturnValueClassReferenceMatch)) {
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
    CppReturnValueClassReferenceMatch other = (CppReturnValueClassReferenceMatch) obj;
    if (fCppOperation == null) {if (other.fCppOperation != null) return false;}
    else if (!fCppOperation.equals(other.fCppOperation)) return false;
    if (fCppReturnValue == null) {if (other.fCppReturnValue != null) return false;}
    else if (!fCppReturnValue.equals(other.fCppReturnValue)) return false;
    if (fClassReference == null) {if (other.fClassReference != null) return false;}
    else if (!fClassReference.equals(other.fClassReference)) return false;
    return true;
  }
  
  @Override
  public CppReturnValueClassReferenceQuerySpecification specification() {
    try {
    	return CppReturnValueClassReferenceQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppReturnValueClassReferenceMatch newEmptyMatch() {
    // Starts with all three values null. The match is mutable so the values can be set later.
    return new Mutable(null, null, null);
  }
  
  public static CppReturnValueClassReferenceMatch newMutableMatch(final CPPOperation pCppOperation, final CPPReturnValue pCppReturnValue, final OOPLDataType pClassReference) {
    return new Mutable(pCppOperation, pCppReturnValue, pClassReference);
  }
  
  public static CppReturnValueClassReferenceMatch newMatch(final CPPOperation pCppOperation, final CPPReturnValue pCppReturnValue, final OOPLDataType pClassReference) {
    // An immutable match rejects set and is returned by toImmutable without copying.
    return new Immutable(pCppOperation, pCppReturnValue, pClassReference);
  }
  
  /**
   * These nested classes are the only subclasses that can reach the private constructor. Each one
   * only fixes the answer of isMutable.
   */
  private static final class Mutable extends CppReturnValueClassReferenceMatch {
    Mutable(final CPPOperation pCppOperation, final CPPReturnValue pCppReturnValue, final OOPLDataType pClassReference) {
      super(pCppOperation, pCppReturnValue, pClassReference);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppReturnValueClassReferenceMatch {
    Immutable(final CPPOperation pCppOperation, final CPPReturnValue pCppReturnValue, final OOPLDataType pClassReference) {
      super(pCppOperation, pCppReturnValue, pClassReference);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
