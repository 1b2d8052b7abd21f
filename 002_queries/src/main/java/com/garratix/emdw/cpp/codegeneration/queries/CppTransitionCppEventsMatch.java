/*
 * Holds one result of the cppTransitionCppEvents query: a CPPTransition paired with a CPPEvent.
 * The abstract class keeps the two values and implements name-based access, printing, hashing and
 * equality. The private Mutable and Immutable subclasses only decide whether set may change those
 * values. Instances come from the static factories, and the private constructor keeps out any
 * other subclass. The parameter name list, toArray and the matcher's position constants all use
 * the same order: transition, then event.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPTransition;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppTransitionCppEventsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppTransitionCppEventsMatch extends BasePatternMatch {
  private CPPTransition fCppTransition;
  
  private CPPEvent fCppEvent;
  
  /**
   * Shared immutable list of names. get and set recognise exactly these two strings; any other
   * name makes get return null and set return false.
   */
  private static List<String> parameterNames = makeImmutableList("cppTransition", "cppEvent");
  
  private CppTransitionCppEventsMatch(final CPPTransition pCppTransition, final CPPEvent pCppEvent) {
    this.fCppTransition = pCppTransition;
    this.fCppEvent = pCppEvent;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppTransition".equals(parameterName)) return this.fCppTransition;
    if ("cppEvent".equals(parameterName)) return this.fCppEvent;
    return null;
  }
  
  public CPPTransition getCppTransition() {
    return this.fCppTransition;
  }
  
  public CPPEvent getCppEvent() {
    return this.fCppEvent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches reject every set call, even one naming an unknown parameter, because this
    // check comes first. A value of the wrong type fails at the cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppTransition".equals(parameterName) ) {
    	this.fCppTransition = (CPPTransition) newValue;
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
    return "com.garratix.emdw.cpp.codegeneration.queries.cppTransitionCppEvents";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppTransitionCppEventsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppTransition, fCppEvent};
  }
  
  @Override
  public CppTransitionCppEventsMatch toImmutable() {
    // A mutable match is copied into a new immutable one that holds the same two references. An
    // immutable match is returned as it is.
    return isMutable() ? newMatch(fCppTransition, fCppEvent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Output looks like "cppTransition"=<value>, "cppEvent"=<value>, with only the first entry
    // followed by a separator.
    result.append("\"cppTransition\"=" + prettyPrintValue(fCppTransition) + ", ");

    result.append("\"cppEvent\"=" + prettyPrintValue(fCppEvent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Combines the two field hashes with factor 31 and counts null as 0. With both fields null the
    // result is 31 * (31 * 1 + 0) + 0 = 961. Because set changes fields, the hash of a mutable
    // match changes after set.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppTransition == null) ? 0 : fCppTransition.hashCode());
    result = prime * result + ((fCppEvent == null) ? 0 : fCppEvent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class is equal only when it is a pattern match of the same query
    // specification and its value array is deeply equal. Within this class the fields are compared
    // one by one, null-safely. Mutability is not compared, so a mutable match and an immutable
    // match with the same values are equal.
    if (!(obj instanceof CppTransitionCppEventsMatch)) {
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
    CppTransitionCppEventsMatch other = (CppTransitionCppEventsMatch) obj;
    if (fCppTransition == null) {if (other.fCppTransition != null) return false;}
    else if (!fCppTransition.equals(other.fCppTransition)) return false;
    if (fCppEvent == null) {if (other.fCppEvent != null) return false;}
    else if (!fCppEvent.equals(other.fCppEvent)) return false;
    return true;
  }
  
  @Override
  public CppTransitionCppEventsQuerySpecification specification() {
    // A failure to obtain the specification is rethrown unchecked as IllegalStateException,
    // because this override cannot declare IncQueryException.
    try {
    	return CppTransitionCppEventsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with both values null. Fill it in through set.
   */
  public static CppTransitionCppEventsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppTransitionCppEventsMatch newMutableMatch(final CPPTransition pCppTransition, final CPPEvent pCppEvent) {
    return new Mutable(pCppTransition, pCppEvent);
  }
  
  public static CppTransitionCppEventsMatch newMatch(final CPPTransition pCppTransition, final CPPEvent pCppEvent) {
    return new Immutable(pCppTransition, pCppEvent);
  }
  
  private static final class Mutable extends CppTransitionCppEventsMatch {
    Mutable(final CPPTransition pCppTransition, final CPPEvent pCppEvent) {
      super(pCppTransition, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppTransitionCppEventsMatch {
    Immutable(final CPPTransition pCppTransition, final CPPEvent pCppEvent) {
      super(pCppTransition, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
