/*
 * Holds one result of a single-parameter query whose only value is an
 * OOPLClassRefSimpleCollectionImplementation, readable by the name implementation or at position
 * 0. The constructor is private, so instances come only from the static factories, which choose
 * the Mutable or Immutable nested subclass. A Mutable accepts set and can be frozen with
 * toImmutable, while an Immutable rejects set. Equality and hashing depend only on the one stored
 * reference.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLClassRefSimpleCollectionImplementation;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplClassReferenceSimpleCollectionImplementationsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class OoplClassReferenceSimpleCollectionImplementationsMatch extends BasePatternMatch {
  private OOPLClassRefSimpleCollectionImplementation fImplementation;
  
  /**
   * Holds one entry, so toArray always has length one and get answers only to this name.
   */
  private static List<String> parameterNames = makeImmutableList("implementation");
  
  private OoplClassReferenceSimpleCollectionImplementationsMatch(final OOPLClassRefSimpleCollectionImplementation pImplementation) {
    this.fImplementation = pImplementation;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name, null included, gives null, the same result as an empty slot.
    if ("implementation".equals(parameterName)) return this.fImplementation;
    return null;
  }
  
  public OOPLClassRefSimpleCollectionImplementation getImplementation() {
    return this.fImplementation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An Immutable throws here before the name is checked. A value that is not an
    // OOPLClassRefSimpleCollectionImplementation throws ClassCastException, while an unknown name
    // returns false without changing anything.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("implementation".equals(parameterName) ) {
    	this.fImplementation = (OOPLClassRefSimpleCollectionImplementation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.ooplClassReferenceSimpleCollectionImplementations";
  }
  
  @Override
  public List<String> parameterNames() {
    return OoplClassReferenceSimpleCollectionImplementationsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fImplementation};
  }
  
  @Override
  public OoplClassReferenceSimpleCollectionImplementationsMatch toImmutable() {
    // Copies the reference into a new Immutable, so later set calls on this Mutable leave the copy
    // untouched.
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
    // Example: a null implementation gives 31 * 1 + 0 = 31; otherwise the result is 31 plus the
    // element's own hash.
    result = prime * result + ((fImplementation == null) ? 0 : fImplementation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another type counts as equal only when it shares this query specification and its
    // value array is deeply equal.
    if (!(obj instanceof OoplClassReferenceSimpleCollectionImplementationsMatch)) {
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
    // Both nested subclasses land here, so a Mutable and an Immutable holding equal
    // implementations are equal.
    OoplClassReferenceSimpleCollectionImplementationsMatch other = (OoplClassReferenceSimpleCollectionImplementationsMatch) obj;
    if (fImplementation == null) {if (other.fImplementation != null) return false;}
    else if (!fImplementation.equals(other.fImplementation)) return false;
    return true;
  }
  
  @Override
  public OoplClassReferenceSimpleCollectionImplementationsQuerySpecification specification() {
    try {
    	return OoplClassReferenceSimpleCollectionImplementationsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The checked IncQueryException is rethrown unchecked, so equals, which calls this method,
    	// never has to declare it.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static OoplClassReferenceSimpleCollectionImplementationsMatch newEmptyMatch() {
    // The slot starts as null and stays null until set is called.
    return new Mutable(null);
  }
  
  public static OoplClassReferenceSimpleCollectionImplementationsMatch newMutableMatch(final OOPLClassRefSimpleCollectionImplementation pImplementation) {
    return new Mutable(pImplementation);
  }
  
  public static OoplClassReferenceSimpleCollectionImplementationsMatch newMatch(final OOPLClassRefSimpleCollectionImplementation pImplementation) {
    return new Immutable(pImplementation);
  }
  
  private static final class Mutable extends OoplClassReferenceSimpleCollectionImplementationsMatch {
    Mutable(final OOPLClassRefSimpleCollectionImplementation pImplementation) {
      super(pImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends OoplClassReferenceSimpleCollectionImplementationsMatch {
    Immutable(final OOPLClassRefSimpleCollectionImplementation pImplementation) {
      super(pImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
