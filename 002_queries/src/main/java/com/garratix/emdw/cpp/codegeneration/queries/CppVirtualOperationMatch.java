/*
 * Holds one result of the cppVirtualOperation query: a CPPClass and two CPPOperation values, an
 * operation and an overriding operation. The abstract class stores the three values and implements
 * lookup by name, printing, hashing and equality. The private Mutable and Immutable subclasses
 * decide whether set may change the values. Only the static factories create instances, because
 * the constructor is private. One order, cppClass, cppOperation, cppOverridingOperation, is shared
 * by the name list, toArray and prettyPrint.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppVirtualOperationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppVirtualOperationMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  private CPPOperation fCppOperation;
  
  private CPPOperation fCppOverridingOperation;
  
  /**
   * Names shared by every match. Strings outside this list make get return null and set return
   * false.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "cppOperation", "cppOverridingOperation");
  
  private CppVirtualOperationMatch(final CPPClass pCppClass, final CPPOperation pCppOperation, final CPPOperation pCppOverridingOperation) {
    this.fCppClass = pCppClass;
    this.fCppOperation = pCppOperation;
    this.fCppOverridingOperation = pCppOverridingOperation;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("cppOperation".equals(parameterName)) return this.fCppOperation;
    if ("cppOverridingOperation".equals(parameterName)) return this.fCppOverridingOperation;
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public CPPOperation getCppOperation() {
    return this.fCppOperation;
  }
  
  public CPPOperation getCppOverridingOperation() {
    return this.fCppOverridingOperation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Checked first, so an immutable match throws UnsupportedOperationException for any name. A
    // value of the wrong type throws ClassCastException at the cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("cppOperation".equals(parameterName) ) {
    	this.fCppOperation = (CPPOperation) newValue;
    	return true;
    }
    // Both operation slots take CPPOperation, so a value set into the wrong one of the two passes
    // the cast without error.
    if ("cppOverridingOperation".equals(parameterName) ) {
    	this.fCppOverridingOperation = (CPPOperation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppVirtualOperation";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppVirtualOperationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Slot order matters here because equals compares these arrays positionally when the other
    // match is of another class.
    return new Object[]{fCppClass, fCppOperation, fCppOverridingOperation};
  }
  
  @Override
  public CppVirtualOperationMatch toImmutable() {
    // A mutable match becomes a new immutable one with the same three references. An immutable
    // match returns itself.
    return isMutable() ? newMatch(fCppClass, fCppOperation, fCppOverridingOperation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Output looks like "cppClass"=<value>, "cppOperation"=<value>,
    // "cppOverridingOperation"=<value>.
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"cppOperation\"=" + prettyPrintValue(fCppOperation) + ", ");

    result.append("\"cppOverridingOperation\"=" + prettyPrintValue(fCppOverridingOperation) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds the three field hashes with factor 31, with null counting as 0; all three null give 31
    // * 31 * 31 = 29791. Because each field has its own weight, swapping the two operations
    // generally changes the hash.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fCppOperation == null) ? 0 : fCppOperation.hashCode());
    result = prime * result + ((fCppOverridingOperation == null) ? 0 : fCppOverridingOperation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class is equal only when it is a pattern match of the same specification
    // and its arrays are deeply equal. Otherwise the three fields are compared null-safely in
    // order. Mutability is not compared, so a mutable match equals an immutable one with the same
    // values.
    if (!(obj instanceof CppVirtualOperationMatch)) {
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
    CppVirtualOperationMatch other = (CppVirtualOperationMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fCppOperation == null) {if (other.fCppOperation != null) return false;}
    else if (!fCppOperation.equals(other.fCppOperation)) return false;
    if (fCppOverridingOperation == null) {if (other.fCppOverridingOperation != null) return false;}
    else if (!fCppOverridingOperation.equals(other.fCppOverridingOperation)) return false;
    return true;
  }
  
  @Override
  public CppVirtualOperationQuerySpecification specification() {
    // IncQueryException cannot leave this override, so it is rethrown as IllegalStateException.
    try {
    	return CppVirtualOperationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with all three values null. Fill them in through set.
   */
  public static CppVirtualOperationMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppVirtualOperationMatch newMutableMatch(final CPPClass pCppClass, final CPPOperation pCppOperation, final CPPOperation pCppOverridingOperation) {
    return new Mutable(pCppClass, pCppOperation, pCppOverridingOperation);
  }
  
  /**
   * Returns a match whose set always throws UnsupportedOperationException.
   */
  public static CppVirtualOperationMatch newMatch(final CPPClass pCppClass, final CPPOperation pCppOperation, final CPPOperation pCppOverridingOperation) {
    return new Immutable(pCppClass, pCppOperation, pCppOverridingOperation);
  }
  
  private static final class Mutable extends CppVirtualOperationMatch {
    Mutable(final CPPClass pCppClass, final CPPOperation pCppOperation, final CPPOperation pCppOverridingOperation) {
      super(pCppClass, pCppOperation, pCppOverridingOperation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppVirtualOperationMatch {
    Immutable(final CPPClass pCppClass, final CPPOperation pCppOperation, final CPPOperation pCppOverridingOperation) {
      super(pCppClass, pCppOperation, pCppOverridingOperation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
