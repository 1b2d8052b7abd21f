/*
 * Holds one result of the cppEventInQualifiedNamedElement pattern, pairing a C++ event with a
 * qualified named element held as its container. The two values are reachable by name through get,
 * in fixed order through toArray, or through the typed getters. The private constructor limits the
 * class to the nested Mutable and Immutable kinds, made through newEmptyMatch, newMutableMatch and
 * newMatch. Only a mutable match accepts set, and toImmutable freezes it. Equality and hashing
 * depend only on the two field values.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppEventInQualifiedNamedElementQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppEventInQualifiedNamedElementMatch extends BasePatternMatch {
  private CPPEvent fCppEvent;
  
  private CPPQualifiedNamedElement fContainer;
  
  /**
   * Shared by all instances. Its order, cppEvent then container, matches toArray and the matcher's
   * POSITION constants.
   */
  private static List<String> parameterNames = makeImmutableList("cppEvent", "container");
  
  private CppEventInQualifiedNamedElementMatch(final CPPEvent pCppEvent, final CPPQualifiedNamedElement pContainer) {
    this.fCppEvent = pCppEvent;
    this.fContainer = pContainer;
  }
  
  @Override
  public Object get(final String parameterName) {
    // A name other than the two parameter names, including null, gives null.
    if ("cppEvent".equals(parameterName)) return this.fCppEvent;
    if ("container".equals(parameterName)) return this.fContainer;
    return null;
  }
  
  public CPPEvent getCppEvent() {
    return this.fCppEvent;
  }
  
  public CPPQualifiedNamedElement getContainer() {
    return this.fContainer;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match throws for every name. On a mutable match an unknown name returns false,
    // and a value of the wrong type throws ClassCastException at the cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppEvent".equals(parameterName) ) {
    	this.fCppEvent = (CPPEvent) newValue;
    	return true;
    }
    if ("container".equals(parameterName) ) {
    	this.fContainer = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppEventInQualifiedNamedElement";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppEventInQualifiedNamedElementMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppEvent, fContainer};
  }
  
  @Override
  public CppEventInQualifiedNamedElementMatch toImmutable() {
    // A mutable match is copied into a new immutable one that holds the same two references. An
    // immutable match returns itself.
    return isMutable() ? newMatch(fCppEvent, fContainer) : this;
  }
  
  @Override
  public String prettyPrint() {
    // Produces "cppEvent"=…, "container"=…, with each value formatted by prettyPrintValue.
    StringBuilder result = new StringBuilder();
    result.append("\"cppEvent\"=" + prettyPrintValue(fCppEvent) + ", ");

    result.append("\"container\"=" + prettyPrintValue(fContainer) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds the two fields with multiplier 31, null counting as 0. With both fields null the
    // result is 31*(31*1) = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppEvent == null) ? 0 : fCppEvent.hashCode());
    result = prime * result + ((fContainer == null) ? 0 : fContainer.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class still counts as equal when it has an equal specification and a
    // deep-equal toArray.
    if (!(obj instanceof CppEventInQualifiedNamedElementMatch)) {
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
    CppEventInQualifiedNamedElementMatch other = (CppEventInQualifiedNamedElementMatch) obj;
    // Matches of this class are compared field by field, and two nulls count as equal.
    if (fCppEvent == null) {if (other.fCppEvent != null) return false;}
    else if (!fCppEvent.equals(other.fCppEvent)) return false;
    if (fContainer == null) {if (other.fContainer != null) return false;}
    else if (!fContainer.equals(other.fContainer)) return false;
    return true;
  }
  
  @Override
  public CppEventInQualifiedNamedElementQuerySpecification specification() {
    try {
    	// The checked exception is rethrown as IllegalStateException, so equals can fail with it
    	// too.
    	return CppEventInQualifiedNamedElementQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppEventInQualifiedNamedElementMatch newEmptyMatch() {
    // Both fields start null, to be set later on this mutable match.
    return new Mutable(null, null);
  }
  
  public static CppEventInQualifiedNamedElementMatch newMutableMatch(final CPPEvent pCppEvent, final CPPQualifiedNamedElement pContainer) {
    return new Mutable(pCppEvent, pContainer);
  }
  
  public static CppEventInQualifiedNamedElementMatch newMatch(final CPPEvent pCppEvent, final CPPQualifiedNamedElement pContainer) {
    return new Immutable(pCppEvent, pContainer);
  }
  
  /**
   * This is the only kind whose set calls succeed. It is created through newMutableMatch and
   * newEmptyMatch.
   */
  private static final class Mutable extends CppEventInQualifiedNamedElementMatch {
    Mutable(final CPPEvent pCppEvent, final CPPQualifiedNamedElement pContainer) {
      super(pCppEvent, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppEventInQualifiedNamedElementMatch {
    Immutable(final CPPEvent pCppEvent, final CPPQualifiedNamedElement pContainer) {
      super(pCppEvent, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
