/*
 * Holds one result of the outgoing-events pattern: a state and an event, in that order. Three
 * factories choose the subclass: Mutable lets set overwrite the fields, and Immutable makes set
 * throw. toImmutable freezes a mutable match by copying it. Lookup by name and by position both
 * follow parameterNames. equals and hashCode use only the two fields, so the mutable and immutable
 * forms of one pair are equal and hash alike.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppStateOutgoingCppEventsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppStateOutgoingCppEventsMatch extends BasePatternMatch {
  private CPPState fCppState;
  
  private CPPEvent fCppEvent;
  
  /**
   * This list is shared and unmodifiable. Its order fixes where each value sits in toArray and in
   * the matcher's slot constants.
   */
  private static List<String> parameterNames = makeImmutableList("cppState", "cppEvent");
  
  private CppStateOutgoingCppEventsMatch(final CPPState pCppState, final CPPEvent pCppEvent) {
    this.fCppState = pCppState;
    this.fCppEvent = pCppEvent;
  }
  
  @Override
  public Object get(final String parameterName) {
    // A name outside the two parameters, or null, returns null. That is indistinguishable from a
    // parameter whose field is still null.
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
    // The mutability check runs first, so an immutable match throws even for an unknown name. A
    // value of the wrong type fails its cast with ClassCastException, and a return of false means
    // the name matched no parameter.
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
    return "com.garratix.emdw.cpp.codegeneration.queries.cppStateOutgoingCppEvents";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppStateOutgoingCppEventsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppState, fCppEvent};
  }
  
  @Override
  public CppStateOutgoingCppEventsMatch toImmutable() {
    // A mutable match is copied so that later set calls on it cannot reach the immutable result. A
    // match that is already immutable is returned as is.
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
    // Null fields contribute 0. For example, with both fields null the result is 31*(31*1+0)+0 =
    // 961. A mutable match whose fields change while it sits in a hash-based collection is then
    // filed under a stale hash.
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
    // A non-instance still compares equal when it is a pattern match with an equal specification
    // and a deep-equal value array.
    if (!(obj instanceof CppStateOutgoingCppEventsMatch)) {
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
    CppStateOutgoingCppEventsMatch other = (CppStateOutgoingCppEventsMatch) obj;
    if (fCppState == null) {if (other.fCppState != null) return false;}
    else if (!fCppState.equals(other.fCppState)) return false;
    if (fCppEvent == null) {if (other.fCppEvent != null) return false;}
    else if (!fCppEvent.equals(other.fCppEvent)) return false;
    return true;
  }
  
  @Override
  public CppStateOutgoingCppEventsQuerySpecification specification() {
    // The checked IncQueryException from instance() is wrapped in an IllegalStateException, so
    // callers of specification, including equals, need not handle it.
    try {
    	return CppStateOutgoingCppEventsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields are null and the match is mutable, so it serves as a blank to fill through set.
   */
  public static CppStateOutgoingCppEventsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppStateOutgoingCppEventsMatch newMutableMatch(final CPPState pCppState, final CPPEvent pCppEvent) {
    return new Mutable(pCppState, pCppEvent);
  }
  
  public static CppStateOutgoingCppEventsMatch newMatch(final CPPState pCppState, final CPPEvent pCppEvent) {
    return new Immutable(pCppState, pCppEvent);
  }
  
  private static final class Mutable extends CppStateOutgoingCppEventsMatch {
    Mutable(final CPPState pCppState, final CPPEvent pCppEvent) {
      super(pCppState, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppStateOutgoingCppEventsMatch {
    Immutable(final CPPState pCppState, final CPPEvent pCppEvent) {
      super(pCppState, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
