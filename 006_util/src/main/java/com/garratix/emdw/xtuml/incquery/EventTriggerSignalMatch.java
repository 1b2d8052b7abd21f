/*
 * Represents one match of the eventTriggerSignal pattern as a pair of an XTEventTrigger and an
 * XTClassEvent. The abstract class holds the two values and provides name-based access, equality,
 * hashing and printing. The nested Mutable and Immutable subclasses decide through isMutable
 * whether set may change them. Instances come from the static factories, and toImmutable freezes a
 * mutable match into a fixed copy.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.EventTriggerSignalQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClassEvent;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEventTrigger;

@SuppressWarnings("all")
public abstract class EventTriggerSignalMatch extends BasePatternMatch {
  /**
   * The fields are not final so that set can replace them on a mutable match. An immutable match
   * keeps its constructor values.
   */
  private XTEventTrigger fTrigger;
  
  private XTClassEvent fSignal;
  
  /**
   * This order is the order toArray, prettyPrint and hashCode use.
   */
  private static List<String> parameterNames = makeImmutableList("trigger", "signal");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend it.
   */
  private EventTriggerSignalMatch(final XTEventTrigger pTrigger, final XTClassEvent pSignal) {
    this.fTrigger = pTrigger;
    this.fSignal = pSignal;
  }
  
  /**
   * Returns null both for an unknown parameter name and for a known parameter whose value is null.
   */
  @Override
  public Object get(final String parameterName) {
    if ("trigger".equals(parameterName)) return this.fTrigger;
    if ("signal".equals(parameterName)) return this.fSignal;
    return null;
  }
  
  public XTEventTrigger getTrigger() {
    return this.fTrigger;
  }
  
  public XTClassEvent getSignal() {
    return this.fSignal;
  }
  
  /**
   * Immutable matches throw UnsupportedOperationException before the name is checked. On a mutable
   * match, set("signal", e) replaces the signal and returns true, an unknown name returns false,
   * and a value of the wrong type fails with ClassCastException.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("trigger".equals(parameterName) ) {
    	this.fTrigger = (XTEventTrigger) newValue;
    	return true;
    }
    if ("signal".equals(parameterName) ) {
    	this.fSignal = (XTClassEvent) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.xtuml.incquery.eventTriggerSignal";
  }
  
  @Override
  public List<String> parameterNames() {
    return EventTriggerSignalMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fTrigger, fSignal};
  }
  
  /**
   * A mutable match is copied into a new immutable one with the same two references. An immutable
   * match is returned as it is.
   */
  @Override
  public EventTriggerSignalMatch toImmutable() {
    return isMutable() ? newMatch(fTrigger, fSignal) : this;
  }
  
  /**
   * Produces text such as "trigger"=T, "signal"=S, with each value formatted by prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"trigger\"=" + prettyPrintValue(fTrigger) + ", ");

    result.append("\"signal\"=" + prettyPrintValue(fSignal) + "");

    return result.toString();
  }
  
  /**
   * Combines the fields with factor 31 in parameter order. With both fields null it gives 31 * (31
   * * 1 + 0) + 0 = 961. A mutable match in a hash-based collection must not be changed through
   * set, since the hash would change.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fTrigger == null) ? 0 : fTrigger.hashCode());
    result = prime * result + ((fSignal == null) ? 0 : fSignal.hashCode());
    return result;
  }
  
  /**
   * Compares fields only, so a mutable and an immutable match with the same values are equal. Any
   * other IPatternMatch is equal only if it has the same specification and the same toArray
   * contents.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof EventTriggerSignalMatch)) {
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
    EventTriggerSignalMatch other = (EventTriggerSignalMatch) obj;
    if (fTrigger == null) {if (other.fTrigger != null) return false;}
    else if (!fTrigger.equals(other.fTrigger)) return false;
    if (fSignal == null) {if (other.fSignal != null) return false;}
    else if (!fSignal.equals(other.fSignal)) return false;
    return true;
  }
  
  /**
   * Turns a failure to obtain the specification into an unchecked IllegalStateException, so
   * callers such as equals need not handle IncQueryException.
   */
  @Override
  public EventTriggerSignalQuerySpecification specification() {
    try {
    	return EventTriggerSignalQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start as null. The result is mutable so they can be filled in with set.
   */
  public static EventTriggerSignalMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static EventTriggerSignalMatch newMutableMatch(final XTEventTrigger pTrigger, final XTClassEvent pSignal) {
    return new Mutable(pTrigger, pSignal);
  }
  
  public static EventTriggerSignalMatch newMatch(final XTEventTrigger pTrigger, final XTClassEvent pSignal) {
    return new Immutable(pTrigger, pSignal);
  }
  
  /**
   * The only subclass for which set is allowed.
   */
  private static final class Mutable extends EventTriggerSignalMatch {
    Mutable(final XTEventTrigger pTrigger, final XTClassEvent pSignal) {
      super(pTrigger, pSignal);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends EventTriggerSignalMatch {
    Immutable(final XTEventTrigger pTrigger, final XTClassEvent pSignal) {
      super(pTrigger, pSignal);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
