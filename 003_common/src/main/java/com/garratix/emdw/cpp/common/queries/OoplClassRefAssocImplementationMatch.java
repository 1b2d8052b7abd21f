/*
 * Holds one result of the class-reference associative-collection query: an
 * OOPLClassRefAssocCollectionImplementation under "impl" and its AssociativeCollectionKind under
 * "kind". The abstract base keeps both fields and all behaviour; the private nested Mutable and
 * Immutable subclasses differ only in isMutable(), and the static factories decide which one is
 * built. The parameter order impl, kind is shared by parameterNames, toArray and the matcher's
 * POSITION constants, so the three must change together. Equality and hashing use only the two
 * field values, never the mutability, so a mutable and an immutable match with the same pair are
 * equal.
 */
package com.garratix.emdw.cpp.common.queries;

import com.ericsson.xtumlrt.oopl.AssociativeCollectionKind;
import com.ericsson.xtumlrt.oopl.OOPLClassRefAssocCollectionImplementation;
import com.garratix.emdw.cpp.common.queries.util.OoplClassRefAssocImplementationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class OoplClassRefAssocImplementationMatch extends BasePatternMatch {
  /**
   * Null means the parameter is unbound, as in newEmptyMatch(); every method here tolerates null.
   */
  private OOPLClassRefAssocCollectionImplementation fImpl;
  
  private AssociativeCollectionKind fKind;
  
  /**
   * Names in the same order as toArray(): "impl" first at index 0, "kind" second at index 1.
   */
  private static List<String> parameterNames = makeImmutableList("impl", "kind");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend this type.
   */
  private OoplClassRefAssocImplementationMatch(final OOPLClassRefAssocCollectionImplementation pImpl, final AssociativeCollectionKind pKind) {
    this.fImpl = pImpl;
    this.fKind = pKind;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("impl".equals(parameterName)) return this.fImpl;
    if ("kind".equals(parameterName)) return this.fKind;
    return null;
  }
  
  public OOPLClassRefAssocCollectionImplementation getImpl() {
    return this.fImpl;
  }
  
  public AssociativeCollectionKind getKind() {
    return this.fKind;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("impl".equals(parameterName) ) {
    	this.fImpl = (OOPLClassRefAssocCollectionImplementation) newValue;
    	return true;
    }
    if ("kind".equals(parameterName) ) {
    	this.fKind = (AssociativeCollectionKind) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.queries.ooplClassRefAssocImplementation";
  }
  
  @Override
  public List<String> parameterNames() {
    return OoplClassRefAssocImplementationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fImpl, fKind};
  }
  
  @Override
  public OoplClassRefAssocImplementationMatch toImmutable() {
    return isMutable() ? newMatch(fImpl, fKind) : this;
  }
  
  @Override
  public String prettyPrint() {
    // Produces "impl"=<value>, "kind"=<value>, each value formatted by prettyPrintValue.
    StringBuilder result = new StringBuilder();
    result.append("\"impl\"=" + prettyPrintValue(fImpl) + ", ");

    result.append("\"kind\"=" + prettyPrintValue(fKind) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Combines the fields in order as 31 * (31 + h(impl)) + h(kind), with null counting as 0; with
    // both fields null that gives 31 * 31 + 0 = 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fImpl == null) ? 0 : fImpl.hashCode());
    result = prime * result + ((fKind == null) ? 0 : fKind.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match from another IPatternMatch implementation is equal when its specification is the
    // same and toArray() holds equal values position by position.
    if (!(obj instanceof OoplClassRefAssocImplementationMatch)) {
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
    OoplClassRefAssocImplementationMatch other = (OoplClassRefAssocImplementationMatch) obj;
    if (fImpl == null) {if (other.fImpl != null) return false;}
    else if (!fImpl.equals(other.fImpl)) return false;
    if (fKind == null) {if (other.fKind != null) return false;}
    else if (!fKind.equals(other.fKind)) return false;
    return true;
  }
  
  @Override
  public OoplClassRefAssocImplementationQuerySpecification specification() {
    try {
    	return OoplClassRefAssocImplementationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static OoplClassRefAssocImplementationMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static OoplClassRefAssocImplementationMatch newMutableMatch(final OOPLClassRefAssocCollectionImplementation pImpl, final AssociativeCollectionKind pKind) {
    return new Mutable(pImpl, pKind);
  }
  
  public static OoplClassRefAssocImplementationMatch newMatch(final OOPLClassRefAssocCollectionImplementation pImpl, final AssociativeCollectionKind pKind) {
    return new Immutable(pImpl, pKind);
  }
  
  private static final class Mutable extends OoplClassRefAssocImplementationMatch {
    Mutable(final OOPLClassRefAssocCollectionImplementation pImpl, final AssociativeCollectionKind pKind) {
      super(pImpl, pKind);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends OoplClassRefAssocImplementationMatch {
    Immutable(final OOPLClassRefAssocCollectionImplementation pImpl, final AssociativeCollectionKind pKind) {
      super(pImpl, pKind);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
