/*
 * Holds one result of the transitionCppEvents pattern, a Transition paired with a CPPEvent, in a
 * Mutable or an Immutable form chosen by the static factories. The matcher builds Immutable
 * matches through newMatch, while newMutableMatch and newEmptyMatch give callers a match they can
 * fill in through set and then freeze with toImmutable. Name lookup, toArray and prettyPrint share
 * one order, transition first and cppEvent second, and that order must stay in step with
 * parameterNames and with the positions the matcher reads from tuples.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.garratix.emdw.cpp.codegeneration.queries.util.TransitionCppEventsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;

@SuppressWarnings("all")
public abstract class TransitionCppEventsMatch extends BasePatternMatch {
  private Transition fTransition;
  
  private CPPEvent fCppEvent;
  
  /**
   * One list shared by all matches of this class; its order is the order that toArray and the
   * matcher's position constants use.
   */
  private static List<String> parameterNames = makeImmutableList("transition", "cppEvent");
  
  /**
   * Private, so instances come only from the two nested subclasses, which the static factories
   * create.
   */
  private TransitionCppEventsMatch(final Transition pTransition, final CPPEvent pCppEvent) {
    this.fTransition = pTransition;
    this.fCppEvent = pCppEvent;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name and a null field both give null, so a null result does not tell the two
    // cases apart.
    if ("transition".equals(parameterName)) return this.fTransition;
    if ("cppEvent".equals(parameterName)) return this.fCppEvent;
    return null;
  }
  
  public Transition getTransition() {
    return this.fTransition;
  }
  
  public CPPEvent getCppEvent() {
    return this.fCppEvent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every set call, even one with an unknown name; on a mutable match
    // an unknown name returns false, and a value of the wrong type fails with ClassCastException
    // at the cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("transition".equals(parameterName) ) {
    	this.fTransition = (Transition) newValue;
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
    return "com.garratix.emdw.cpp.codegeneration.queries.transitionCppEvents";
  }
  
  @Override
  public List<String> parameterNames() {
    return TransitionCppEventsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fTransition, fCppEvent};
  }
  
  @Override
  public TransitionCppEventsMatch toImmutable() {
    // A mutable match is copied into a new Immutable one, so later set calls on the original leave
    // the copy unchanged; an immutable match is returned as is.
    return isMutable() ? newMatch(fTransition, fCppEvent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"transition\"=" + prettyPrintValue(fTransition) + ", ");

    result.append("\"cppEvent\"=" + prettyPrintValue(fCppEvent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds both fields in order with the usual 31 multiplier, a null field counting as 0, so an
    // empty match hashes to 31 * (31 * 1 + 0) + 0 = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fTransition == null) ? 0 : fTransition.hashCode());
    result = prime * result + ((fCppEvent == null) ? 0 : fCppEvent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Mutable and Immutable both pass this instanceof test and are compared field by field below;
    // the fallback covers other IPatternMatch implementations, which count as equal when they
    // share this specification and their arrays are deeply equal.
    if (!(obj instanceof TransitionCppEventsMatch)) {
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
    TransitionCppEventsMatch other = (TransitionCppEventsMatch) obj;
    if (fTransition == null) {if (other.fTransition != null) return false;}
    else if (!fTransition.equals(other.fTransition)) return false;
    if (fCppEvent == null) {if (other.fCppEvent != null) return false;}
    else if (!fCppEvent.equals(other.fCppEvent)) return false;
    return true;
  }
  
  @Override
  public TransitionCppEventsQuerySpecification specification() {
    // instance() declares the checked IncQueryException, which is rethrown unchecked so this
    // method keeps the signature of the base class.
    try {
    	return TransitionCppEventsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static TransitionCppEventsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static TransitionCppEventsMatch newMutableMatch(final Transition pTransition, final CPPEvent pCppEvent) {
    return new Mutable(pTransition, pCppEvent);
  }
  
  public static TransitionCppEventsMatch newMatch(final Transition pTransition, final CPPEvent pCppEvent) {
    return new Immutable(pTransition, pCppEvent);
  }
  
  private static final class Mutable extends TransitionCppEventsMatch {
    Mutable(final Transition pTransition, final CPPEvent pCppEvent) {
      super(pTransition, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends TransitionCppEventsMatch {
    Immutable(final Transition pTransition, final CPPEvent pCppEvent) {
      super(pTransition, pCppEvent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
