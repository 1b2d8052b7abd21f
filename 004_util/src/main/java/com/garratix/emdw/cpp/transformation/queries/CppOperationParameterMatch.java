/*
 * Holds one result of the cppOperationParameter pattern, binding an Operation, a CPPOperation and
 * a Parameter. Callers reach the three values by name through get and set, using the keys in
 * parameterNames, or by position through toArray, whose order (operation, cppOperation, parameter)
 * must match the POSITION_ constants in CppOperationParameterMatcher. Mutability is fixed when the
 * match is created: newMatch gives an Immutable match, while newMutableMatch and newEmptyMatch
 * give Mutable ones whose values set can change. The equals and hashCode methods look only at the
 * three values, so matches of either kind with the same triple compare equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.transformation.queries.util.CppOperationParameterQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;

@SuppressWarnings("all")
public abstract class CppOperationParameterMatch extends BasePatternMatch {
  /**
   * Any of the three fields may be null, for example in an empty match; every method that reads
   * them checks for null first.
   */
  private Operation fOperation;
  
  private CPPOperation fCppOperation;
  
  private Parameter fParameter;
  
  /**
   * One shared list for all instances, in the same order as the toArray result and the matcher's
   * position indexes.
   */
  private static List<String> parameterNames = makeImmutableList("operation", "cppOperation", "parameter");
  
  /**
   * The private constructor limits subclassing to the nested Mutable and Immutable classes.
   */
  private CppOperationParameterMatch(final Operation pOperation, final CPPOperation pCppOperation, final Parameter pParameter) {
    this.fOperation = pOperation;
    this.fCppOperation = pCppOperation;
    this.fParameter = pParameter;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Names are compared exactly, case included; any other name falls through to null.
    if ("operation".equals(parameterName)) return this.fOperation;
    if ("cppOperation".equals(parameterName)) return this.fCppOperation;
    if ("parameter".equals(parameterName)) return this.fParameter;
    return null;
  }
  
  public Operation getOperation() {
    return this.fOperation;
  }
  
  public CPPOperation getCppOperation() {
    return this.fCppOperation;
  }
  
  public Parameter getParameter() {
    return this.fParameter;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match throws here before any name is checked. Each branch casts the new value
    // to the field's type, so a wrong type raises ClassCastException while null is accepted. An
    // unrecognized name leaves the match unchanged and returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("operation".equals(parameterName) ) {
    	this.fOperation = (Operation) newValue;
    	return true;
    }
    if ("cppOperation".equals(parameterName) ) {
    	this.fCppOperation = (CPPOperation) newValue;
    	return true;
    }
    if ("parameter".equals(parameterName) ) {
    	this.fParameter = (Parameter) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppOperationParameter";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppOperationParameterMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fOperation, fCppOperation, fParameter};
  }
  
  @Override
  public CppOperationParameterMatch toImmutable() {
    // Snapshots a mutable match into a fresh Immutable one so that later changes through set do
    // not affect it; an immutable match is returned unchanged.
    return isMutable() ? newMatch(fOperation, fCppOperation, fParameter) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Each entry is written as "name"=value and separated by a comma and a space, with no
    // separator after the last one.
    result.append("\"operation\"=" + prettyPrintValue(fOperation) + ", ");

    result.append("\"cppOperation\"=" + prettyPrintValue(fCppOperation) + ", ");

    result.append("\"parameter\"=" + prettyPrintValue(fParameter) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Fields are folded in order with multiplier 31 and null counts as 0, so an all-null match
    // hashes to ((31 * 1) * 31) * 31 = 29791.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fOperation == null) ? 0 : fOperation.hashCode());
    result = prime * result + ((fCppOperation == null) ? 0 : fCppOperation.hashCode());
    result = prime * result + ((fParameter == null) ? 0 : fParameter.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For an IPatternMatch of some other class, equality needs the same specification plus
    // Arrays.deepEquals over both toArray results.
    if (!(obj instanceof CppOperationParameterMatch)) {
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
    // When both objects are of this type, each pair of fields must both be null or be equal.
    CppOperationParameterMatch other = (CppOperationParameterMatch) obj;
    if (fOperation == null) {if (other.fOperation != null) return false;}
    else if (!fOperation.equals(other.fOperation)) return false;
    if (fCppOperation == null) {if (other.fCppOperation != null) return false;}
    else if (!fCppOperation.equals(other.fCppOperation)) return false;
    if (fParameter == null) {if (other.fParameter != null) return false;}
    else if (!fParameter.equals(other.fParameter)) return false;
    return true;
  }
  
  @Override
  public CppOperationParameterQuerySpecification specification() {
    // Any IncQueryException is wrapped in IllegalStateException, because this override declares no
    // checked exceptions.
    try {
    	return CppOperationParameterQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with all three values null; fill it in through set.
   */
  public static CppOperationParameterMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppOperationParameterMatch newMutableMatch(final Operation pOperation, final CPPOperation pCppOperation, final Parameter pParameter) {
    return new Mutable(pOperation, pCppOperation, pParameter);
  }
  
  public static CppOperationParameterMatch newMatch(final Operation pOperation, final CPPOperation pCppOperation, final Parameter pParameter) {
    return new Immutable(pOperation, pCppOperation, pParameter);
  }
  
  /**
   * Answers true to isMutable, which unlocks set and makes toImmutable copy it.
   */
  private static final class Mutable extends CppOperationParameterMatch {
    Mutable(final Operation pOperation, final CPPOperation pCppOperation, final Parameter pParameter) {
      super(pOperation, pCppOperation, pParameter);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * Answers false to isMutable, so set throws UnsupportedOperationException.
   */
  private static final class Immutable extends CppOperationParameterMatch {
    Immutable(final Operation pOperation, final CPPOperation pCppOperation, final Parameter pParameter) {
      super(pOperation, pCppOperation, pParameter);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
