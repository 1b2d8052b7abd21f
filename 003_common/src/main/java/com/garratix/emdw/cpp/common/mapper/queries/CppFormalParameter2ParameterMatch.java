/*
 * Holds one result of the cppFormalParameter2Parameter pattern, which pairs a Parameter with a
 * CPPFormalParameter. The IncQuery runtime reads the values by name or by position, and callers
 * can use the typed getters. Instances exist only as the nested Mutable or Immutable forms built
 * by the static factories. set changes a field only on the mutable form, and toImmutable freezes a
 * copy. The parameter order commonParameter then cppFormalParameter is shared by parameterNames,
 * toArray, hashCode and the matcher's slot constants.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPFormalParameter;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppFormalParameter2ParameterQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;

@SuppressWarnings("all")
public abstract class CppFormalParameter2ParameterMatch extends BasePatternMatch {
  private Parameter fCommonParameter;
  
  private CPPFormalParameter fCppFormalParameter;
  
  /**
   * The index order of these names must match toArray, because names and values are paired by
   * position.
   */
  private static List<String> parameterNames = makeImmutableList("commonParameter", "cppFormalParameter");
  
  /**
   * The constructor is private, so Mutable and Immutable are the only possible subclasses.
   */
  private CppFormalParameter2ParameterMatch(final Parameter pCommonParameter, final CPPFormalParameter pCppFormalParameter) {
    this.fCommonParameter = pCommonParameter;
    this.fCppFormalParameter = pCppFormalParameter;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("commonParameter".equals(parameterName)) return this.fCommonParameter;
    if ("cppFormalParameter".equals(parameterName)) return this.fCppFormalParameter;
    // Returns null for an unrecognised name, and also for a recognised but unbound parameter.
    return null;
  }
  
  public Parameter getCommonParameter() {
    return this.fCommonParameter;
  }
  
  public CPPFormalParameter getCppFormalParameter() {
    return this.fCppFormalParameter;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw on every call, before the name is even checked.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("commonParameter".equals(parameterName) ) {
    	// A value of the wrong type makes this cast throw ClassCastException, leaving the match
    	// unchanged.
    	this.fCommonParameter = (Parameter) newValue;
    	return true;
    }
    if ("cppFormalParameter".equals(parameterName) ) {
    	this.fCppFormalParameter = (CPPFormalParameter) newValue;
    	return true;
    }
    // An unknown name leaves both fields untouched and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.cppFormalParameter2Parameter";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppFormalParameter2ParameterMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCommonParameter, fCppFormalParameter};
  }
  
  @Override
  public CppFormalParameter2ParameterMatch toImmutable() {
    // Copying the mutable case means later set calls cannot reach the returned match.
    return isMutable() ? newMatch(fCommonParameter, fCppFormalParameter) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Example output: "commonParameter"=X, "cppFormalParameter"=Y, where each value is formatted
    // by prettyPrintValue.
    result.append("\"commonParameter\"=" + prettyPrintValue(fCommonParameter) + ", ");

    result.append("\"cppFormalParameter\"=" + prettyPrintValue(fCppFormalParameter) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // If both fields are null, this gives 31 * (31 + 0) + 0 = 961. Two matches with equal fields
    // hash alike whether they are mutable or not.
    result = prime * result + ((fCommonParameter == null) ? 0 : fCommonParameter.hashCode());
    result = prime * result + ((fCppFormalParameter == null) ? 0 : fCppFormalParameter.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Any other IPatternMatch counts as equal when its specification matches and its toArray
    // values are deeply equal in order.
    if (!(obj instanceof CppFormalParameter2ParameterMatch)) {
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
    CppFormalParameter2ParameterMatch other = (CppFormalParameter2ParameterMatch) obj;
    if (fCommonParameter == null) {if (other.fCommonParameter != null) return false;}
    else if (!fCommonParameter.equals(other.fCommonParameter)) return false;
    if (fCppFormalParameter == null) {if (other.fCppFormalParameter != null) return false;}
    else if (!fCppFormalParameter.equals(other.fCppFormalParameter)) return false;
    return true;
  }
  
  @Override
  public CppFormalParameter2ParameterQuerySpecification specification() {
    try {
    	// The checked IncQueryException from instance() is rethrown as IllegalStateException,
    	// because this override declares no checked exceptions.
    	return CppFormalParameter2ParameterQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * The result starts with both fields null and is mutable so that set can bind them.
   */
  public static CppFormalParameter2ParameterMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppFormalParameter2ParameterMatch newMutableMatch(final Parameter pCommonParameter, final CPPFormalParameter pCppFormalParameter) {
    return new Mutable(pCommonParameter, pCppFormalParameter);
  }
  
  public static CppFormalParameter2ParameterMatch newMatch(final Parameter pCommonParameter, final CPPFormalParameter pCppFormalParameter) {
    return new Immutable(pCommonParameter, pCppFormalParameter);
  }
  
  private static final class Mutable extends CppFormalParameter2ParameterMatch {
    Mutable(final Parameter pCommonParameter, final CPPFormalParameter pCppFormalParameter) {
      super(pCommonParameter, pCppFormalParameter);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppFormalParameter2ParameterMatch {
    Immutable(final Parameter pCommonParameter, final CPPFormalParameter pCppFormalParameter) {
      super(pCommonParameter, pCppFormalParameter);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
