/*
 * Represents one result of the cppExternalBridgeInPackage query as a CPPExternalBridge together
 * with a CPPPackage. The two elements can be read through typed getters, by name through get, or
 * as a positional array through toArray, with the bridge first and the package second. Instances
 * come only from the three static factories, because the private constructor limits subclasses to
 * the nested Mutable and Immutable, which differ only in isMutable. Mutable matches accept set and
 * can be frozen with toImmutable. equals and hashCode look at the elements alone, so both forms of
 * the same pair are equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPExternalBridge;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPPackage;
import com.garratix.emdw.cpp.transformation.queries.util.CppExternalBridgeInPackageQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppExternalBridgeInPackageMatch extends BasePatternMatch {
  private CPPExternalBridge fCppExternalBridge;
  
  private CPPPackage fCppPackage;
  
  /**
   * One static list serves all instances, and its order defines positions 0 and 1 in toArray and
   * in the matcher.
   */
  private static List<String> parameterNames = makeImmutableList("cppExternalBridge", "cppPackage");
  
  private CppExternalBridgeInPackageMatch(final CPPExternalBridge pCppExternalBridge, final CPPPackage pCppPackage) {
    this.fCppExternalBridge = pCppExternalBridge;
    this.fCppPackage = pCppPackage;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any name other than cppExternalBridge or cppPackage, null included, gives null.
    if ("cppExternalBridge".equals(parameterName)) return this.fCppExternalBridge;
    if ("cppPackage".equals(parameterName)) return this.fCppPackage;
    return null;
  }
  
  public CPPExternalBridge getCppExternalBridge() {
    return this.fCppExternalBridge;
  }
  
  public CPPPackage getCppPackage() {
    return this.fCppPackage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The guard runs before the name is examined, so Immutable instances throw
    // UnsupportedOperationException regardless of the arguments.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppExternalBridge".equals(parameterName) ) {
    	this.fCppExternalBridge = (CPPExternalBridge) newValue;
    	return true;
    }
    if ("cppPackage".equals(parameterName) ) {
    	// Passing something that is not a CPPPackage throws ClassCastException from this cast and
    	// leaves the old package in place.
    	this.fCppPackage = (CPPPackage) newValue;
    	return true;
    }
    // Returning false signals an unknown parameter name, and the match is left as it was.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppExternalBridgeInPackage";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppExternalBridgeInPackageMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Elements are placed in parameterNames order, which the deep-array comparison in equals
    // depends on.
    return new Object[]{fCppExternalBridge, fCppPackage};
  }
  
  @Override
  public CppExternalBridgeInPackageMatch toImmutable() {
    // A mutable match is copied into a new Immutable sharing the same bridge and package
    // references; an immutable match returns itself.
    return isMutable() ? newMatch(fCppExternalBridge, fCppPackage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text of the form "cppExternalBridge"=<bridge>, "cppPackage"=<package>, with each
    // value formatted by the base class.
    result.append("\"cppExternalBridge\"=" + prettyPrintValue(fCppExternalBridge) + ", ");

    result.append("\"cppPackage\"=" + prettyPrintValue(fCppPackage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With a null bridge and a package whose hash is 4, the result is 31 * (31 + 0) + 4 = 965.
    // Since the hash follows the fields, it changes if set alters a mutable match.
    result = prime * result + ((fCppExternalBridge == null) ? 0 : fCppExternalBridge.hashCode());
    result = prime * result + ((fCppPackage == null) ? 0 : fCppPackage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Objects of another class are compared through the IPatternMatch interface: the same
    // specification and deep-equal element arrays make them equal.
    if (!(obj instanceof CppExternalBridgeInPackageMatch)) {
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
    CppExternalBridgeInPackageMatch other = (CppExternalBridgeInPackageMatch) obj;
    // Two nulls count as equal; null against non-null does not.
    if (fCppExternalBridge == null) {if (other.fCppExternalBridge != null) return false;}
    else if (!fCppExternalBridge.equals(other.fCppExternalBridge)) return false;
    if (fCppPackage == null) {if (other.fCppPackage != null) return false;}
    else if (!fCppPackage.equals(other.fCppPackage)) return false;
    return true;
  }
  
  @Override
  public CppExternalBridgeInPackageQuerySpecification specification() {
    try {
    	return CppExternalBridgeInPackageQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// Rethrown as IllegalStateException so neither this method nor equals has to declare the
    	// checked exception.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppExternalBridgeInPackageMatch newEmptyMatch() {
    // Creates a mutable match with both elements null, meant to be filled through set.
    return new Mutable(null, null);
  }
  
  public static CppExternalBridgeInPackageMatch newMutableMatch(final CPPExternalBridge pCppExternalBridge, final CPPPackage pCppPackage) {
    return new Mutable(pCppExternalBridge, pCppPackage);
  }
  
  public static CppExternalBridgeInPackageMatch newMatch(final CPPExternalBridge pCppExternalBridge, final CPPPackage pCppPackage) {
    return new Immutable(pCppExternalBridge, pCppPackage);
  }
  
  private static final class Mutable extends CppExternalBridgeInPackageMatch {
    Mutable(final CPPExternalBridge pCppExternalBridge, final CPPPackage pCppPackage) {
      super(pCppExternalBridge, pCppPackage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppExternalBridgeInPackageMatch {
    Immutable(final CPPExternalBridge pCppExternalBridge, final CPPPackage pCppPackage) {
      super(pCppExternalBridge, pCppPackage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
