/*
 * Holds one result of a pattern pairing an xtUML class with a C++ class, readable by parameter
 * name, by getter or as an array. Its private constructor limits the abstract type to the nested
 * Mutable and Immutable variants, which the static factories create and of which only the mutable
 * one accepts set. parameterNames, toArray, equals and hashCode all follow the slot order xtClass,
 * cppClass, and the matcher's position constants match it.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public abstract class CppClassesMatch extends BasePatternMatch {
  private XTClass fXtClass;
  
  private CPPClass fCppClass;
  
  /**
   * Shared by all instances; toArray must list the fields in this order.
   */
  private static List<String> parameterNames = makeImmutableList("xtClass", "cppClass");
  
  /**
   * Private, so the nested variants are the only subclasses and mutability is fixed at creation.
   */
  private CppClassesMatch(final XTClass pXtClass, final CPPClass pCppClass) {
    this.fXtClass = pXtClass;
    this.fCppClass = pCppClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    // An unknown name gives null, just like a slot that holds null.
    return null;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match throws before the name is examined; a value of the wrong type throws
    // ClassCastException in the cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtClass".equals(parameterName) ) {
    	this.fXtClass = (XTClass) newValue;
    	return true;
    }
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    // An unmatched name changes nothing and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClasses";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtClass, fCppClass};
  }
  
  @Override
  public CppClassesMatch toImmutable() {
    // The returned copy shares both references but not later set calls made on this mutable match.
    return isMutable() ? newMatch(fXtClass, fCppClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + ", ");

    // Produces "xtClass"=a, "cppClass"=b, with no separator after the last entry.
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both slots null the value runs 1, 31, 961, so every such empty match hashes to 961.
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Any other IPatternMatch is equal when its specification matches and its slot array is deeply
    // equal to this one.
    if (!(obj instanceof CppClassesMatch)) {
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
    // Mutable and immutable instances holding the same pair compare equal.
    CppClassesMatch other = (CppClassesMatch) obj;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    return true;
  }
  
  @Override
  public CppClassesQuerySpecification specification() {
    try {
    	// Rethrown as IllegalStateException so callers, equals among them, need not handle the
    	// checked exception.
    	return CppClassesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppClassesMatch newEmptyMatch() {
    // Both slots start null and are filled through set.
    return new Mutable(null, null);
  }
  
  public static CppClassesMatch newMutableMatch(final XTClass pXtClass, final CPPClass pCppClass) {
    return new Mutable(pXtClass, pCppClass);
  }
  
  public static CppClassesMatch newMatch(final XTClass pXtClass, final CPPClass pCppClass) {
    return new Immutable(pXtClass, pCppClass);
  }
  
  private static final class Mutable extends CppClassesMatch {
    Mutable(final XTClass pXtClass, final CPPClass pCppClass) {
      super(pXtClass, pCppClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassesMatch {
    Immutable(final XTClass pXtClass, final CPPClass pCppClass) {
      super(pXtClass, pCppClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
