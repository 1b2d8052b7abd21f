/*
 * Holds one result of the operation2UmlOperation pattern: a UML Element paired with an xtUML
 * Operation. The UML side is typed only as the general Element, so any UML element can sit in that
 * slot. The values are read by name, through the getters, or in positional order through toArray.
 * The static factories decide mutability by choosing the Mutable or Immutable subclass, and set
 * depends on that choice. equals and hashCode use only the two fields.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Operation2UmlOperationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class Operation2UmlOperationMatch extends BasePatternMatch {
  private Element fUmlOperation;
  
  private Operation fXtumlOperation;
  
  /**
   * This order is the contract shared with toArray and with the matcher's POSITION constants:
   * umlOperation is at 0 and xtumlOperation is at 1.
   */
  private static List<String> parameterNames = makeImmutableList("umlOperation", "xtumlOperation");
  
  /**
   * Private, so the nested subclasses are the only concrete forms; null values are allowed for
   * both fields.
   */
  private Operation2UmlOperationMatch(final Element pUmlOperation, final Operation pXtumlOperation) {
    this.fUmlOperation = pUmlOperation;
    this.fXtumlOperation = pXtumlOperation;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("umlOperation".equals(parameterName)) return this.fUmlOperation;
    if ("xtumlOperation".equals(parameterName)) return this.fXtumlOperation;
    // Returns null both for an unrecognised name and for a recognised parameter that has no value.
    return null;
  }
  
  public Element getUmlOperation() {
    return this.fUmlOperation;
  }
  
  public Operation getXtumlOperation() {
    return this.fXtumlOperation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches reject every call, even one with an unknown name. On a mutable match an
    // unknown name gives false, and a value that is not an Element or Operation fails the cast
    // with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("umlOperation".equals(parameterName) ) {
    	this.fUmlOperation = (Element) newValue;
    	return true;
    }
    if ("xtumlOperation".equals(parameterName) ) {
    	this.fXtumlOperation = (Operation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.operation2UmlOperation";
  }
  
  @Override
  public List<String> parameterNames() {
    return Operation2UmlOperationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fUmlOperation, fXtumlOperation};
  }
  
  @Override
  public Operation2UmlOperationMatch toImmutable() {
    // Only a mutable match is copied; the copy holds the same element references. An immutable
    // match is returned unchanged.
    return isMutable() ? newMatch(fUmlOperation, fXtumlOperation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"umlOperation\"=" + prettyPrintValue(fUmlOperation) + ", ");

    result.append("\"xtumlOperation\"=" + prettyPrintValue(fXtumlOperation) + "");

    // The output has the form "umlOperation"=<value>, "xtumlOperation"=<value>, with each value
    // formatted by prettyPrintValue.
    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Worked example: if umlOperation hashes to 2 and xtumlOperation is null, result goes 1, then
    // 31+2=33, then 33*31+0=1023.
    result = prime * result + ((fUmlOperation == null) ? 0 : fUmlOperation.hashCode());
    result = prime * result + ((fXtumlOperation == null) ? 0 : fXtumlOperation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class is equal only when it reports the same query specification and its
    // toArray contents are deep-equal, position by position.
    if (!(obj instanceof Operation2UmlOperationMatch)) {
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
    // Within this class, the two fields are compared null-safely and isMutable plays no part, so a
    // Mutable and an Immutable holding the same pair are equal.
    Operation2UmlOperationMatch other = (Operation2UmlOperationMatch) obj;
    if (fUmlOperation == null) {if (other.fUmlOperation != null) return false;}
    else if (!fUmlOperation.equals(other.fUmlOperation)) return false;
    if (fXtumlOperation == null) {if (other.fXtumlOperation != null) return false;}
    else if (!fXtumlOperation.equals(other.fXtumlOperation)) return false;
    return true;
  }
  
  @Override
  public Operation2UmlOperationQuerySpecification specification() {
    // instance() declares IncQueryException, which is wrapped unchecked here; equals therefore
    // throws IllegalStateException if the specification cannot be obtained.
    try {
    	return Operation2UmlOperationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with both slots null; the result is mutable so that set can bind them later.
   */
  public static Operation2UmlOperationMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static Operation2UmlOperationMatch newMutableMatch(final Element pUmlOperation, final Operation pXtumlOperation) {
    return new Mutable(pUmlOperation, pXtumlOperation);
  }
  
  /**
   * tupleToMatch and arrayToMatch in the matcher use this factory, so matches returned from a
   * query cannot be changed through set.
   */
  public static Operation2UmlOperationMatch newMatch(final Element pUmlOperation, final Operation pXtumlOperation) {
    return new Immutable(pUmlOperation, pXtumlOperation);
  }
  
  private static final class Mutable extends Operation2UmlOperationMatch {
    Mutable(final Element pUmlOperation, final Operation pXtumlOperation) {
      super(pUmlOperation, pXtumlOperation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends Operation2UmlOperationMatch {
    Immutable(final Element pUmlOperation, final Operation pXtumlOperation) {
      super(pUmlOperation, pXtumlOperation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
