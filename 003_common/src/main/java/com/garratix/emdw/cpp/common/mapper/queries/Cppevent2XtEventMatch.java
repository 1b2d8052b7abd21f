/*
 * Holds one result of a query that pairs an XTEvent with a CPPEvent, as a two-slot record that can
 * be read by name or by position. The constructor is private, so instances come only from the
 * static factories, which pick the Mutable or Immutable nested subclass. get, set, toArray and
 * parameterNames all keep the same order, xtEvent first and then cppEvent, and the matcher's
 * position constants rely on that order. set works only on a Mutable, and toImmutable turns one
 * into a frozen copy.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.garratix.emdw.cpp.common.mapper.queries.util.Cppevent2XtEventQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEvent;

@SuppressWarnings("all")
public abstract class Cppevent2XtEventMatch extends BasePatternMatch {
  private XTEvent fXtEvent;
  
  private CPPEvent fCppEvent;
  
  /**
   * Shared by every instance and returned as is by parameterNames; the order here fixes the order
   * of toArray and of the positional slots.
   */
  private static List<String> parameterNames = makeImmutableList("xtEvent", "cppEvent");
  
  private Cppevent2XtEventMatch(final XTEvent pXtEvent, final CPPEvent pCppEvent) {
    this.fXtEvent = pXtEvent;
    this.fCppEvent = pCppEvent;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Lookup is by exact, case-sensitive name. Any other name, including null, gives null, which
    // looks the same as a slot that holds null.
    if ("xtEvent".equals(parameterName)) return this.fXtEvent;
    if ("cppEvent".equals(parameterName)) return this.fCppEvent;
    return null;
  }
  
  public XTEvent getXtEvent() {
    return this.fXtEvent;
  }
  
  public CPPEvent getCppEvent() {
    return this.fCppEvent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check runs before the name check, so an Immutable throws even for an unknown
    // name. A value of the wrong type throws ClassCastException from the cast instead of returning
    // false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtEvent".equals(parameterName) ) {
    	this.fXtEvent = (XTEvent) newValue;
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
    return "com.garratix.emdw.cpp.common.mapper.queries.cppevent2XtEvent";
  }
  
  @Override
  public List<String> parameterNames() {
    return Cppevent2XtEventMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtEvent, fCppEvent};
  }
  
  @Override
  public Cppevent2XtEventMatch toImmutable() {
    // A Mutable yields a new Immutable holding the same two references, so later set calls on the
    // Mutable do not reach the copy; an Immutable returns itself.
    return isMutable() ? newMatch(fXtEvent, fCppEvent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtEvent\"=" + prettyPrintValue(fXtEvent) + ", ");

    result.append("\"cppEvent\"=" + prettyPrintValue(fCppEvent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Worked example: with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961. Null slots
    // count as 0, so they never throw.
    result = prime * result + ((fXtEvent == null) ? 0 : fXtEvent.hashCode());
    result = prime * result + ((fCppEvent == null) ? 0 : fCppEvent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof Cppevent2XtEventMatch)) {
    	if (obj == null) {
    		return false;
    	}
    	// A match of another type can still be equal when it reports the same query specification
    	// and holds deeply equal values in the same order.
    	if (!(obj instanceof IPatternMatch)) {
    		return false;
    	}
    	IPatternMatch otherSig  = (IPatternMatch) obj;
    	if (!specification().equals(otherSig.specification()))
    		return false;
    	return Arrays.deepEquals(toArray(), otherSig.toArray());
    }
    // Both nested subclasses reach this branch, so a Mutable and an Immutable with equal fields
    // compare equal.
    Cppevent2XtEventMatch other = (Cppevent2XtEventMatch) obj;
    if (fXtEvent == null) {if (other.fXtEvent != null) return false;}
    else if (!fXtEvent.equals(other.fXtEvent)) return false;
    if (fCppEvent == null) {if (other.fCppEvent != null) return false;}
    else if (!fCppEvent.equals(other.fCppEvent)) return false;
    return true;
  }
  
  @Override
  public Cppevent2XtEventQuerySpecification specification() {
    try {
    	return Cppevent2XtEventQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static Cppevent2XtEventMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static Cppevent2XtEventMatch newMutableMatch(final XTEvent pXtEvent, final CPPEvent pCppEvent) {
    return new Mutable(pXtEvent, pCppEvent);
  }
  
  public static Cppevent2XtEventMatch newMatch(final XTEvent pXtEvent, final CPPEvent pCppEvent) {
    return new Immutable(pXtEvent, pCppEvent);
  }
  
  private static final class Mutable extends Cppevent2XtEventMatch {
    Mutable(final XTEvent pXtEvent, final CPPEvent pCppEvent) {
      super(pXtEvent, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends Cppevent2XtEventMatch {
    Immutable(final XTEvent pXtEvent, final CPPEvent pCppEvent) {
      super(pXtEvent, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
