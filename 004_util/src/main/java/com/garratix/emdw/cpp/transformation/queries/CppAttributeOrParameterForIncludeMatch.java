/*
 * Holds one result of the cppAttributeOrParameterForInclude pattern: a CPPSourceFile header and a
 * CPPQualifiedNamedElement. The abstract class stores both values and implements lookup by name,
 * array conversion, printing, hashing and equality. Its two private subclasses differ only in
 * isMutable, which decides whether set may change the fields. Instances come from the static
 * factories: newMatch for fixed results, and newMutableMatch or newEmptyMatch for editable ones.
 * toImmutable freezes an editable match into a copy.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSourceFile;
import com.garratix.emdw.cpp.transformation.queries.util.CppAttributeOrParameterForIncludeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppAttributeOrParameterForIncludeMatch extends BasePatternMatch {
  private CPPSourceFile fContainerHeader;
  
  private CPPQualifiedNamedElement fCppElement;
  
  /**
   * Parameter names in slot order; toArray, get and the matcher's position constants all follow
   * this header-then-element order.
   */
  private static List<String> parameterNames = makeImmutableList("containerHeader", "cppElement");
  
  /**
   * Private, so instances exist only as the nested Mutable and Immutable subclasses created by the
   * factories.
   */
  private CppAttributeOrParameterForIncludeMatch(final CPPSourceFile pContainerHeader, final CPPQualifiedNamedElement pCppElement) {
    this.fContainerHeader = pContainerHeader;
    this.fCppElement = pCppElement;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name returns null, which cannot be told apart from a known parameter whose value
    // is null.
    if ("containerHeader".equals(parameterName)) return this.fContainerHeader;
    if ("cppElement".equals(parameterName)) return this.fCppElement;
    return null;
  }
  
  public CPPSourceFile getContainerHeader() {
    return this.fContainerHeader;
  }
  
  public CPPQualifiedNamedElement getCppElement() {
    return this.fCppElement;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every call before the name is checked. On a mutable match an
    // unknown name returns false, and a value of the wrong type fails the cast with
    // ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("containerHeader".equals(parameterName) ) {
    	this.fContainerHeader = (CPPSourceFile) newValue;
    	return true;
    }
    if ("cppElement".equals(parameterName) ) {
    	this.fCppElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppAttributeOrParameterForInclude";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppAttributeOrParameterForIncludeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fContainerHeader, fCppElement};
  }
  
  @Override
  public CppAttributeOrParameterForIncludeMatch toImmutable() {
    // A mutable match is copied into a new immutable one, so later set calls on the original
    // cannot reach the copy; an immutable match is returned unchanged.
    return isMutable() ? newMatch(fContainerHeader, fCppElement) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"containerHeader\"=" + prettyPrintValue(fContainerHeader) + ", ");

    result.append("\"cppElement\"=" + prettyPrintValue(fCppElement) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Null fields count as 0, so an empty match hashes to 31 * (31 * 1 + 0) + 0 = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fContainerHeader == null) ? 0 : fContainerHeader.hashCode());
    result = prime * result + ((fCppElement == null) ? 0 : fCppElement.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another IPatternMatch class can still be equal if it has the same query
    // specification and its toArray holds equal values in the same slots.
    if (!(obj instanceof CppAttributeOrParameterForIncludeMatch)) {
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
    CppAttributeOrParameterForIncludeMatch other = (CppAttributeOrParameterForIncludeMatch) obj;
    // Same class: fields are compared one by one, and two nulls count as equal.
    if (fContainerHeader == null) {if (other.fContainerHeader != null) return false;}
    else if (!fContainerHeader.equals(other.fContainerHeader)) return false;
    if (fCppElement == null) {if (other.fCppElement != null) return false;}
    else if (!fCppElement.equals(other.fCppElement)) return false;
    return true;
  }
  
  @Override
  public CppAttributeOrParameterForIncludeQuerySpecification specification() {
    // The checked IncQueryException is rethrown as an unchecked IllegalStateException because this
    // override cannot declare it.
    try {
    	return CppAttributeOrParameterForIncludeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start null and must be filled through set before the match carries values.
   */
  public static CppAttributeOrParameterForIncludeMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppAttributeOrParameterForIncludeMatch newMutableMatch(final CPPSourceFile pContainerHeader, final CPPQualifiedNamedElement pCppElement) {
    return new Mutable(pContainerHeader, pCppElement);
  }
  
  public static CppAttributeOrParameterForIncludeMatch newMatch(final CPPSourceFile pContainerHeader, final CPPQualifiedNamedElement pCppElement) {
    return new Immutable(pContainerHeader, pCppElement);
  }
  
  private static final class Mutable extends CppAttributeOrParameterForIncludeMatch {
    Mutable(final CPPSourceFile pContainerHeader, final CPPQualifiedNamedElement pCppElement) {
      super(pContainerHeader, pCppElement);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppAttributeOrParameterForIncludeMatch {
    Immutable(final CPPSourceFile pContainerHeader, final CPPQualifiedNamedElement pCppElement) {
      super(pContainerHeader, pCppElement);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
