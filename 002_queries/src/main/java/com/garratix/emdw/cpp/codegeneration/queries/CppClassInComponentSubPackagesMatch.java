/*
 * Holds one result of the class-in-component-subpackages query: a CPPClass paired with a
 * CPPComponent, readable by name, through typed getters or as an array in parameter order. Two
 * private nested subclasses decide mutability, and the static factories choose between them.
 * newMatch gives a read-only match, while newMutableMatch and newEmptyMatch give one whose fields
 * set() may change. equals and hashCode work on field values, so a mutable and a read-only match
 * holding the same class and component compare equal.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassInComponentSubPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppClassInComponentSubPackagesMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  private CPPComponent fCppComponent;
  
  /**
   * This order is the order toArray uses and the order the matcher reads by index, class at 0 and
   * component at 1.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "cppComponent");
  
  /**
   * Private, so only the two nested subclasses can extend this abstract type and supply
   * isMutable().
   */
  private CppClassInComponentSubPackagesMatch(final CPPClass pCppClass, final CPPComponent pCppComponent) {
    this.fCppClass = pCppClass;
    this.fCppComponent = pCppComponent;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("cppComponent".equals(parameterName)) return this.fCppComponent;
    // An unknown name returns null, which cannot be told apart from a parameter whose field is
    // still null.
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public CPPComponent getCppComponent() {
    return this.fCppComponent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // A read-only match rejects every write with UnsupportedOperationException, even for an
    // unknown name. A value of the wrong type fails the cast with ClassCastException before the
    // field changes.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("cppComponent".equals(parameterName) ) {
    	this.fCppComponent = (CPPComponent) newValue;
    	return true;
    }
    // Reached only when the name is neither parameter; nothing is changed.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClassInComponentSubPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassInComponentSubPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass, fCppComponent};
  }
  
  @Override
  public CppClassInComponentSubPackagesMatch toImmutable() {
    // A mutable match is copied into a new read-only one holding the same references. A read-only
    // match is returned as is.
    return isMutable() ? newMatch(fCppClass, fCppComponent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text of the form "cppClass"=X, "cppComponent"=Y, with each value formatted by
    // prettyPrintValue.
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"cppComponent\"=" + prettyPrintValue(fCppComponent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds the field hashes with 31 as multiplier, and a null field adds 0. With both fields null
    // the result is 31 * (31 * 1 + 0) + 0 = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fCppComponent == null) ? 0 : fCppComponent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another Java type counts as equal only if it comes from the same query
    // specification and its toArray() values are deeply equal.
    if (!(obj instanceof CppClassInComponentSubPackagesMatch)) {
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
    // Same type: fields are compared one by one, and two nulls count as equal.
    CppClassInComponentSubPackagesMatch other = (CppClassInComponentSubPackagesMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fCppComponent == null) {if (other.fCppComponent != null) return false;}
    else if (!fCppComponent.equals(other.fCppComponent)) return false;
    return true;
  }
  
  @Override
  public CppClassInComponentSubPackagesQuerySpecification specification() {
    // The checked IncQueryException is rethrown as an unchecked IllegalStateException, so this
    // override keeps the signature without a throws clause.
    try {
    	return CppClassInComponentSubPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both parameters start null and can be filled in later through set().
   */
  public static CppClassInComponentSubPackagesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppClassInComponentSubPackagesMatch newMutableMatch(final CPPClass pCppClass, final CPPComponent pCppComponent) {
    return new Mutable(pCppClass, pCppComponent);
  }
  
  public static CppClassInComponentSubPackagesMatch newMatch(final CPPClass pCppClass, final CPPComponent pCppComponent) {
    return new Immutable(pCppClass, pCppComponent);
  }
  
  /**
   * The two subclasses differ only in isMutable; all state and behavior live in the outer type.
   */
  private static final class Mutable extends CppClassInComponentSubPackagesMatch {
    Mutable(final CPPClass pCppClass, final CPPComponent pCppComponent) {
      super(pCppClass, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassInComponentSubPackagesMatch {
    Immutable(final CPPClass pCppClass, final CPPComponent pCppComponent) {
      super(pCppClass, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
