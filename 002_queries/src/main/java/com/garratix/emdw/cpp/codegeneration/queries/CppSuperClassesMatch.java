/*
 * Holds one result of the super-classes pattern: a class and one of its super classes, in that
 * order. Factories pick a Mutable subclass, whose fields set can replace, or an Immutable
 * subclass, where set throws. toImmutable freezes a mutable match by copying it. get, set and
 * toArray all follow the order in parameterNames. Equality and hashing depend only on the two
 * classes, so the mutable and immutable forms of one pair are equal.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppSuperClassesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppSuperClassesMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  private CPPClass fCppSuperClass;
  
  /**
   * This list is shared and unmodifiable. Its order puts the class at position 0 and the super
   * class at position 1 in toArray.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "cppSuperClass");
  
  private CppSuperClassesMatch(final CPPClass pCppClass, final CPPClass pCppSuperClass) {
    this.fCppClass = pCppClass;
    this.fCppSuperClass = pCppSuperClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unrecognised name or null returns null, which looks the same as a field that is still
    // null.
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("cppSuperClass".equals(parameterName)) return this.fCppSuperClass;
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public CPPClass getCppSuperClass() {
    return this.fCppSuperClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The check runs before the name is examined, so an immutable match throws even for an unknown
    // name. Both fields are classes, so the casts cannot detect a value stored under the wrong
    // name. A return of false means no parameter has that name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("cppSuperClass".equals(parameterName) ) {
    	this.fCppSuperClass = (CPPClass) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppSuperClasses";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppSuperClassesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass, fCppSuperClass};
  }
  
  @Override
  public CppSuperClassesMatch toImmutable() {
    // A mutable match is copied so later set calls on it cannot reach the immutable result. An
    // immutable match is returned unchanged.
    return isMutable() ? newMatch(fCppClass, fCppSuperClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"cppSuperClass\"=" + prettyPrintValue(fCppSuperClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // A null class contributes 0. With both null the result is 31*(31*1+0)+0 = 961. For two
    // distinct classes, the pair (A, B) generally hashes differently from (B, A) and is never
    // equal to it, so order carries meaning.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fCppSuperClass == null) ? 0 : fCppSuperClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class can still be equal if it is a pattern match with an equal
    // specification and a deep-equal value array.
    if (!(obj instanceof CppSuperClassesMatch)) {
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
    CppSuperClassesMatch other = (CppSuperClassesMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fCppSuperClass == null) {if (other.fCppSuperClass != null) return false;}
    else if (!fCppSuperClass.equals(other.fCppSuperClass)) return false;
    return true;
  }
  
  @Override
  public CppSuperClassesQuerySpecification specification() {
    // The checked IncQueryException from instance() is rethrown as an IllegalStateException, so
    // equals and other callers need not declare it.
    try {
    	return CppSuperClassesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppSuperClassesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  /**
   * Both arguments are classes, so nothing stops them being passed in reverse. The subclass must
   * come first and the super class second.
   */
  public static CppSuperClassesMatch newMutableMatch(final CPPClass pCppClass, final CPPClass pCppSuperClass) {
    return new Mutable(pCppClass, pCppSuperClass);
  }
  
  public static CppSuperClassesMatch newMatch(final CPPClass pCppClass, final CPPClass pCppSuperClass) {
    return new Immutable(pCppClass, pCppSuperClass);
  }
  
  private static final class Mutable extends CppSuperClassesMatch {
    Mutable(final CPPClass pCppClass, final CPPClass pCppSuperClass) {
      super(pCppClass, pCppSuperClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppSuperClassesMatch {
    Immutable(final CPPClass pCppClass, final CPPClass pCppSuperClass) {
      super(pCppClass, pCppSuperClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
