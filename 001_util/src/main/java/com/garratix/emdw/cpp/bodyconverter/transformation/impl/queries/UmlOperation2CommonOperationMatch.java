/*
 * Holds one result of the umlOperation2CommonOperation pattern: a common Operation paired with a
 * UML Element. Callers read the values by parameter name through get, by position through toArray,
 * or through the typed getters. Matches are created only by the three static factories, which
 * choose the nested Mutable or Immutable subclass. set works only on a mutable match and throws on
 * an immutable one, and toImmutable freezes a mutable match by copying it. Equality and hash code
 * depend on both values, so a mutable match must not be changed with set while it is stored in a
 * hash-based collection.
 */
package com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries;

import com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.util.UmlOperation2CommonOperationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class UmlOperation2CommonOperationMatch extends BasePatternMatch {
  private Operation fCommonOperation;
  
  private Element fUmlOperation;
  
  /**
   * The order here must agree with toArray and with the matcher's position constants:
   * commonOperation is index 0 and umlOperation is index 1.
   */
  private static List<String> parameterNames = makeImmutableList("commonOperation", "umlOperation");
  
  /**
   * The constructor is private, so the two nested classes are the only subclasses, and callers
   * must use newMatch, newMutableMatch or newEmptyMatch.
   */
  private UmlOperation2CommonOperationMatch(final Operation pCommonOperation, final Element pUmlOperation) {
    this.fCommonOperation = pCommonOperation;
    this.fUmlOperation = pUmlOperation;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name, including null, falls through to null. A parameter that holds null also
    // returns null, so a null result does not tell the two cases apart.
    if ("commonOperation".equals(parameterName)) return this.fCommonOperation;
    if ("umlOperation".equals(parameterName)) return this.fUmlOperation;
    return null;
  }
  
  public Operation getCommonOperation() {
    return this.fCommonOperation;
  }
  
  public Element getUmlOperation() {
    return this.fUmlOperation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Mutability is checked before any name, so an immutable match throws even when the name
    // matches neither parameter.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonOperation".equals(parameterName) ) {
    	// The cast throws ClassCastException if newValue is not an Operation. A null value passes
    	// the cast and clears the parameter.
    	this.fCommonOperation = (Operation) newValue;
    	return true;
    }
    if ("umlOperation".equals(parameterName) ) {
    	this.fUmlOperation = (Element) newValue;
    	return true;
    }
    // False means the name matched neither parameter, and nothing was changed.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.bodyconverter.transformation.impl.queries.umlOperation2CommonOperation";
  }
  
  @Override
  public List<String> parameterNames() {
    return UmlOperation2CommonOperationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonOperation, fUmlOperation};
  }
  
  @Override
  public UmlOperation2CommonOperationMatch toImmutable() {
    // An immutable match returns itself. A mutable one is copied into a new immutable match, so
    // later set calls on the original do not reach the copy.
    return isMutable() ? newMatch(fCommonOperation, fUmlOperation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The output has the form "commonOperation"=<value>, "umlOperation"=<value>, and the base
    // class's prettyPrintValue renders each value.
    result.append("\"commonOperation\"=" + prettyPrintValue(fCommonOperation) + ", ");

    result.append("\"umlOperation\"=" + prettyPrintValue(fUmlOperation) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // This is the usual 31-based combination, with null counting as 0. For a null first value and
    // a second value hashing to 5, the result is 31*(31*1+0)+5 = 966.
    result = prime * result + ((fCommonOperation == null) ? 0 : fCommonOperation.hashCode());
    result = prime * result + ((fUmlOperation == null) ? 0 : fUmlOperation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class can still be equal if it has the same query specification and its
    // toArray values are deeply equal, position by position.
    if (!(obj instanceof UmlOperation2CommonOperationMatch)) {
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
    // Only the two values are compared here, not mutability, so a mutable match and an immutable
    // match holding the same values are equal.
    UmlOperation2CommonOperationMatch other = (UmlOperation2CommonOperationMatch) obj;
    if (fCommonOperation == null) {if (other.fCommonOperation != null) return false;}
    else if (!fCommonOperation.equals(other.fCommonOperation)) return false;
    if (fUmlOperation == null) {if (other.fUmlOperation != null) return false;}
    else if (!fUmlOperation.equals(other.fUmlOperation)) return false;
    return true;
  }
  
  @Override
  public UmlOperation2CommonOperationQuerySpecification specification() {
    // instance() declares IncQueryException, and the overriding method cannot declare it, so the
    // exception is wrapped in an unchecked IllegalStateException.
    try {
    	return UmlOperation2CommonOperationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static UmlOperation2CommonOperationMatch newEmptyMatch() {
    // Both values start as null, and the match is mutable so set can fill them in afterwards.
    return new Mutable(null, null);
  }
  
  public static UmlOperation2CommonOperationMatch newMutableMatch(final Operation pCommonOperation, final Element pUmlOperation) {
    return new Mutable(pCommonOperation, pUmlOperation);
  }
  
  public static UmlOperation2CommonOperationMatch newMatch(final Operation pCommonOperation, final Element pUmlOperation) {
    return new Immutable(pCommonOperation, pUmlOperation);
  }
  
  private static final class Mutable extends UmlOperation2CommonOperationMatch {
    Mutable(final Operation pCommonOperation, final Element pUmlOperation) {
      super(pCommonOperation, pUmlOperation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends UmlOperation2CommonOperationMatch {
    Immutable(final Operation pCommonOperation, final Element pUmlOperation) {
      super(pCommonOperation, pUmlOperation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
