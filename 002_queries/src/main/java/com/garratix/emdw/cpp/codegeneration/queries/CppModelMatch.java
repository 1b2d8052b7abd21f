/*
 * Holds one result of the cppModel pattern, a single CPPModel bound to the parameter cppModel. It
 * exposes a typed getter and the name-keyed get, set and toArray that the IncQuery runtime relies
 * on. The static factories choose the Mutable or Immutable nested subclass, and because the
 * constructor is private no other subclass can be made.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPModel;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppModelQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppModelMatch extends BasePatternMatch {
  private CPPModel fCppModel;
  
  /**
   * The single name lines up with index 0 of toArray.
   */
  private static List<String> parameterNames = makeImmutableList("cppModel");
  
  private CppModelMatch(final CPPModel pCppModel) {
    this.fCppModel = pCppModel;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name, null included, returns null.
    if ("cppModel".equals(parameterName)) return this.fCppModel;
    return null;
  }
  
  public CPPModel getCppModel() {
    return this.fCppModel;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Every call on an Immutable match throws before the name is checked.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppModel".equals(parameterName) ) {
    	// The cast throws ClassCastException for a value that is not a CPPModel; null is accepted.
    	this.fCppModel = (CPPModel) newValue;
    	return true;
    }
    // An unknown name leaves the field unchanged and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppModel";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppModelMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppModel};
  }
  
  @Override
  public CppModelMatch toImmutable() {
    // A mutable match is copied into a new Immutable match that shares the same model reference;
    // an immutable one is returned as it is.
    return isMutable() ? newMatch(fCppModel) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppModel\"=" + prettyPrintValue(fCppModel) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // The hash is 31 plus the model's hash, or 31 when the model is null.
    result = prime * result + ((fCppModel == null) ? 0 : fCppModel.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A different IPatternMatch class is equal only with the same specification and a deeply equal
    // array.
    if (!(obj instanceof CppModelMatch)) {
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
    // Mutability is ignored, so Mutable and Immutable matches of the same model are equal.
    CppModelMatch other = (CppModelMatch) obj;
    if (fCppModel == null) {if (other.fCppModel != null) return false;}
    else if (!fCppModel.equals(other.fCppModel)) return false;
    return true;
  }
  
  @Override
  public CppModelQuerySpecification specification() {
    try {
    	// The checked IncQueryException is rethrown unchecked as IllegalStateException.
    	return CppModelQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * The result is a mutable match whose model is null until set is called.
   */
  public static CppModelMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static CppModelMatch newMutableMatch(final CPPModel pCppModel) {
    return new Mutable(pCppModel);
  }
  
  public static CppModelMatch newMatch(final CPPModel pCppModel) {
    return new Immutable(pCppModel);
  }
  
  /**
   * Only isMutable differs between the two nested subclasses, and set and toImmutable depend on
   * it.
   */
  private static final class Mutable extends CppModelMatch {
    Mutable(final CPPModel pCppModel) {
      super(pCppModel);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppModelMatch {
    Immutable(final CPPModel pCppModel) {
      super(pCppModel);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
