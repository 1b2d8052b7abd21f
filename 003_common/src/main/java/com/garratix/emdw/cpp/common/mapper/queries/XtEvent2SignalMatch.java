/*
 * Holds one result of the xtEvent2Signal pattern, which pairs a UML Element (umlSignal) with an
 * XTEvent (xtEvent). The static factories choose a Mutable or an Immutable private subclass, and
 * the only difference between them is isMutable. set checks that flag before changing a field, and
 * toImmutable checks it to decide whether a copy is needed. The values are reachable by typed
 * getter, by name through get and set, or by position through toArray, which follows the
 * umlSignal-then-xtEvent order of parameterNames. equals and hashCode depend only on these two
 * values.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.XtEvent2SignalQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEvent;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class XtEvent2SignalMatch extends BasePatternMatch {
  private Element fUmlSignal;
  
  private XTEvent fXtEvent;
  
  /**
   * The parameter order is umlSignal at index 0 and xtEvent at index 1. toArray and the matcher's
   * POSITION constants use the same layout.
   */
  private static List<String> parameterNames = makeImmutableList("umlSignal", "xtEvent");
  
  /**
   * Callable only by the nested subclasses. Null arguments are kept as they are, and newEmptyMatch
   * passes two of them.
   */
  private XtEvent2SignalMatch(final Element pUmlSignal, final XTEvent pXtEvent) {
    this.fUmlSignal = pUmlSignal;
    this.fXtEvent = pXtEvent;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any name other than the two known ones, including null, returns null instead of raising an
    // error.
    if ("umlSignal".equals(parameterName)) return this.fUmlSignal;
    if ("xtEvent".equals(parameterName)) return this.fXtEvent;
    return null;
  }
  
  public Element getUmlSignal() {
    return this.fUmlSignal;
  }
  
  public XTEvent getXtEvent() {
    return this.fXtEvent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw here before the name is even examined, so an unknown name does not
    // reach the return false below.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("umlSignal".equals(parameterName) ) {
    	// A non-Element value causes a ClassCastException, while null passes the cast and empties
    	// the field.
    	this.fUmlSignal = (Element) newValue;
    	return true;
    }
    if ("xtEvent".equals(parameterName) ) {
    	this.fXtEvent = (XTEvent) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.xtEvent2Signal";
  }
  
  @Override
  public List<String> parameterNames() {
    return XtEvent2SignalMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fUmlSignal, fXtEvent};
  }
  
  @Override
  public XtEvent2SignalMatch toImmutable() {
    // Copies a mutable match into a new Immutable with the same references; an immutable match is
    // returned unchanged.
    return isMutable() ? newMatch(fUmlSignal, fXtEvent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"umlSignal\"=" + prettyPrintValue(fUmlSignal) + ", ");

    result.append("\"xtEvent\"=" + prettyPrintValue(fXtEvent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null field adds 0. For example, if both are null the result is 31*(31*1+0)+0 = 961.
    result = prime * result + ((fUmlSignal == null) ? 0 : fUmlSignal.hashCode());
    result = prime * result + ((fXtEvent == null) ? 0 : fXtEvent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of another class counts as equal only if its query specification is equal and its
    // toArray values match position by position.
    if (!(obj instanceof XtEvent2SignalMatch)) {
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
    // Same class: the two fields are compared in turn, with null equal only to null. Whether
    // either match is mutable is ignored.
    XtEvent2SignalMatch other = (XtEvent2SignalMatch) obj;
    if (fUmlSignal == null) {if (other.fUmlSignal != null) return false;}
    else if (!fUmlSignal.equals(other.fUmlSignal)) return false;
    if (fXtEvent == null) {if (other.fXtEvent != null) return false;}
    else if (!fXtEvent.equals(other.fXtEvent)) return false;
    return true;
  }
  
  @Override
  public XtEvent2SignalQuerySpecification specification() {
    // The checked IncQueryException that instance() can raise becomes an IllegalStateException,
    // since this override declares none.
    try {
    	return XtEvent2SignalQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Returns a Mutable match with both fields null, ready to be filled through set.
   */
  public static XtEvent2SignalMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static XtEvent2SignalMatch newMutableMatch(final Element pUmlSignal, final XTEvent pXtEvent) {
    return new Mutable(pUmlSignal, pXtEvent);
  }
  
  public static XtEvent2SignalMatch newMatch(final Element pUmlSignal, final XTEvent pXtEvent) {
    return new Immutable(pUmlSignal, pXtEvent);
  }
  
  private static final class Mutable extends XtEvent2SignalMatch {
    Mutable(final Element pUmlSignal, final XTEvent pXtEvent) {
      super(pUmlSignal, pXtEvent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends XtEvent2SignalMatch {
    Immutable(final Element pUmlSignal, final XTEvent pXtEvent) {
      super(pUmlSignal, pXtEvent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
