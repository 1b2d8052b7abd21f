/*
 * Holds one result of a query pairing a C++ struct member with a C++ qualified named element that
 * serves as its container. The abstract base stores the two values and implements access by name
 * or position, printing, equality and hashing. The private final subclasses Mutable and Immutable
 * differ only in isMutable, and newMatch, newMutableMatch and newEmptyMatch choose between them.
 * The order cppStructMember, container is the same in parameterNames, toArray, prettyPrint and the
 * constructor, with the member first and the container second.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPStructMember;
import com.garratix.emdw.cpp.transformation.queries.util.CppStructMemberInQualifiedNamedElementQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppStructMemberInQualifiedNamedElementMatch extends BasePatternMatch {
  private CPPStructMember fCppStructMember;
  
  private CPPQualifiedNamedElement fContainer;
  
  /**
   * Names in positional order, made immutable once and shared by every instance.
   */
  private static List<String> parameterNames = makeImmutableList("cppStructMember", "container");
  
  /**
   * Private, so only the nested subclasses can create instances. Nulls are stored as given.
   */
  private CppStructMemberInQualifiedNamedElementMatch(final CPPStructMember pCppStructMember, final CPPQualifiedNamedElement pContainer) {
    this.fCppStructMember = pCppStructMember;
    this.fContainer = pContainer;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppStructMember".equals(parameterName)) return this.fCppStructMember;
    if ("container".equals(parameterName)) return this.fContainer;
    // Null comes back both for an unknown name and for a known parameter that is unset.
    return null;
  }
  
  public CPPStructMember getCppStructMember() {
    return this.fCppStructMember;
  }
  
  public CPPQualifiedNamedElement getContainer() {
    return this.fContainer;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw UnsupportedOperationException on every set, before any name is
    // checked.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppStructMember".equals(parameterName) ) {
    	// A value that is not a CPPStructMember throws ClassCastException, and the field stays as
    	// it was.
    	this.fCppStructMember = (CPPStructMember) newValue;
    	return true;
    }
    if ("container".equals(parameterName) ) {
    	this.fContainer = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    // An unknown name leaves both fields untouched and returns false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppStructMemberInQualifiedNamedElement";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppStructMemberInQualifiedNamedElementMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // A fresh array each call: member at index 0, container at index 1.
    return new Object[]{fCppStructMember, fContainer};
  }
  
  @Override
  public CppStructMemberInQualifiedNamedElementMatch toImmutable() {
    // A mutable match is copied into an immutable one holding the same two references. An
    // immutable match is returned unchanged.
    return isMutable() ? newMatch(fCppStructMember, fContainer) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppStructMember\"=" + prettyPrintValue(fCppStructMember) + ", ");

    result.append("\"container\"=" + prettyPrintValue(fContainer) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Combines the fields on base 31, with 0 for null. Two null fields give 1, then 31, then 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppStructMember == null) ? 0 : fCppStructMember.hashCode());
    result = prime * result + ((fContainer == null) ? 0 : fContainer.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A foreign implementation counts as equal if it reports the same specification and its value
    // array is deep-equal to this one's.
    if (!(obj instanceof CppStructMemberInQualifiedNamedElementMatch)) {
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
    CppStructMemberInQualifiedNamedElementMatch other = (CppStructMemberInQualifiedNamedElementMatch) obj;
    // Two nulls count as equal. Mutability is not part of equality, so a mutable copy equals its
    // immutable counterpart.
    if (fCppStructMember == null) {if (other.fCppStructMember != null) return false;}
    else if (!fCppStructMember.equals(other.fCppStructMember)) return false;
    if (fContainer == null) {if (other.fContainer != null) return false;}
    else if (!fContainer.equals(other.fContainer)) return false;
    return true;
  }
  
  @Override
  public CppStructMemberInQualifiedNamedElementQuerySpecification specification() {
    try {
    	return CppStructMemberInQualifiedNamedElementQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The checked exception is rethrown as IllegalStateException, with the original as its
    	// cause.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppStructMemberInQualifiedNamedElementMatch newEmptyMatch() {
    // Both values start as null and are filled in through set.
    return new Mutable(null, null);
  }
  
  public static CppStructMemberInQualifiedNamedElementMatch newMutableMatch(final CPPStructMember pCppStructMember, final CPPQualifiedNamedElement pContainer) {
    return new Mutable(pCppStructMember, pContainer);
  }
  
  public static CppStructMemberInQualifiedNamedElementMatch newMatch(final CPPStructMember pCppStructMember, final CPPQualifiedNamedElement pContainer) {
    // The result refuses every set, so the member and container stay fixed.
    return new Immutable(pCppStructMember, pContainer);
  }
  
  private static final class Mutable extends CppStructMemberInQualifiedNamedElementMatch {
    Mutable(final CPPStructMember pCppStructMember, final CPPQualifiedNamedElement pContainer) {
      super(pCppStructMember, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppStructMemberInQualifiedNamedElementMatch {
    Immutable(final CPPStructMember pCppStructMember, final CPPQualifiedNamedElement pContainer) {
      super(pCppStructMember, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
