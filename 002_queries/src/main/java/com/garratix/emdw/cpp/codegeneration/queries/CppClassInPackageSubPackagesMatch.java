/*
 * Holds one result of the class-in-package-subpackages query: a CPPClass with a CPPPackage,
 * readable by name, by getter or as an ordered array. All fields and logic sit in this abstract
 * type. Its private nested Mutable and Immutable subclasses only say whether set() is allowed, and
 * the static factories choose between them. equals and hashCode rely on field values alone, so a
 * mutable and a read-only match holding the same pair compare equal.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassInPackageSubPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppClassInPackageSubPackagesMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  private CPPPackage fCppPackage;
  
  /**
   * Same order as toArray and as the matcher's position constants: class at 0, package at 1.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "cppPackage");
  
  /**
   * Private, so instances come only from the nested subclasses created by the factories.
   */
  private CppClassInPackageSubPackagesMatch(final CPPClass pCppClass, final CPPPackage pCppPackage) {
    this.fCppClass = pCppClass;
    this.fCppPackage = pCppPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("cppPackage".equals(parameterName)) return this.fCppPackage;
    // Returns null for any unrecognized name, the same value an unset field gives.
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public CPPPackage getCppPackage() {
    return this.fCppPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // A read-only match refuses every write, including unknown names. A value of the wrong class
    // fails the cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("cppPackage".equals(parameterName) ) {
    	this.fCppPackage = (CPPPackage) newValue;
    	return true;
    }
    // Reached only for a name other than the two parameters; no field is modified.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClassInPackageSubPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassInPackageSubPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass, fCppPackage};
  }
  
  @Override
  public CppClassInPackageSubPackagesMatch toImmutable() {
    // A mutable match yields a new read-only one sharing the same class and package references. A
    // read-only match returns itself.
    return isMutable() ? newMatch(fCppClass, fCppPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Formats as "cppClass"=X, "cppPackage"=Y via prettyPrintValue.
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"cppPackage\"=" + prettyPrintValue(fCppPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Standard 31-multiplier fold in which null counts as 0. With class hash 2 and a null package
    // the result is 31 * (31 + 2) + 0 = 1023.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fCppPackage == null) ? 0 : fCppPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another Java type is equal only if it is a non-null IPatternMatch of this same
    // specification with deeply equal value arrays.
    if (!(obj instanceof CppClassInPackageSubPackagesMatch)) {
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
    // Same type: each field must match, with null equal only to null.
    CppClassInPackageSubPackagesMatch other = (CppClassInPackageSubPackagesMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fCppPackage == null) {if (other.fCppPackage != null) return false;}
    else if (!fCppPackage.equals(other.fCppPackage)) return false;
    return true;
  }
  
  @Override
  public CppClassInPackageSubPackagesQuerySpecification specification() {
    // Wraps the checked IncQueryException in IllegalStateException so the override keeps its
    // signature.
    try {
    	return CppClassInPackageSubPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Mutable, with class and package both null.
   */
  public static CppClassInPackageSubPackagesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppClassInPackageSubPackagesMatch newMutableMatch(final CPPClass pCppClass, final CPPPackage pCppPackage) {
    return new Mutable(pCppClass, pCppPackage);
  }
  
  public static CppClassInPackageSubPackagesMatch newMatch(final CPPClass pCppClass, final CPPPackage pCppPackage) {
    return new Immutable(pCppClass, pCppPackage);
  }
  
  /**
   * Differs from Immutable only in what isMutable returns.
   */
  private static final class Mutable extends CppClassInPackageSubPackagesMatch {
    Mutable(final CPPClass pCppClass, final CPPPackage pCppPackage) {
      super(pCppClass, pCppPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassInPackageSubPackagesMatch {
    Immutable(final CPPClass pCppClass, final CPPPackage pCppPackage) {
      super(pCppClass, pCppPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
