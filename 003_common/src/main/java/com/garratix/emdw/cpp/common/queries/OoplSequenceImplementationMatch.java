/*
 * Holds one result of the sequence-implementation query: an OOPLSequenceImplementation under
 * "impl" together with a SequenceOrderednessKind under "orderedness" and a SequenceUniquenessKind
 * under "uniqueness". The abstract base owns the three fields and all behaviour, while the private
 * nested Mutable and Immutable subclasses only answer isMutable(); newMatch builds fixed results,
 * and newMutableMatch and newEmptyMatch build partial ones that callers complete with set(). The
 * parameter order impl, orderedness, uniqueness is shared by parameterNames, get, toArray,
 * hashCode and equals, and any matcher reading toArray() by position depends on it. Equality
 * ignores mutability, so a mutable and an immutable match with the same three values are equal.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.OOPLSequenceImplementation;
import com.ericsson.xtumlrt.oopl.SequenceOrderednessKind;
import com.ericsson.xtumlrt.oopl.SequenceUniquenessKind;
import com.garratix.emdw.cpp.common.queries.util.OoplSequenceImplementationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class OoplSequenceImplementationMatch extends BasePatternMatch {
  /**
   * Each of the three fields may be null, meaning that parameter is unbound; newEmptyMatch()
   * starts with all three null.
   */
  private OOPLSequenceImplementation fImpl;
  
  private SequenceOrderednessKind fOrderedness;
  
  private SequenceUniquenessKind fUniqueness;
  
  /**
   * Name order equals toArray() order: impl at 0, orderedness at 1, uniqueness at 2.
   */
  private static List<String> parameterNames = makeImmutableList("impl", "orderedness", "uniqueness");
  
  /**
   * Private, so the nested Mutable and Immutable classes are the only subclasses.
   */
  private OoplSequenceImplementationMatch(final OOPLSequenceImplementation pImpl, final SequenceOrderednessKind pOrderedness, final SequenceUniquenessKind pUniqueness) {
    this.fImpl = pImpl;
    this.fOrderedness = pOrderedness;
    this.fUniqueness = pUniqueness;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("impl".equals(parameterName)) return this.fImpl;
    if ("orderedness".equals(parameterName)) return this.fOrderedness;
    if ("uniqueness".equals(parameterName)) return this.fUniqueness;
    return null;
  }
  
  public OOPLSequenceImplementation getImpl() {
    return this.fImpl;
  }
  
  public SequenceOrderednessKind getOrderedness() {
    return this.fOrderedness;
  }
  
  public SequenceUniquenessKind getUniqueness() {
    return this.fUniqueness;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("impl".equals(parameterName) ) {
    	this.fImpl = (OOPLSequenceImplementation) newValue;
    	return true;
    }
    if ("orderedness".equals(parameterName) ) {
    	this.fOrderedness = (SequenceOrderednessKind) newValue;
    	return true;
    }
    if ("uniqueness".equals(parameterName) ) {
    	this.fUniqueness = (SequenceUniquenessKind) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.queries.ooplSequenceImplementation";
  }
  
  @Override
  public List<String> parameterNames() {
    return OoplSequenceImplementationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fImpl, fOrderedness, fUniqueness};
  }
  
  @Override
  public OoplSequenceImplementationMatch toImmutable() {
    return isMutable() ? newMatch(fImpl, fOrderedness, fUniqueness) : this;
  }
  
  @Override
  public String prettyPrint() {
    // Output form is "impl"=<value>, "orderedness"=<value>, "uniqueness"=<value>, each formatted
    // by prettyPrintValue.
    StringBuilder result = new StringBuilder();
    result.append("\"impl\"=" + prettyPrintValue(fImpl) + ", ");

    result.append("\"orderedness\"=" + prettyPrintValue(fOrderedness) + ", ");

    result.append("\"uniqueness\"=" + prettyPrintValue(fUniqueness) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Expands to 29791 + 961 * h(impl) + 31 * h(orderedness) + h(uniqueness) with int wrap-around
    // and null counted as 0; with all three fields null the result is 31 * 31 * 31 = 29791.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fImpl == null) ? 0 : fImpl.hashCode());
    result = prime * result + ((fOrderedness == null) ? 0 : fOrderedness.hashCode());
    result = prime * result + ((fUniqueness == null) ? 0 : fUniqueness.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match from another IPatternMatch implementation is equal when it has the same
    // specification and its toArray() values are equal position by position.
    if (!(obj instanceof OoplSequenceImplementationMatch)) {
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
    OoplSequenceImplementationMatch other = (OoplSequenceImplementationMatch) obj;
    if (fImpl == null) {if (other.fImpl != null) return false;}
    else if (!fImpl.equals(other.fImpl)) return false;
    if (fOrderedness == null) {if (other.fOrderedness != null) return false;}
    else if (!fOrderedness.equals(other.fOrderedness)) return false;
    if (fUniqueness == null) {if (other.fUniqueness != null) return false;}
    else if (!fUniqueness.equals(other.fUniqueness)) return false;
    return true;
  }
  
  @Override
  public OoplSequenceImplementationQuerySpecification specification() {
    try {
    	return OoplSequenceImplementationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * All three parameters start unbound, and the match is mutable so set() can fill them in.
   */
  public static OoplSequenceImplementationMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static OoplSequenceImplementationMatch newMutableMatch(final OOPLSequenceImplementation pImpl, final SequenceOrderednessKind pOrderedness, final SequenceUniquenessKind pUniqueness) {
    return new Mutable(pImpl, pOrderedness, pUniqueness);
  }
  
  public static OoplSequenceImplementationMatch newMatch(final OOPLSequenceImplementation pImpl, final SequenceOrderednessKind pOrderedness, final SequenceUniquenessKind pUniqueness) {
    return new Immutable(pImpl, pOrderedness, pUniqueness);
  }
  
  private static final class Mutable extends OoplSequenceImplementationMatch {
    Mutable(final OOPLSequenceImplementation pImpl, final SequenceOrderednessKind pOrderedness, final SequenceUniquenessKind pUniqueness) {
      super(pImpl, pOrderedness, pUniqueness);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends OoplSequenceImplementationMatch {
    Immutable(final OOPLSequenceImplementation pImpl, final SequenceOrderednessKind pOrderedness, final SequenceUniquenessKind pUniqueness) {
      super(pImpl, pOrderedness, pUniqueness);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
