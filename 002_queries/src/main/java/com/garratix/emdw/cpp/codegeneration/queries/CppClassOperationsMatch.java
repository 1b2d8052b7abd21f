/*
 * Holds one result of the class-operations query: a CPPClass, one of its CPPOperation values and a
 * VisibilityKind, readable by name, by getter or as an array in that order. The abstract type
 * holds all three fields and every method. Its private nested Mutable and Immutable subclasses
 * only decide whether set() may change them, and the static factories pick between the two.
 * Equality and hashing depend only on the three values, so a mutable and a read-only match with
 * the same triple compare equal.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassOperationsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.VisibilityKind;

@SuppressWarnings("all")
public abstract class CppClassOperationsMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  private CPPOperation fCppOperation;
  
  private VisibilityKind fVisibility;
  
  /**
   * Fixes the parameter order that toArray and any index-based reader share: class, operation,
   * visibility.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "cppOperation", "visibility");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can call it.
   */
  private CppClassOperationsMatch(final CPPClass pCppClass, final CPPOperation pCppOperation, final VisibilityKind pVisibility) {
    this.fCppClass = pCppClass;
    this.fCppOperation = pCppOperation;
    this.fVisibility = pVisibility;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("cppOperation".equals(parameterName)) return this.fCppOperation;
    if ("visibility".equals(parameterName)) return this.fVisibility;
    // An unknown name gives null, indistinguishable from a parameter whose value is null.
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public CPPOperation getCppOperation() {
    return this.fCppOperation;
  }
  
  public VisibilityKind getVisibility() {
    return this.fVisibility;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // A read-only match throws UnsupportedOperationException before any name check. Passing a
    // value of the wrong type, such as a String for visibility, throws ClassCastException at the
    // cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("cppOperation".equals(parameterName) ) {
    	this.fCppOperation = (CPPOperation) newValue;
    	return true;
    }
    if ("visibility".equals(parameterName) ) {
    	this.fVisibility = (VisibilityKind) newValue;
    	return true;
    }
    // False only when the name is none of the three parameters.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClassOperations";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassOperationsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass, fCppOperation, fVisibility};
  }
  
  @Override
  public CppClassOperationsMatch toImmutable() {
    // Copies all three references into a new read-only match when this one is mutable; otherwise
    // returns this.
    return isMutable() ? newMatch(fCppClass, fCppOperation, fVisibility) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Output has the form "cppClass"=X, "cppOperation"=Y, "visibility"=Z, each value rendered by
    // prettyPrintValue.
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"cppOperation\"=" + prettyPrintValue(fCppOperation) + ", ");

    result.append("\"visibility\"=" + prettyPrintValue(fVisibility) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Three-step fold with multiplier 31, where null adds 0. With all fields null: 31 * (31 * (31
    // * 1 + 0) + 0) + 0 = 29791.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fCppOperation == null) ? 0 : fCppOperation.hashCode());
    result = prime * result + ((fVisibility == null) ? 0 : fVisibility.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Another IPatternMatch type is equal only with the same specification and deeply equal value
    // arrays. null and other objects are unequal.
    if (!(obj instanceof CppClassOperationsMatch)) {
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
    // Same type: all three fields must be equal, and a null field matches only a null field.
    CppClassOperationsMatch other = (CppClassOperationsMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fCppOperation == null) {if (other.fCppOperation != null) return false;}
    else if (!fCppOperation.equals(other.fCppOperation)) return false;
    if (fVisibility == null) {if (other.fVisibility != null) return false;}
    else if (!fVisibility.equals(other.fVisibility)) return false;
    return true;
  }
  
  @Override
  public CppClassOperationsQuerySpecification specification() {
    // The checked IncQueryException from loading the specification is rethrown unchecked as
    // IllegalStateException.
    try {
    	return CppClassOperationsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * All three parameters start null and are meant to be filled through set().
   */
  public static CppClassOperationsMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppClassOperationsMatch newMutableMatch(final CPPClass pCppClass, final CPPOperation pCppOperation, final VisibilityKind pVisibility) {
    return new Mutable(pCppClass, pCppOperation, pVisibility);
  }
  
  public static CppClassOperationsMatch newMatch(final CPPClass pCppClass, final CPPOperation pCppOperation, final VisibilityKind pVisibility) {
    return new Immutable(pCppClass, pCppOperation, pVisibility);
  }
  
  /**
   * The two subclasses differ only in isMutable; state and behavior live in the enclosing class.
   */
  private static final class Mutable extends CppClassOperationsMatch {
    Mutable(final CPPClass pCppClass, final CPPOperation pCppOperation, final VisibilityKind pVisibility) {
      super(pCppClass, pCppOperation, pVisibility);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassOperationsMatch {
    Immutable(final CPPClass pCppClass, final CPPOperation pCppOperation, final VisibilityKind pVisibility) {
      super(pCppClass, pCppOperation, pVisibility);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
