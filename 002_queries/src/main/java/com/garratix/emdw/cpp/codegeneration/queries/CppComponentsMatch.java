/*
 * Holds one result of the cppComponents pattern, which pairs an XTComponent with a CPPComponent.
 * The IncQuery runtime accesses the values by parameter name through get, set and toArray, while
 * callers use getXtComponent and getCppComponent. The static factories decide whether the result
 * is a Mutable or Immutable nested subclass, and the private constructor allows no other subclass.
 * The order xtComponent then cppComponent is repeated in parameterNames, toArray, prettyPrint and
 * the matcher's position constants, and all of them have to agree.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppComponentsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public abstract class CppComponentsMatch extends BasePatternMatch {
  private XTComponent fXtComponent;
  
  private CPPComponent fCppComponent;
  
  /**
   * Index 0 is xtComponent and index 1 is cppComponent, matching toArray and the matcher's
   * POSITION constants.
   */
  private static List<String> parameterNames = makeImmutableList("xtComponent", "cppComponent");
  
  private CppComponentsMatch(final XTComponent pXtComponent, final CPPComponent pCppComponent) {
    this.fXtComponent = pXtComponent;
    this.fCppComponent = pCppComponent;
  }
  
  @Override
  public Object get(final String parameterName) {
    // The names are compared case-sensitively, and any other name, including null, yields null.
    if ("xtComponent".equals(parameterName)) return this.fXtComponent;
    if ("cppComponent".equals(parameterName)) return this.fCppComponent;
    return null;
  }
  
  public XTComponent getXtComponent() {
    return this.fXtComponent;
  }
  
  public CPPComponent getCppComponent() {
    return this.fCppComponent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Every write to an Immutable match fails here, whatever name is given.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtComponent".equals(parameterName) ) {
    	// A value of the wrong type throws ClassCastException at this cast; null is accepted.
    	this.fXtComponent = (XTComponent) newValue;
    	return true;
    }
    if ("cppComponent".equals(parameterName) ) {
    	this.fCppComponent = (CPPComponent) newValue;
    	return true;
    }
    // Returning false tells the caller that the name is not a parameter of this pattern.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppComponents";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppComponentsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtComponent, fCppComponent};
  }
  
  @Override
  public CppComponentsMatch toImmutable() {
    // A mutable match is copied into a new Immutable with the same references; an immutable one is
    // returned unchanged, so repeated calls on it cost nothing.
    return isMutable() ? newMatch(fXtComponent, fCppComponent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The output has the form "xtComponent"=..., "cppComponent"=..., and prettyPrintValue formats
    // each value.
    result.append("\"xtComponent\"=" + prettyPrintValue(fXtComponent) + ", ");

    result.append("\"cppComponent\"=" + prettyPrintValue(fCppComponent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // For example, a null xtComponent with a cppComponent hash of 5 gives 31*(31*1+0)+5 = 966.
    // Changing a mutable match through set changes this value.
    result = prime * result + ((fXtComponent == null) ? 0 : fXtComponent.hashCode());
    result = prime * result + ((fCppComponent == null) ? 0 : fCppComponent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A foreign IPatternMatch counts as equal only when it has the same specification and deeply
    // equal toArray contents; null and non-match objects are never equal.
    if (!(obj instanceof CppComponentsMatch)) {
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
    // Mutable and Immutable instances holding the same two values are equal, because only the
    // fields are compared.
    CppComponentsMatch other = (CppComponentsMatch) obj;
    if (fXtComponent == null) {if (other.fXtComponent != null) return false;}
    else if (!fXtComponent.equals(other.fXtComponent)) return false;
    if (fCppComponent == null) {if (other.fCppComponent != null) return false;}
    else if (!fCppComponent.equals(other.fCppComponent)) return false;
    return true;
  }
  
  @Override
  public CppComponentsQuerySpecification specification() {
    try {
    	// The checked IncQueryException from instance() is turned into an IllegalStateException.
    	return CppComponentsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * The result is a mutable match with both parameters null, ready to be filled through set.
   */
  public static CppComponentsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppComponentsMatch newMutableMatch(final XTComponent pXtComponent, final CPPComponent pCppComponent) {
    return new Mutable(pXtComponent, pCppComponent);
  }
  
  public static CppComponentsMatch newMatch(final XTComponent pXtComponent, final CPPComponent pCppComponent) {
    return new Immutable(pXtComponent, pCppComponent);
  }
  
  /**
   * isMutable is the only override, and it is what set and toImmutable check.
   */
  private static final class Mutable extends CppComponentsMatch {
    Mutable(final XTComponent pXtComponent, final CPPComponent pCppComponent) {
      super(pXtComponent, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppComponentsMatch {
    Immutable(final XTComponent pXtComponent, final CPPComponent pCppComponent) {
      super(pXtComponent, pCppComponent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
