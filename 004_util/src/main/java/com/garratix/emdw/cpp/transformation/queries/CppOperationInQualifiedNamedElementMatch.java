/*
 * Holds one result of the cppOperationInQualifiedNamedElement pattern: a CPPOperation paired with
 * a CPPQualifiedNamedElement container. Values are read or written by name through get and set,
 * which key on the strings in parameterNames, or read by position through toArray, whose order
 * (cppOperation, then container) agrees with the matcher's position constants. Two private nested
 * subclasses fix mutability: newMatch builds an Immutable match, while newMutableMatch and
 * newEmptyMatch build Mutable ones, and only those accept set. Equality and hashing use the bound
 * values alone, so a mutable and an immutable match holding the same pair are equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPOperation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppOperationInQualifiedNamedElementQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppOperationInQualifiedNamedElementMatch extends BasePatternMatch {
  /**
   * May be null in an empty or partly filled mutable match; get, toArray, prettyPrint, hashCode
   * and equals all accept null here.
   */
  private CPPOperation fCppOperation;
  
  private CPPQualifiedNamedElement fContainer;
  
  /**
   * Shared by every instance, and its order must stay in step with toArray and the matcher's
   * POSITION_ constants.
   */
  private static List<String> parameterNames = makeImmutableList("cppOperation", "container");
  
  /**
   * Private, so the nested Mutable and Immutable classes are the only subclasses; callers get
   * instances from the static factories.
   */
  private CppOperationInQualifiedNamedElementMatch(final CPPOperation pCppOperation, final CPPQualifiedNamedElement pContainer) {
    this.fCppOperation = pCppOperation;
    this.fContainer = pContainer;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name also yields null, so a null result cannot tell an unbound value from a
    // misspelled name.
    if ("cppOperation".equals(parameterName)) return this.fCppOperation;
    if ("container".equals(parameterName)) return this.fContainer;
    return null;
  }
  
  public CPPOperation getCppOperation() {
    return this.fCppOperation;
  }
  
  public CPPQualifiedNamedElement getContainer() {
    return this.fContainer;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check runs before the name lookup, so an immutable match throws even for an
    // unknown name. A value of the wrong type fails its cast with ClassCastException, null is
    // stored as given, and an unknown name returns false without changing anything.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppOperation".equals(parameterName) ) {
    	this.fCppOperation = (CPPOperation) newValue;
    	return true;
    }
    if ("container".equals(parameterName) ) {
    	this.fContainer = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppOperationInQualifiedNamedElement";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppOperationInQualifiedNamedElementMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppOperation, fContainer};
  }
  
  @Override
  public CppOperationInQualifiedNamedElementMatch toImmutable() {
    // A mutable match is copied into a new Immutable one, so later set calls on the original do
    // not reach the copy; an immutable match is returned as is.
    return isMutable() ? newMatch(fCppOperation, fContainer) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppOperation\"=" + prettyPrintValue(fCppOperation) + ", ");

    result.append("\"container\"=" + prettyPrintValue(fContainer) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // A null field adds 0, so an empty match hashes to 31 * (31 * 1 + 0) + 0 = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppOperation == null) ? 0 : fCppOperation.hashCode());
    result = prime * result + ((fContainer == null) ? 0 : fContainer.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Other IPatternMatch types are equal only when they share the same specification and their
    // value arrays are equal element by element.
    if (!(obj instanceof CppOperationInQualifiedNamedElementMatch)) {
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
    // Inside this type the two fields are compared with null-safe equals, ignoring whether either
    // side is mutable.
    CppOperationInQualifiedNamedElementMatch other = (CppOperationInQualifiedNamedElementMatch) obj;
    if (fCppOperation == null) {if (other.fCppOperation != null) return false;}
    else if (!fCppOperation.equals(other.fCppOperation)) return false;
    if (fContainer == null) {if (other.fContainer != null) return false;}
    else if (!fContainer.equals(other.fContainer)) return false;
    return true;
  }
  
  @Override
  public CppOperationInQualifiedNamedElementQuerySpecification specification() {
    // The checked IncQueryException cannot pass through this overridden method, so it is rethrown
    // as an unchecked IllegalStateException.
    try {
    	return CppOperationInQualifiedNamedElementQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both values start null and can be filled in later through set.
   */
  public static CppOperationInQualifiedNamedElementMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppOperationInQualifiedNamedElementMatch newMutableMatch(final CPPOperation pCppOperation, final CPPQualifiedNamedElement pContainer) {
    return new Mutable(pCppOperation, pContainer);
  }
  
  public static CppOperationInQualifiedNamedElementMatch newMatch(final CPPOperation pCppOperation, final CPPQualifiedNamedElement pContainer) {
    return new Immutable(pCppOperation, pContainer);
  }
  
  /**
   * Reports itself as mutable, so set works on it and toImmutable copies it.
   */
  private static final class Mutable extends CppOperationInQualifiedNamedElementMatch {
    Mutable(final CPPOperation pCppOperation, final CPPQualifiedNamedElement pContainer) {
      super(pCppOperation, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * Reports itself as immutable, so set throws and toImmutable returns the same object.
   */
  private static final class Immutable extends CppOperationInQualifiedNamedElementMatch {
    Immutable(final CPPOperation pCppOperation, final CPPQualifiedNamedElement pContainer) {
      super(pCppOperation, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
