/*
 * Holds one result of the childrenWhichHasSameNameOperation pattern as a pair of an Operation and
 * a StructuredType, under the parameter names operation and type. The pair can be read by name
 * through get, by position through toArray, or through getOperation and getType. All three views
 * keep the order operation then type, which the matcher's POSITION constants follow. The static
 * factories alone create instances and pick the Mutable or Immutable nested subclass, and
 * isMutable gates set.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.ChildrenWhichHasSameNameOperationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.papyrusrt.xtumlrt.common.StructuredType;

@SuppressWarnings("all")
public abstract class ChildrenWhichHasSameNameOperationMatch extends BasePatternMatch {
  private Operation fOperation;
  
  private StructuredType fType;
  
  /**
   * Shared by all instances. Index 0 is operation and index 1 is type, the same order as toArray
   * and the matcher positions.
   */
  private static List<String> parameterNames = makeImmutableList("operation", "type");
  
  /**
   * Private, so only the nested Mutable and Immutable classes extend this type; null values are
   * kept as given.
   */
  private ChildrenWhichHasSameNameOperationMatch(final Operation pOperation, final StructuredType pType) {
    this.fOperation = pOperation;
    this.fType = pType;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("operation".equals(parameterName)) return this.fOperation;
    if ("type".equals(parameterName)) return this.fType;
    // A name other than operation or type returns null, which looks the same as an unset slot.
    return null;
  }
  
  public Operation getOperation() {
    return this.fOperation;
  }
  
  public StructuredType getType() {
    return this.fType;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Any call on an immutable match throws, whatever the name. On a mutable match an unknown name
    // returns false with both fields left alone, a value of the wrong type throws
    // ClassCastException, and null is accepted.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("operation".equals(parameterName) ) {
    	this.fOperation = (Operation) newValue;
    	return true;
    }
    if ("type".equals(parameterName) ) {
    	this.fType = (StructuredType) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.childrenWhichHasSameNameOperation";
  }
  
  @Override
  public List<String> parameterNames() {
    return ChildrenWhichHasSameNameOperationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fOperation, fType};
  }
  
  @Override
  public ChildrenWhichHasSameNameOperationMatch toImmutable() {
    // A mutable match becomes a new Immutable sharing the same two references; an immutable one is
    // its own result.
    return isMutable() ? newMatch(fOperation, fType) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Output looks like "operation"=A, "type"=B, with values formatted by prettyPrintValue.
    result.append("\"operation\"=" + prettyPrintValue(fOperation) + ", ");

    result.append("\"type\"=" + prettyPrintValue(fType) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Nulls count as 0, so an all-null match hashes to 31 * 31 = 961. Changing a mutable match
    // through set changes its hash.
    result = prime * result + ((fOperation == null) ? 0 : fOperation.hashCode());
    result = prime * result + ((fType == null) ? 0 : fType.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A different IPatternMatch class is equal only with an equal specification and equal toArray
    // values in order.
    if (!(obj instanceof ChildrenWhichHasSameNameOperationMatch)) {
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
    // Mutability is ignored: a Mutable and an Immutable with equal fields compare equal.
    ChildrenWhichHasSameNameOperationMatch other = (ChildrenWhichHasSameNameOperationMatch) obj;
    if (fOperation == null) {if (other.fOperation != null) return false;}
    else if (!fOperation.equals(other.fOperation)) return false;
    if (fType == null) {if (other.fType != null) return false;}
    else if (!fType.equals(other.fType)) return false;
    return true;
  }
  
  @Override
  public ChildrenWhichHasSameNameOperationQuerySpecification specification() {
    try {
    	// Converts the checked IncQueryException into an unchecked IllegalStateException.
    	return ChildrenWhichHasSameNameOperationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with both slots null, to be filled through set.
   */
  public static ChildrenWhichHasSameNameOperationMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static ChildrenWhichHasSameNameOperationMatch newMutableMatch(final Operation pOperation, final StructuredType pType) {
    return new Mutable(pOperation, pType);
  }
  
  public static ChildrenWhichHasSameNameOperationMatch newMatch(final Operation pOperation, final StructuredType pType) {
    return new Immutable(pOperation, pType);
  }
  
  private static final class Mutable extends ChildrenWhichHasSameNameOperationMatch {
    Mutable(final Operation pOperation, final StructuredType pType) {
      super(pOperation, pType);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends ChildrenWhichHasSameNameOperationMatch {
    Immutable(final Operation pOperation, final StructuredType pType) {
      super(pOperation, pType);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
