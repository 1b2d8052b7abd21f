/*
 * Holds one result of the cppOperation2Operation pattern, which pairs an Operation with a
 * CPPOperation. The IncQuery runtime can read it by parameter name or by array position. Only the
 * static factories create instances, as the nested Mutable or Immutable forms. set throws on the
 * immutable form, and toImmutable produces a frozen copy of a mutable one. The order
 * commonOperation then cppOperation ties parameterNames, toArray and hashCode together with the
 * matcher's position constants.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppOperation2OperationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;

@SuppressWarnings("all")
public abstract class CppOperation2OperationMatch extends BasePatternMatch {
  private Operation fCommonOperation;
  
  private CPPOperation fCppOperation;
  
  /**
   * The order must match toArray, because names and values are paired by index.
   */
  private static List<String> parameterNames = makeImmutableList("commonOperation", "cppOperation");
  
  /**
   * The constructor is private, which keeps Mutable and Immutable as the only concrete classes.
   */
  private CppOperation2OperationMatch(final Operation pCommonOperation, final CPPOperation pCppOperation) {
    this.fCommonOperation = pCommonOperation;
    this.fCppOperation = pCppOperation;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("commonOperation".equals(parameterName)) return this.fCommonOperation;
    if ("cppOperation".equals(parameterName)) return this.fCppOperation;
    // The result is null when the name is unknown and also when the named field is not bound.
    return null;
  }
  
  public Operation getCommonOperation() {
    return this.fCommonOperation;
  }
  
  public CPPOperation getCppOperation() {
    return this.fCppOperation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match refuses every change, whatever name is given.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonOperation".equals(parameterName) ) {
    	// A value of the wrong type fails this cast with ClassCastException, and the field keeps
    	// its old value.
    	this.fCommonOperation = (Operation) newValue;
    	return true;
    }
    if ("cppOperation".equals(parameterName) ) {
    	this.fCppOperation = (CPPOperation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.cppOperation2Operation";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppOperation2OperationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonOperation, fCppOperation};
  }
  
  @Override
  public CppOperation2OperationMatch toImmutable() {
    // A mutable match is copied so that later edits to it do not show in the returned match.
    return isMutable() ? newMatch(fCommonOperation, fCppOperation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"commonOperation\"=" + prettyPrintValue(fCommonOperation) + ", ");

    result.append("\"cppOperation\"=" + prettyPrintValue(fCppOperation) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With two null fields this gives 31 * 31 = 961; equal field values give equal hashes
    // regardless of mutability.
    result = prime * result + ((fCommonOperation == null) ? 0 : fCommonOperation.hashCode());
    result = prime * result + ((fCppOperation == null) ? 0 : fCppOperation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A foreign IPatternMatch is equal only if it has the same query specification and the same
    // ordered values; Mutable and Immutable with equal fields are equal to each other.
    if (!(obj instanceof CppOperation2OperationMatch)) {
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
    CppOperation2OperationMatch other = (CppOperation2OperationMatch) obj;
    if (fCommonOperation == null) {if (other.fCommonOperation != null) return false;}
    else if (!fCommonOperation.equals(other.fCommonOperation)) return false;
    if (fCppOperation == null) {if (other.fCppOperation != null) return false;}
    else if (!fCppOperation.equals(other.fCppOperation)) return false;
    return true;
  }
  
  @Override
  public CppOperation2OperationQuerySpecification specification() {
    try {
    	// The checked IncQueryException is wrapped unchecked, because this override cannot declare
    	// it.
    	return CppOperation2OperationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start null, and the match is mutable so that set can fill them.
   */
  public static CppOperation2OperationMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppOperation2OperationMatch newMutableMatch(final Operation pCommonOperation, final CPPOperation pCppOperation) {
    return new Mutable(pCommonOperation, pCppOperation);
  }
  
  public static CppOperation2OperationMatch newMatch(final Operation pCommonOperation, final CPPOperation pCppOperation) {
    return new Immutable(pCommonOperation, pCppOperation);
  }
  
  private static final class Mutable extends CppOperation2OperationMatch {
    Mutable(final Operation pCommonOperation, final CPPOperation pCppOperation) {
      super(pCommonOperation, pCppOperation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppOperation2OperationMatch {
    Immutable(final Operation pCommonOperation, final CPPOperation pCppOperation) {
      super(pCommonOperation, pCppOperation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
