/*
 * Holds one result of the cppStatefulClass pattern, which has a single CPPClass parameter,
 * cppClass. The factories produce either a Mutable or an Immutable private subclass, and the only
 * difference between them is isMutable. set refuses to write when that flag is false, and
 * toImmutable uses it to decide whether to copy. The value can be read by getter, by name through
 * get, or as a one-element array through toArray. equals and hashCode are computed from that one
 * value.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.common.queries.util.CppStatefulClassQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppStatefulClassMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  /**
   * The single parameter name; toArray places the value at index 0 to match.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass");
  
  /**
   * Only the nested subclasses can call this constructor. A null argument is kept, and
   * newEmptyMatch relies on that.
   */
  private CppStatefulClassMatch(final CPPClass pCppClass) {
    this.fCppClass = pCppClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any name other than "cppClass", including null, returns null, which looks the same as an
    // unset field.
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw here before the name is checked, so they never return false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	// A value that is not a CPPClass fails the cast with ClassCastException; null clears the
    	// field.
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.queries.cppStatefulClass";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppStatefulClassMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass};
  }
  
  @Override
  public CppStatefulClassMatch toImmutable() {
    // Copies a mutable match into a new Immutable with the same reference; an immutable match is
    // returned itself.
    return isMutable() ? newMatch(fCppClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null field gives 31*1+0 = 31; otherwise the result is 31 plus the class's hash code.
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class still counts as equal if it has the same query specification and
    // a toArray holding an equal single element.
    if (!(obj instanceof CppStatefulClassMatch)) {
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
    // Same class: equal when both fields are null or when the references are equal by equals;
    // mutability is not compared.
    CppStatefulClassMatch other = (CppStatefulClassMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    return true;
  }
  
  @Override
  public CppStatefulClassQuerySpecification specification() {
    try {
    	// The checked IncQueryException from instance() is rethrown as IllegalStateException
    	// because this override declares none.
    	return CppStatefulClassQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Creates a Mutable match whose field is null until set assigns it.
   */
  public static CppStatefulClassMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static CppStatefulClassMatch newMutableMatch(final CPPClass pCppClass) {
    return new Mutable(pCppClass);
  }
  
  public static CppStatefulClassMatch newMatch(final CPPClass pCppClass) {
    return new Immutable(pCppClass);
  }
  
  private static final class Mutable extends CppStatefulClassMatch {
    Mutable(final CPPClass pCppClass) {
      super(pCppClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppStatefulClassMatch {
    Immutable(final CPPClass pCppClass) {
      super(pCppClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
