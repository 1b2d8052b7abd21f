/*
 * Holds one result of a single-parameter query over OOPLSequenceImplementation elements, readable
 * by the name implementation or at position 0. Because the constructor is private, the static
 * factories, through the Mutable and Immutable nested subclasses, are the only source of
 * instances. A Mutable can be changed with set and frozen into a copy by toImmutable, while an
 * Immutable rejects set. Equality and hashing depend only on the one stored reference.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLSequenceImplementation;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplSequenceImplementationsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class OoplSequenceImplementationsMatch extends BasePatternMatch {
  private OOPLSequenceImplementation fImplementation;
  
  /**
   * Holds a single entry, so toArray always returns a one-element array.
   */
  private static List<String> parameterNames = makeImmutableList("implementation");
  
  private OoplSequenceImplementationsMatch(final OOPLSequenceImplementation pImplementation) {
    this.fImplementation = pImplementation;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown or null name yields null, which cannot be told apart from a slot that holds null.
    if ("implementation".equals(parameterName)) return this.fImplementation;
    return null;
  }
  
  public OOPLSequenceImplementation getImplementation() {
    return this.fImplementation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An Immutable throws even for an unknown name, because this check runs first. On a Mutable,
    // an unknown name returns false, and a value of another type throws ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("implementation".equals(parameterName) ) {
    	this.fImplementation = (OOPLSequenceImplementation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.ooplSequenceImplementations";
  }
  
  @Override
  public List<String> parameterNames() {
    return OoplSequenceImplementationsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fImplementation};
  }
  
  @Override
  public OoplSequenceImplementationsMatch toImmutable() {
    // A Mutable returns a new Immutable holding the same reference; an Immutable returns itself.
    return isMutable() ? newMatch(fImplementation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"implementation\"=" + prettyPrintValue(fImplementation) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Example: a null implementation hashes to 31 * 1 + 0 = 31.
    result = prime * result + ((fImplementation == null) ? 0 : fImplementation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof OoplSequenceImplementationsMatch)) {
    	if (obj == null) {
    		return false;
    	}
    	if (!(obj instanceof IPatternMatch)) {
    		return false;
    	}
    	// A match of another type is equal only when it reports the same query specification and
    	// its values are deeply equal in order.
    	IPatternMatch otherSig  = (IPatternMatch) obj;
    	if (!specification().equals(otherSig.specification()))
    		return false;
    	return Arrays.deepEquals(toArray(), otherSig.toArray());
    }
    OoplSequenceImplementationsMatch other = (OoplSequenceImplementationsMatch) obj;
    // Both nested subclasses reach this branch, so mutability does not affect equality.
    if (fImplementation == null) {if (other.fImplementation != null) return false;}
    else if (!fImplementation.equals(other.fImplementation)) return false;
    return true;
  }
  
  @Override
  public OoplSequenceImplementationsQuerySpecification specification() {
    try {
    	return OoplSequenceImplementationsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The checked IncQueryException is rethrown as IllegalStateException, so equals does not
    	// need to declare it.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static OoplSequenceImplementationsMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static OoplSequenceImplementationsMatch newMutableMatch(final OOPLSequenceImplementation pImplementation) {
    return new Mutable(pImplementation);
  }
  
  public static OoplSequenceImplementationsMatch newMatch(final OOPLSequenceImplementation pImplementation) {
    return new Immutable(pImplementation);
  }
  
  private static final class Mutable extends OoplSequenceImplementationsMatch {
    Mutable(final OOPLSequenceImplementation pImplementation) {
      super(pImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends OoplSequenceImplementationsMatch {
    Immutable(final OOPLSequenceImplementation pImplementation) {
      super(pImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
