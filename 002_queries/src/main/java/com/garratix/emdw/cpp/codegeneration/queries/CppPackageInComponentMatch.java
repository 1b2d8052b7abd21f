/*
 * Holds one result of a pattern that pairs a CPPPackage with a CPPComponent, as a value object
 * that matching code creates through the static factories. The abstract class keeps both fields
 * and does all access, printing, hashing and equality. Its two private nested subclasses only
 * answer isMutable, which decides whether set may change the fields and whether toImmutable must
 * copy. The name-based get and set, the parameterNames list and toArray all use one order, package
 * first and component second, which the matcher's position constants rely on.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppPackageInComponentQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppPackageInComponentMatch extends BasePatternMatch {
  private CPPPackage fCppPackage;
  
  private CPPComponent fCppComponent;
  
  /**
   * This order must stay the same as in toArray and as the matcher's positions 0 and 1.
   */
  private static List<String> parameterNames = makeImmutableList("cppPackage", "cppComponent");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend it, and the static
   * factories are the only way to create instances.
   */
  private CppPackageInComponentMatch(final CPPPackage pCppPackage, final CPPComponent pCppComponent) {
    this.fCppPackage = pCppPackage;
    this.fCppComponent = pCppComponent;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppPackage".equals(parameterName)) return this.fCppPackage;
    if ("cppComponent".equals(parameterName)) return this.fCppComponent;
    // An unknown name gives null, the same result as a parameter that holds null.
    return null;
  }
  
  public CPPPackage getCppPackage() {
    return this.fCppPackage;
  }
  
  public CPPComponent getCppComponent() {
    return this.fCppComponent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches reject every change, even for a name that is not a parameter, because this
    // check runs before the name is looked at.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppPackage".equals(parameterName) ) {
    	// A value of the wrong type fails here with ClassCastException rather than making set
    	// return false.
    	this.fCppPackage = (CPPPackage) newValue;
    	return true;
    }
    if ("cppComponent".equals(parameterName) ) {
    	this.fCppComponent = (CPPComponent) newValue;
    	return true;
    }
    // False means the name is not a parameter of this pattern.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppPackageInComponent";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppPackageInComponentMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppPackage, fCppComponent};
  }
  
  @Override
  public CppPackageInComponentMatch toImmutable() {
    // A mutable match is copied into a new immutable one, so later set calls on the original do
    // not reach the copy.
    return isMutable() ? newMatch(fCppPackage, fCppComponent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text such as "cppPackage"=<package>, "cppComponent"=<component>, with each value
    // formatted by prettyPrintValue.
    result.append("\"cppPackage\"=" + prettyPrintValue(fCppPackage) + ", ");

    result.append("\"cppComponent\"=" + prettyPrintValue(fCppComponent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961. Changing a field of a
    // mutable match changes this value, so such a match must not be changed while it is stored in
    // a hash-based collection.
    result = prime * result + ((fCppPackage == null) ? 0 : fCppPackage.hashCode());
    result = prime * result + ((fCppComponent == null) ? 0 : fCppComponent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class counts as equal when it shares this query specification and
    // deepEquals finds the same values in the same order.
    if (!(obj instanceof CppPackageInComponentMatch)) {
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
    // Mutability is not compared, so a mutable and an immutable match that hold the same package
    // and component are equal.
    CppPackageInComponentMatch other = (CppPackageInComponentMatch) obj;
    if (fCppPackage == null) {if (other.fCppPackage != null) return false;}
    else if (!fCppPackage.equals(other.fCppPackage)) return false;
    if (fCppComponent == null) {if (other.fCppComponent != null) return false;}
    else if (!fCppComponent.equals(other.fCppComponent)) return false;
    return true;
  }
  
  @Override
  public CppPackageInComponentQuerySpecification specification() {
    // Turns the checked failure into an unchecked one, so equals against a match of another class
    // can also throw it.
    try {
    	return CppPackageInComponentQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start as null and are meant to be filled through set.
   */
  public static CppPackageInComponentMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppPackageInComponentMatch newMutableMatch(final CPPPackage pCppPackage, final CPPComponent pCppComponent) {
    return new Mutable(pCppPackage, pCppComponent);
  }
  
  public static CppPackageInComponentMatch newMatch(final CPPPackage pCppPackage, final CPPComponent pCppComponent) {
    return new Immutable(pCppPackage, pCppComponent);
  }
  
  private static final class Mutable extends CppPackageInComponentMatch {
    Mutable(final CPPPackage pCppPackage, final CPPComponent pCppComponent) {
      super(pCppPackage, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppPackageInComponentMatch {
    Immutable(final CPPPackage pCppPackage, final CPPComponent pCppComponent) {
      super(pCppPackage, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
