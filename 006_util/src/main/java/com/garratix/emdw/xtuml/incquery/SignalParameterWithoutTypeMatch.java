/*
 * Holds one (signal, parameter) result of the signalParameterWithoutType pattern, readable by
 * typed getters, by parameter name or as an array in parameter order. The abstract class has
 * exactly two private subclasses that differ only in isMutable. newMatch gives an Immutable match,
 * newMutableMatch and newEmptyMatch give a Mutable one, and set works only on the latter. Equality
 * and hashing go by the two field values, so a mutable and an immutable match holding the same
 * objects are equal.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.SignalParameterWithoutTypeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;
import org.eclipse.papyrusrt.xtumlrt.common.Signal;

@SuppressWarnings("all")
public abstract class SignalParameterWithoutTypeMatch extends BasePatternMatch {
  private Signal fSignal;
  
  private Parameter fParameter;
  
  private static List<String> parameterNames = makeImmutableList("signal", "parameter");
  
  /**
   * The private constructor keeps every instance one of the two nested subclasses.
   */
  private SignalParameterWithoutTypeMatch(final Signal pSignal, final Parameter pParameter) {
    this.fSignal = pSignal;
    this.fParameter = pParameter;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("signal".equals(parameterName)) return this.fSignal;
    if ("parameter".equals(parameterName)) return this.fParameter;
    return null;
  }
  
  public Signal getSignal() {
    return this.fSignal;
  }
  
  public Parameter getParameter() {
    return this.fParameter;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match throws before the name is looked at. An unknown name leaves both fields
    // unchanged and returns false, and a value of the wrong type throws ClassCastException at the
    // cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("signal".equals(parameterName) ) {
    	this.fSignal = (Signal) newValue;
    	return true;
    }
    if ("parameter".equals(parameterName) ) {
    	this.fParameter = (Parameter) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.xtuml.incquery.signalParameterWithoutType";
  }
  
  @Override
  public List<String> parameterNames() {
    return SignalParameterWithoutTypeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fSignal, fParameter};
  }
  
  @Override
  public SignalParameterWithoutTypeMatch toImmutable() {
    // A mutable match is copied into a new Immutable one, so later set calls on the original do
    // not reach the copy.
    return isMutable() ? newMatch(fSignal, fParameter) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"signal\"=" + prettyPrintValue(fSignal) + ", ");

    result.append("\"parameter\"=" + prettyPrintValue(fParameter) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fSignal == null) ? 0 : fSignal.hashCode());
    result = prime * result + ((fParameter == null) ? 0 : fParameter.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class counts as equal when it has the same specification and its toArray
    // holds equal elements in the same order.
    if (!(obj instanceof SignalParameterWithoutTypeMatch)) {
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
    SignalParameterWithoutTypeMatch other = (SignalParameterWithoutTypeMatch) obj;
    if (fSignal == null) {if (other.fSignal != null) return false;}
    else if (!fSignal.equals(other.fSignal)) return false;
    if (fParameter == null) {if (other.fParameter != null) return false;}
    else if (!fParameter.equals(other.fParameter)) return false;
    return true;
  }
  
  @Override
  public SignalParameterWithoutTypeQuerySpecification specification() {
    try {
    	return SignalParameterWithoutTypeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The checked exception is rethrown unchecked because this override declares none.
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start null; the caller fills them with set.
   */
  public static SignalParameterWithoutTypeMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static SignalParameterWithoutTypeMatch newMutableMatch(final Signal pSignal, final Parameter pParameter) {
    return new Mutable(pSignal, pParameter);
  }
  
  public static SignalParameterWithoutTypeMatch newMatch(final Signal pSignal, final Parameter pParameter) {
    return new Immutable(pSignal, pParameter);
  }
  
  private static final class Mutable extends SignalParameterWithoutTypeMatch {
    Mutable(final Signal pSignal, final Parameter pParameter) {
      super(pSignal, pParameter);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends SignalParameterWithoutTypeMatch {
    Immutable(final Signal pSignal, final Parameter pParameter) {
      super(pSignal, pParameter);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
