/*
 * Represents one result of the transitionTriggerWithoutSignal pattern as a Transition and a
 * Trigger. It can be read by getter, by parameter name through get and set, or as a two-element
 * array ordered transition then trigger. Instances are created only through the static factories,
 * which pick between two private subclasses. Immutable rejects set with an exception, while
 * Mutable, returned by newEmptyMatch and newMutableMatch, lets set replace its fields. hashCode
 * and equals use only the two field values.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.TransitionTriggerWithoutSignalQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;
import org.eclipse.papyrusrt.xtumlrt.common.Trigger;

@SuppressWarnings("all")
public abstract class TransitionTriggerWithoutSignalMatch extends BasePatternMatch {
  private Transition fTransition;
  
  private Trigger fTrigger;
  
  /**
   * Names in the same order as toArray and the matcher's position constants; get and set accept
   * exactly these two.
   */
  private static List<String> parameterNames = makeImmutableList("transition", "trigger");
  
  private TransitionTriggerWithoutSignalMatch(final Transition pTransition, final Trigger pTrigger) {
    this.fTransition = pTransition;
    this.fTrigger = pTrigger;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name, including null, returns null.
    if ("transition".equals(parameterName)) return this.fTransition;
    if ("trigger".equals(parameterName)) return this.fTrigger;
    return null;
  }
  
  public Transition getTransition() {
    return this.fTransition;
  }
  
  public Trigger getTrigger() {
    return this.fTrigger;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Mutability is checked first, so an Immutable match throws even for an unknown name; on a
    // Mutable one an unknown name returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("transition".equals(parameterName) ) {
    	this.fTransition = (Transition) newValue;
    	return true;
    }
    if ("trigger".equals(parameterName) ) {
    	this.fTrigger = (Trigger) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.xtuml.incquery.transitionTriggerWithoutSignal";
  }
  
  @Override
  public List<String> parameterNames() {
    return TransitionTriggerWithoutSignalMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fTransition, fTrigger};
  }
  
  @Override
  public TransitionTriggerWithoutSignalMatch toImmutable() {
    // Immutable matches return themselves; Mutable ones are copied so the result cannot be changed
    // through set.
    return isMutable() ? newMatch(fTransition, fTrigger) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"transition\"=" + prettyPrintValue(fTransition) + ", ");

    result.append("\"trigger\"=" + prettyPrintValue(fTrigger) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Example: a null transition and a trigger with hash 5 give 31 * (31 * 1 + 0) + 5 = 966.
    result = prime * result + ((fTransition == null) ? 0 : fTransition.hashCode());
    result = prime * result + ((fTrigger == null) ? 0 : fTrigger.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Objects that are not of this class but implement IPatternMatch are compared first by
    // specification, then element by element with Arrays.deepEquals on toArray.
    if (!(obj instanceof TransitionTriggerWithoutSignalMatch)) {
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
    TransitionTriggerWithoutSignalMatch other = (TransitionTriggerWithoutSignalMatch) obj;
    // A null field equals only a null field; otherwise the field's own equals decides.
    if (fTransition == null) {if (other.fTransition != null) return false;}
    else if (!fTransition.equals(other.fTransition)) return false;
    if (fTrigger == null) {if (other.fTrigger != null) return false;}
    else if (!fTrigger.equals(other.fTrigger)) return false;
    return true;
  }
  
  @Override
  public TransitionTriggerWithoutSignalQuerySpecification specification() {
    try {
    	return TransitionTriggerWithoutSignalQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// instance() declares IncQueryException, which this override cannot throw, so it is
    	// wrapped in IllegalStateException.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static TransitionTriggerWithoutSignalMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static TransitionTriggerWithoutSignalMatch newMutableMatch(final Transition pTransition, final Trigger pTrigger) {
    return new Mutable(pTransition, pTrigger);
  }
  
  public static TransitionTriggerWithoutSignalMatch newMatch(final Transition pTransition, final Trigger pTrigger) {
    return new Immutable(pTransition, pTrigger);
  }
  
  private static final class Mutable extends TransitionTriggerWithoutSignalMatch {
    Mutable(final Transition pTransition, final Trigger pTrigger) {
      super(pTransition, pTrigger);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends TransitionTriggerWithoutSignalMatch {
    Immutable(final Transition pTransition, final Trigger pTrigger) {
      super(pTransition, pTrigger);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
