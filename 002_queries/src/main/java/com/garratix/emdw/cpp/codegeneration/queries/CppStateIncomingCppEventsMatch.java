/*
 * Holds one result of the incoming-events pattern: a state paired with an event, in that fixed
 * order. Three factories choose between a Mutable subclass, whose fields set can overwrite, and an
 * Immutable subclass, where set throws. toImmutable freezes a mutable match by copying it. Access
 * by name (get, set) and by position (toArray) both follow the order in parameterNames. Equality
 * and hashing compare only the two fields, so a mutable match and an immutable match holding the
 * same pair are equal.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppStateIncomingCppEventsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppStateIncomingCppEventsMatch extends BasePatternMatch {
  private CPPState fCppState;
  
  private CPPEvent fCppEvent;
  
  /**
   * This unmodifiable list is shared by all instances. Its order fixes each value's position in
   * toArray and in the matcher's slot constants.
   */
  private static List<String> parameterNames = makeImmutableList("cppState", "cppEvent");
  
  private CppStateIncomingCppEventsMatch(final CPPState pCppState, final CPPEvent pCppEvent) {
    this.fCppState = pCppState;
    this.fCppEvent = pCppEvent;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name, including null, returns null rather than failing. A null result can
    // therefore mean either an unset field or a wrong name.
    if ("cppState".equals(parameterName)) return this.fCppState;
    if ("cppEvent".equals(parameterName)) return this.fCppEvent;
    return null;
  }
  
  public CPPState getCppState() {
    return this.fCppState;
  }
  
  public CPPEvent getCppEvent() {
    return this.fCppEvent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check comes before the name check, so an immutable match throws even for an
    // unknown name. A newValue of the wrong type causes a ClassCastException, and a return of
    // false means no parameter has that name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppState".equals(parameterName) ) {
    	this.fCppState = (CPPState) newValue;
    	return true;
    }
    if ("cppEvent".equals(parameterName) ) {
    	this.fCppEvent = (CPPEvent) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppStateIncomingCppEvents";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppStateIncomingCppEventsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppState, fCppEvent};
  }
  
  @Override
  public CppStateIncomingCppEventsMatch toImmutable() {
    // A mutable match is copied into a new immutable one, so later set calls on the original do
    // not affect the copy. An immutable match returns itself.
    return isMutable() ? newMatch(fCppState, fCppEvent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppState\"=" + prettyPrintValue(fCppState) + ", ");

    result.append("\"cppEvent\"=" + prettyPrintValue(fCppEvent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Null fields count as 0. With both fields null the result is 31*(31*1+0)+0 = 961. Because set
    // changes the fields, a mutable match altered while stored in a hash set or map is no longer
    // found under its old hash.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppState == null) ? 0 : fCppState.hashCode());
    result = prime * result + ((fCppEvent == null) ? 0 : fCppEvent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class can still be equal if it is a pattern match with an equal
    // specification and a deep-equal value array.
    if (!(obj instanceof CppStateIncomingCppEventsMatch)) {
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
    CppStateIncomingCppEventsMatch other = (CppStateIncomingCppEventsMatch) obj;
    if (fCppState == null) {if (other.fCppState != null) return false;}
    else if (!fCppState.equals(other.fCppState)) return false;
    if (fCppEvent == null) {if (other.fCppEvent != null) return false;}
    else if (!fCppEvent.equals(other.fCppEvent)) return false;
    return true;
  }
  
  @Override
  public CppStateIncomingCppEventsQuerySpecification specification() {
    // instance() can throw the checked IncQueryException, which is rethrown as an
    // IllegalStateException so that callers such as equals need not declare it.
    try {
    	return CppStateIncomingCppEventsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start as null. The match is mutable so the fields can be filled in later through
   * set.
   */
  public static CppStateIncomingCppEventsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppStateIncomingCppEventsMatch newMutableMatch(final CPPState pCppState, final CPPEvent pCppEvent) {
    return new Mutable(pCppState, pCppEvent);
  }
  
  public static CppStateIncomingCppEventsMatch newMatch(final CPPState pCppState, final CPPEvent pCppEvent) {
    return new Immutable(pCppState, pCppEvent);
  }
  
  private static final class Mutable extends CppStateIncomingCppEventsMatch {
    Mutable(final CPPState pCppState, final CPPEvent pCppEvent) {
      super(pCppState, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppStateIncomingCppEventsMatch {
    Immutable(final CPPState pCppState, final CPPEvent pCppEvent) {
      super(pCppState, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
