/*
 * Holds one result of the cppOperationReturnValue pattern, grouping an Operation, a CPPOperation
 * and a TypedMultiplicityElement stored as returnType. The three values are exposed by name
 * through get and set, keyed by the strings in parameterNames, and by position through toArray,
 * ordered operation, cppOperation, returnType to line up with CppOperationReturnValueMatcher's
 * position constants. The factories settle mutability once: newMatch returns an Immutable match,
 * while newMutableMatch and newEmptyMatch return Mutable ones, the only kind set accepts. Equality
 * and hashing depend only on the three bound values, so a mutable and an immutable match with
 * equal values are interchangeable as keys.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.transformation.queries.util.CppOperationReturnValueQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.papyrusrt.xtumlrt.common.TypedMultiplicityElement;

@SuppressWarnings("all")
public abstract class CppOperationReturnValueMatch extends BasePatternMatch {
  /**
   * Null is a valid value for each of the three fields; each method that reads them allows for it.
   */
  private Operation fOperation;
  
  private CPPOperation fCppOperation;
  
  /**
   * Typed as TypedMultiplicityElement rather than as a type, so set only accepts values of that
   * class or null.
   */
  private TypedMultiplicityElement fReturnType;
  
  /**
   * The name order here defines each value's index in toArray and in the matcher, so reordering it
   * would mean changing both.
   */
  private static List<String> parameterNames = makeImmutableList("operation", "cppOperation", "returnType");
  
  /**
   * Only the nested subclasses can call this private constructor, so all creation goes through
   * newMatch, newMutableMatch or newEmptyMatch.
   */
  private CppOperationReturnValueMatch(final Operation pOperation, final CPPOperation pCppOperation, final TypedMultiplicityElement pReturnType) {
    this.fOperation = pOperation;
    this.fCppOperation = pCppOperation;
    this.fReturnType = pReturnType;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("operation".equals(parameterName)) return this.fOperation;
    if ("cppOperation".equals(parameterName)) return this.fCppOperation;
    // Returns null both for an unbound returnType and for any unknown name.
    if ("returnType".equals(parameterName)) return this.fReturnType;
    return null;
  }
  
  public Operation getOperation() {
    return this.fOperation;
  }
  
  public CPPOperation getCppOperation() {
    return this.fCppOperation;
  }
  
  public TypedMultiplicityElement getReturnType() {
    return this.fReturnType;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutability is enforced first with UnsupportedOperationException, even for unknown names. A
    // known name casts and stores the value, so a wrong type raises ClassCastException, while null
    // is stored. An unknown name returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("operation".equals(parameterName) ) {
    	this.fOperation = (Operation) newValue;
    	return true;
    }
    if ("cppOperation".equals(parameterName) ) {
    	this.fCppOperation = (CPPOperation) newValue;
    	return true;
    }
    if ("returnType".equals(parameterName) ) {
    	this.fReturnType = (TypedMultiplicityElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppOperationReturnValue";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppOperationReturnValueMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fOperation, fCppOperation, fReturnType};
  }
  
  @Override
  public CppOperationReturnValueMatch toImmutable() {
    // A mutable match is frozen into a new Immutable copy so that later edits through set cannot
    // leak into it; an already immutable match is returned as is.
    return isMutable() ? newMatch(fOperation, fCppOperation, fReturnType) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The output lists the three values in parameter order, separated by a comma and a space.
    result.append("\"operation\"=" + prettyPrintValue(fOperation) + ", ");

    result.append("\"cppOperation\"=" + prettyPrintValue(fCppOperation) + ", ");

    result.append("\"returnType\"=" + prettyPrintValue(fReturnType) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Hash of 31-fold accumulation starting at 1, with null as 0: for example, operation hash 2
    // with the other two null gives ((31 + 2) * 31) * 31 = 31713.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fOperation == null) ? 0 : fOperation.hashCode());
    result = prime * result + ((fCppOperation == null) ? 0 : fCppOperation.hashCode());
    result = prime * result + ((fReturnType == null) ? 0 : fReturnType.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class still counts as equal when it has the same specification and
    // deepEquals finds the value arrays equal.
    if (!(obj instanceof CppOperationReturnValueMatch)) {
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
    // Within this type, only the three values decide equality; a Mutable and an Immutable match
    // can be equal.
    CppOperationReturnValueMatch other = (CppOperationReturnValueMatch) obj;
    if (fOperation == null) {if (other.fOperation != null) return false;}
    else if (!fOperation.equals(other.fOperation)) return false;
    if (fCppOperation == null) {if (other.fCppOperation != null) return false;}
    else if (!fCppOperation.equals(other.fCppOperation)) return false;
    if (fReturnType == null) {if (other.fReturnType != null) return false;}
    else if (!fReturnType.equals(other.fReturnType)) return false;
    return true;
  }
  
  @Override
  public CppOperationReturnValueQuerySpecification specification() {
    // IncQueryException is checked and this override cannot declare it, so it is rethrown as an
    // IllegalStateException.
    try {
    	return CppOperationReturnValueQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * A mutable match whose values are all null, ready to be filled in through set.
   */
  public static CppOperationReturnValueMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppOperationReturnValueMatch newMutableMatch(final Operation pOperation, final CPPOperation pCppOperation, final TypedMultiplicityElement pReturnType) {
    return new Mutable(pOperation, pCppOperation, pReturnType);
  }
  
  public static CppOperationReturnValueMatch newMatch(final Operation pOperation, final CPPOperation pCppOperation, final TypedMultiplicityElement pReturnType) {
    return new Immutable(pOperation, pCppOperation, pReturnType);
  }
  
  /**
   * The mutable variant: set succeeds and toImmutable produces a frozen copy.
   */
  private static final class Mutable extends CppOperationReturnValueMatch {
    Mutable(final Operation pOperation, final CPPOperation pCppOperation, final TypedMultiplicityElement pReturnType) {
      super(pOperation, pCppOperation, pReturnType);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * The immutable variant: set throws and toImmutable returns this.
   */
  private static final class Immutable extends CppOperationReturnValueMatch {
    Immutable(final Operation pOperation, final CPPOperation pCppOperation, final TypedMultiplicityElement pReturnType) {
      super(pOperation, pCppOperation, pReturnType);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
