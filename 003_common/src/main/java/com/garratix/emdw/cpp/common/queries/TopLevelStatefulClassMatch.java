/*
 * Holds one result of a single-parameter pattern over C++ classes. The class can be read by name,
 * by position through toArray, or through getCppClass. The private constructor limits instances to
 * the nested Mutable and Immutable classes made by the static factories, and isMutable decides
 * whether set is allowed. equals and hashCode depend only on the held class, so mutable and
 * immutable matches holding the same class are equal.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.common.queries.util.TopLevelStatefulClassQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class TopLevelStatefulClassMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  /**
   * This single name must stay in step with the one-element array from toArray and with position 0
   * in the matcher.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass");
  
  private TopLevelStatefulClassMatch(final CPPClass pCppClass) {
    this.fCppClass = pCppClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.queries.topLevelStatefulClass";
  }
  
  @Override
  public List<String> parameterNames() {
    return TopLevelStatefulClassMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass};
  }
  
  @Override
  public TopLevelStatefulClassMatch toImmutable() {
    return isMutable() ? newMatch(fCppClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof TopLevelStatefulClassMatch)) {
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
    TopLevelStatefulClassMatch other = (TopLevelStatefulClassMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    return true;
  }
  
  @Override
  public TopLevelStatefulClassQuerySpecification specification() {
    try {
    	return TopLevelStatefulClassQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with a null class and is mutable, so set can fill it in before it is used as a partial
   * match.
   */
  public static TopLevelStatefulClassMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static TopLevelStatefulClassMatch newMutableMatch(final CPPClass pCppClass) {
    return new Mutable(pCppClass);
  }
  
  public static TopLevelStatefulClassMatch newMatch(final CPPClass pCppClass) {
    return new Immutable(pCppClass);
  }
  
  private static final class Mutable extends TopLevelStatefulClassMatch {
    Mutable(final CPPClass pCppClass) {
      super(pCppClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends TopLevelStatefulClassMatch {
    Immutable(final CPPClass pCppClass) {
      super(pCppClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
