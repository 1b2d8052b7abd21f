/*
 * Holds one result of the cppExternalBridgeInComponentSubPackages query, pairing a
 * CPPExternalBridge with a CPPComponent. The parameter names and element types are the same as in
 * CppExternalBridgeInComponentMatch, but patternName and specification point at this query.
 * Because equals checks the specification before comparing elements, matches of the two queries
 * are kept apart. The private constructor limits subclasses to the nested Mutable and Immutable,
 * which the static factories choose between, and set works only on the mutable one. toImmutable
 * turns a filled-in mutable match into a fixed one.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPExternalBridge;
import com.garratix.emdw.cpp.transformation.queries.util.CppExternalBridgeInComponentSubPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppExternalBridgeInComponentSubPackagesMatch extends BasePatternMatch {
  private CPPExternalBridge fCppExternalBridge;
  
  private CPPComponent fCppComponent;
  
  /**
   * This fixes the positions: cppExternalBridge is element 0 and cppComponent is element 1, both
   * in toArray and in the matcher.
   */
  private static List<String> parameterNames = makeImmutableList("cppExternalBridge", "cppComponent");
  
  private CppExternalBridgeInComponentSubPackagesMatch(final CPPExternalBridge pCppExternalBridge, final CPPComponent pCppComponent) {
    this.fCppExternalBridge = pCppExternalBridge;
    this.fCppComponent = pCppComponent;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Returns null for any name outside the two parameter names rather than throwing.
    if ("cppExternalBridge".equals(parameterName)) return this.fCppExternalBridge;
    if ("cppComponent".equals(parameterName)) return this.fCppComponent;
    return null;
  }
  
  public CPPExternalBridge getCppExternalBridge() {
    return this.fCppExternalBridge;
  }
  
  public CPPComponent getCppComponent() {
    return this.fCppComponent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The check runs before the name is examined, so an Immutable match throws
    // UnsupportedOperationException on every call.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppExternalBridge".equals(parameterName) ) {
    	// The cast throws ClassCastException for a value of another type and leaves the field
    	// unchanged; null is stored as is.
    	this.fCppExternalBridge = (CPPExternalBridge) newValue;
    	return true;
    }
    if ("cppComponent".equals(parameterName) ) {
    	this.fCppComponent = (CPPComponent) newValue;
    	return true;
    }
    // Reached only when the name is neither parameter, and nothing is modified.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppExternalBridgeInComponentSubPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppExternalBridgeInComponentSubPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // A new array is built on every call, in parameterNames order. equals relies on it when
    // comparing with matches of other classes.
    return new Object[]{fCppExternalBridge, fCppComponent};
  }
  
  @Override
  public CppExternalBridgeInComponentSubPackagesMatch toImmutable() {
    // A mutable match yields a fresh Immutable with the same references. An immutable one returns
    // itself, so repeated calls allocate nothing.
    return isMutable() ? newMatch(fCppExternalBridge, fCppComponent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Each value is formatted by the base class's prettyPrintValue, and the pairs are joined with
    // ", ".
    result.append("\"cppExternalBridge\"=" + prettyPrintValue(fCppExternalBridge) + ", ");

    result.append("\"cppComponent\"=" + prettyPrintValue(fCppComponent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Combines the two element hashes with multiplier 31, with null counting as 0. For element
    // hashes 5 and 7 the result is 31 * (31 + 5) + 7 = 1123.
    result = prime * result + ((fCppExternalBridge == null) ? 0 : fCppExternalBridge.hashCode());
    result = prime * result + ((fCppComponent == null) ? 0 : fCppComponent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // When obj is another IPatternMatch, equal specifications plus deep-equal element arrays make
    // it equal, so the concrete class does not matter.
    if (!(obj instanceof CppExternalBridgeInComponentSubPackagesMatch)) {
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
    CppExternalBridgeInComponentSubPackagesMatch other = (CppExternalBridgeInComponentSubPackagesMatch) obj;
    // The same-class comparison checks each element null-safely and ignores whether either match
    // is mutable.
    if (fCppExternalBridge == null) {if (other.fCppExternalBridge != null) return false;}
    else if (!fCppExternalBridge.equals(other.fCppExternalBridge)) return false;
    if (fCppComponent == null) {if (other.fCppComponent != null) return false;}
    else if (!fCppComponent.equals(other.fCppComponent)) return false;
    return true;
  }
  
  @Override
  public CppExternalBridgeInComponentSubPackagesQuerySpecification specification() {
    try {
    	return CppExternalBridgeInComponentSubPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// Turns the checked IncQueryException into an unchecked one so callers such as equals need
    	// no throws clause.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppExternalBridgeInComponentSubPackagesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppExternalBridgeInComponentSubPackagesMatch newMutableMatch(final CPPExternalBridge pCppExternalBridge, final CPPComponent pCppComponent) {
    // Unlike the result of newMatch, this match accepts set calls.
    return new Mutable(pCppExternalBridge, pCppComponent);
  }
  
  public static CppExternalBridgeInComponentSubPackagesMatch newMatch(final CPPExternalBridge pCppExternalBridge, final CPPComponent pCppComponent) {
    return new Immutable(pCppExternalBridge, pCppComponent);
  }
  
  private static final class Mutable extends CppExternalBridgeInComponentSubPackagesMatch {
    Mutable(final CPPExternalBridge pCppExternalBridge, final CPPComponent pCppComponent) {
      super(pCppExternalBridge, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppExternalBridgeInComponentSubPackagesMatch {
    Immutable(final CPPExternalBridge pCppExternalBridge, final CPPComponent pCppComponent) {
      super(pCppExternalBridge, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
