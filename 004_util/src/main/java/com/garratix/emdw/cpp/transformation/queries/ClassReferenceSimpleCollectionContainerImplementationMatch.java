/*
 * Holds one result of the two-slot query named by patternName, pairing a
 * CPPClassRefSimpleCollection with an OOPLClassRefSimpleCollectionImplementation. The matcher in
 * the next file creates immutable instances from engine results. Callers can create mutable ones,
 * change slots by name with set, and freeze them with toImmutable. The order
 * classReferenceSimpleCollection then containerImplementation is shared by parameterNames, toArray
 * and the matcher's position constants.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLClassRefSimpleCollectionImplementation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClassRefSimpleCollection;
import com.garratix.emdw.cpp.transformation.queries.util.ClassReferenceSimpleCollectionContainerImplementationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

/**
 * The private constructor means only the nested Mutable and Immutable classes can exist. Their
 * isMutable answer decides whether set may write and whether toImmutable copies.
 */
@SuppressWarnings("all")
public abstract class ClassReferenceSimpleCollectionContainerImplementationMatch extends BasePatternMatch {
  private CPPClassRefSimpleCollection fClassReferenceSimpleCollection;
  
  private OOPLClassRefSimpleCollectionImplementation fContainerImplementation;
  
  /**
   * Fixes the order of the names to match toArray; get and set accept only these two names.
   */
  private static List<String> parameterNames = makeImmutableList("classReferenceSimpleCollection", "containerImplementation");
  
  private ClassReferenceSimpleCollectionContainerImplementationMatch(final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    this.fClassReferenceSimpleCollection = pClassReferenceSimpleCollection;
    this.fContainerImplementation = pContainerImplementation;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Unknown names, null included, return null, just like a slot whose value is null.
    if ("classReferenceSimpleCollection".equals(parameterName)) return this.fClassReferenceSimpleCollection;
    if ("containerImplementation".equals(parameterName)) return this.fContainerImplementation;
    return null;
  }
  
  public CPPClassRefSimpleCollection getClassReferenceSimpleCollection() {
    return this.fClassReferenceSimpleCollection;
  }
  
  public OOPLClassRefSimpleCollectionImplementation getContainerImplementation() {
    return this.fContainerImplementation;
  }
  
  /**
   * Returns true after writing a known slot and false for an unknown name, leaving the fields
   * alone. A value of the wrong type fails with ClassCastException at the cast. Since hashCode and
   * equals depend on the fields, changing a match held in a hash-based collection would leave it
   * filed under its old hash.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Runs before the name checks, so an immutable match throws even for a name it does not have.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("classReferenceSimpleCollection".equals(parameterName) ) {
    	this.fClassReferenceSimpleCollection = (CPPClassRefSimpleCollection) newValue;
    	return true;
    }
    if ("containerImplementation".equals(parameterName) ) {
    	this.fContainerImplementation = (OOPLClassRefSimpleCollectionImplementation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.classReferenceSimpleCollectionContainerImplementation";
  }
  
  @Override
  public List<String> parameterNames() {
    return ClassReferenceSimpleCollectionContainerImplementationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // A new array each call, in parameterNames order; equals uses it when comparing against other
    // match types.
    return new Object[]{fClassReferenceSimpleCollection, fContainerImplementation};
  }
  
  @Override
  public ClassReferenceSimpleCollectionContainerImplementationMatch toImmutable() {
    // A mutable match is copied into a new Immutable sharing the same two references; an immutable
    // match is returned unchanged.
    return isMutable() ? newMatch(fClassReferenceSimpleCollection, fContainerImplementation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Gives text of the form "classReferenceSimpleCollection"=..., "containerImplementation"=...,
    // with each value formatted by prettyPrintValue.
    result.append("\"classReferenceSimpleCollection\"=" + prettyPrintValue(fClassReferenceSimpleCollection) + ", ");

    result.append("\"containerImplementation\"=" + prettyPrintValue(fContainerImplementation) + "");

    return result.toString();
  }
  
  /**
   * Combines the two field hashes with multiplier 31, counting null as 0. With hashes 5 and 7 the
   * result is 31 * (31 * 1 + 5) + 7 = 1123; with both fields null it is 961.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fClassReferenceSimpleCollection == null) ? 0 : fClassReferenceSimpleCollection.hashCode());
    result = prime * result + ((fContainerImplementation == null) ? 0 : fContainerImplementation.hashCode());
    return result;
  }
  
  /**
   * Matches of this class compare field by field regardless of mutability. Other IPatternMatch
   * objects are equal only with the same specification and element-wise equal toArray contents.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof ClassReferenceSimpleCollectionContainerImplementationMatch)) {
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
    ClassReferenceSimpleCollectionContainerImplementationMatch other = (ClassReferenceSimpleCollectionContainerImplementationMatch) obj;
    // Null equals only null here; otherwise the field's own equals decides.
    if (fClassReferenceSimpleCollection == null) {if (other.fClassReferenceSimpleCollection != null) return false;}
    else if (!fClassReferenceSimpleCollection.equals(other.fClassReferenceSimpleCollection)) return false;
    if (fContainerImplementation == null) {if (other.fContainerImplementation != null) return false;}
    else if (!fContainerImplementation.equals(other.fContainerImplementation)) return false;
    return true;
  }
  
  /**
   * The checked IncQueryException from instance is rethrown as IllegalStateException, so callers
   * such as equals need not declare it.
   */
  @Override
  public ClassReferenceSimpleCollectionContainerImplementationQuerySpecification specification() {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * A mutable match with both slots null, to be completed through set.
   */
  public static ClassReferenceSimpleCollectionContainerImplementationMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static ClassReferenceSimpleCollectionContainerImplementationMatch newMutableMatch(final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    return new Mutable(pClassReferenceSimpleCollection, pContainerImplementation);
  }
  
  /**
   * Used by the matcher's tupleToMatch and arrayToMatch for their results.
   */
  public static ClassReferenceSimpleCollectionContainerImplementationMatch newMatch(final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    return new Immutable(pClassReferenceSimpleCollection, pContainerImplementation);
  }
  
  /**
   * Reports true from isMutable, which lets set write fields.
   */
  private static final class Mutable extends ClassReferenceSimpleCollectionContainerImplementationMatch {
    Mutable(final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
      super(pClassReferenceSimpleCollection, pContainerImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * Reports false from isMutable, so set throws and toImmutable returns itself.
   */
  private static final class Immutable extends ClassReferenceSimpleCollectionContainerImplementationMatch {
    Immutable(final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
      super(pClassReferenceSimpleCollection, pContainerImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
