/*
 * Holds one result of the cppEntityOperations pattern: an xtUML entity, a C++ qualified named
 * element and an operation. Values can be read by name through get, in fixed order through
 * toArray, or through the typed getters. The abstract class has a private constructor, so its only
 * kinds are the nested Mutable and Immutable classes, created through newEmptyMatch,
 * newMutableMatch and newMatch. set works only on the mutable kind, and toImmutable turns a
 * mutable match into a fixed copy. Equality and hashing use only the three fields, so a mutable
 * and an immutable match with the same values are equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppEntityOperationsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Entity;
import org.eclipse.papyrusrt.xtumlrt.common.Operation;

@SuppressWarnings("all")
public abstract class CppEntityOperationsMatch extends BasePatternMatch {
  private Entity fXtEntity;
  
  private CPPQualifiedNamedElement fCppElement;
  
  private Operation fOperation;
  
  /**
   * Shared by every instance. Its order matches toArray and the POSITION constants of the matcher.
   */
  private static List<String> parameterNames = makeImmutableList("xtEntity", "cppElement", "operation");
  
  private CppEntityOperationsMatch(final Entity pXtEntity, final CPPQualifiedNamedElement pCppElement, final Operation pOperation) {
    this.fXtEntity = pXtEntity;
    this.fCppElement = pCppElement;
    this.fOperation = pOperation;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any name other than the three parameter names, including null, yields null rather than an
    // error.
    if ("xtEntity".equals(parameterName)) return this.fXtEntity;
    if ("cppElement".equals(parameterName)) return this.fCppElement;
    if ("operation".equals(parameterName)) return this.fOperation;
    return null;
  }
  
  public Entity getXtEntity() {
    return this.fXtEntity;
  }
  
  public CPPQualifiedNamedElement getCppElement() {
    return this.fCppElement;
  }
  
  public Operation getOperation() {
    return this.fOperation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every change, even for an unknown name. On a mutable match an
    // unknown name returns false, and a value of the wrong type throws ClassCastException at the
    // cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtEntity".equals(parameterName) ) {
    	this.fXtEntity = (Entity) newValue;
    	return true;
    }
    if ("cppElement".equals(parameterName) ) {
    	this.fCppElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    if ("operation".equals(parameterName) ) {
    	this.fOperation = (Operation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppEntityOperations";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppEntityOperationsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtEntity, fCppElement, fOperation};
  }
  
  @Override
  public CppEntityOperationsMatch toImmutable() {
    // An immutable match is returned as is. A mutable one is copied into a new immutable match
    // that holds the same three references, so later set calls on the original leave the copy
    // unchanged.
    return isMutable() ? newMatch(fXtEntity, fCppElement, fOperation) : this;
  }
  
  @Override
  public String prettyPrint() {
    // Builds text of the form "xtEntity"=…, "cppElement"=…, "operation"=…, with each value
    // formatted by prettyPrintValue and no separator after the last.
    StringBuilder result = new StringBuilder();
    result.append("\"xtEntity\"=" + prettyPrintValue(fXtEntity) + ", ");

    result.append("\"cppElement\"=" + prettyPrintValue(fCppElement) + ", ");

    result.append("\"operation\"=" + prettyPrintValue(fOperation) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds the fields in order with multiplier 31, a null field counting as 0. With all three
    // fields null the result is 31*(31*(31*1)) = 29791.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtEntity == null) ? 0 : fXtEntity.hashCode());
    result = prime * result + ((fCppElement == null) ? 0 : fCppElement.hashCode());
    result = prime * result + ((fOperation == null) ? 0 : fOperation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class can still be equal if it is a pattern match of the same
    // specification and its toArray holds deep-equal values in the same order.
    if (!(obj instanceof CppEntityOperationsMatch)) {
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
    CppEntityOperationsMatch other = (CppEntityOperationsMatch) obj;
    // Matches of this class are compared field by field, and two nulls count as equal.
    if (fXtEntity == null) {if (other.fXtEntity != null) return false;}
    else if (!fXtEntity.equals(other.fXtEntity)) return false;
    if (fCppElement == null) {if (other.fCppElement != null) return false;}
    else if (!fCppElement.equals(other.fCppElement)) return false;
    if (fOperation == null) {if (other.fOperation != null) return false;}
    else if (!fOperation.equals(other.fOperation)) return false;
    return true;
  }
  
  @Override
  public CppEntityOperationsQuerySpecification specification() {
    // The checked IncQueryException is rethrown unchecked, so equals and any other caller that
    // reaches this method can fail with IllegalStateException.
    try {
    	return CppEntityOperationsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppEntityOperationsMatch newEmptyMatch() {
    // All fields start as null. The match is mutable, so they can be filled in later through set.
    return new Mutable(null, null, null);
  }
  
  public static CppEntityOperationsMatch newMutableMatch(final Entity pXtEntity, final CPPQualifiedNamedElement pCppElement, final Operation pOperation) {
    return new Mutable(pXtEntity, pCppElement, pOperation);
  }
  
  public static CppEntityOperationsMatch newMatch(final Entity pXtEntity, final CPPQualifiedNamedElement pCppElement, final Operation pOperation) {
    return new Immutable(pXtEntity, pCppElement, pOperation);
  }
  
  /**
   * This is the only kind on which set succeeds. Matchers create it through newMutableMatch.
   */
  private static final class Mutable extends CppEntityOperationsMatch {
    Mutable(final Entity pXtEntity, final CPPQualifiedNamedElement pCppElement, final Operation pOperation) {
      super(pXtEntity, pCppElement, pOperation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppEntityOperationsMatch {
    Immutable(final Entity pXtEntity, final CPPQualifiedNamedElement pCppElement, final Operation pOperation) {
      super(pXtEntity, pCppElement, pOperation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
