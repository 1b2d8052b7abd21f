/*
 * Holds one result of the query named by patternName as a triple: a CPPClass, a
 * CPPClassRefSimpleCollection and an OOPLClassRefSimpleCollectionImplementation. The matcher in
 * the next file turns engine results into immutable instances through newMatch. Callers can
 * instead start from newEmptyMatch or newMutableMatch, fill slots by name with set, and freeze the
 * result with toImmutable. The slot order cppClass, classReferenceSimpleCollection,
 * containerImplementation is shared by parameterNames, toArray and the matcher's position
 * constants, so the three must change together.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLClassRefSimpleCollectionImplementation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClassRefSimpleCollection;
import com.garratix.emdw.cpp.transformation.queries.util.ClassReferenceSimpleCollectionContainerImplementation4InstancesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

/**
 * Abstract with a private constructor, so the only concrete forms are the nested Mutable and
 * Immutable classes. They differ only in isMutable, which is the flag that set and toImmutable
 * branch on.
 */
@SuppressWarnings("all")
public abstract class ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch extends BasePatternMatch {
  /**
   * The fields are not final so that set can overwrite them on a mutable instance; an immutable
   * one keeps its constructor values.
   */
  private CPPClass fCppClass;
  
  private CPPClassRefSimpleCollection fClassReferenceSimpleCollection;
  
  private OOPLClassRefSimpleCollectionImplementation fContainerImplementation;
  
  /**
   * Lists the names in the same order that toArray returns the values; get and set recognise only
   * these strings.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "classReferenceSimpleCollection", "containerImplementation");
  
  private ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch(final CPPClass pCppClass, final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    this.fCppClass = pCppClass;
    this.fClassReferenceSimpleCollection = pClassReferenceSimpleCollection;
    this.fContainerImplementation = pContainerImplementation;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name, null included, falls through to null, which looks the same as a slot that
    // holds null.
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("classReferenceSimpleCollection".equals(parameterName)) return this.fClassReferenceSimpleCollection;
    if ("containerImplementation".equals(parameterName)) return this.fContainerImplementation;
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public CPPClassRefSimpleCollection getClassReferenceSimpleCollection() {
    return this.fClassReferenceSimpleCollection;
  }
  
  public OOPLClassRefSimpleCollectionImplementation getContainerImplementation() {
    return this.fContainerImplementation;
  }
  
  /**
   * Returns false and changes nothing for an unknown name. A value of the wrong type throws
   * ClassCastException at the cast before the field is written. Because hashCode and equals read
   * these fields, a match should not be changed while it sits in a hash-based collection.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // This check runs first, so an immutable match throws even for an unknown name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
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
    return "com.garratix.emdw.cpp.transformation.queries.classReferenceSimpleCollectionContainerImplementation4Instances";
  }
  
  @Override
  public List<String> parameterNames() {
    return ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // A fresh array on each call; the equals branch for other match types compares these arrays,
    // so the order matters there.
    return new Object[]{fCppClass, fClassReferenceSimpleCollection, fContainerImplementation};
  }
  
  @Override
  public ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch toImmutable() {
    // A mutable match yields a new Immutable holding the same three references, so later set calls
    // on the original do not reach the copy; an immutable match returns itself.
    return isMutable() ? newMatch(fCppClass, fClassReferenceSimpleCollection, fContainerImplementation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"classReferenceSimpleCollection\"=" + prettyPrintValue(fClassReferenceSimpleCollection) + ", ");

    result.append("\"containerImplementation\"=" + prettyPrintValue(fContainerImplementation) + "");

    return result.toString();
  }
  
  /**
   * Folds the fields with multiplier 31, counting a null field as 0; with all three null the
   * result is 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fClassReferenceSimpleCollection == null) ? 0 : fClassReferenceSimpleCollection.hashCode());
    result = prime * result + ((fContainerImplementation == null) ? 0 : fContainerImplementation.hashCode());
    return result;
  }
  
  /**
   * An instance of this class is equal when all three fields are equal, whether it is Mutable or
   * Immutable. Any other IPatternMatch is equal when it has the same specification and an
   * element-wise equal toArray.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch)) {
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
    ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch other = (ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch) obj;
    // Two nulls count as equal, and a null against a non-null does not.
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fClassReferenceSimpleCollection == null) {if (other.fClassReferenceSimpleCollection != null) return false;}
    else if (!fClassReferenceSimpleCollection.equals(other.fClassReferenceSimpleCollection)) return false;
    if (fContainerImplementation == null) {if (other.fContainerImplementation != null) return false;}
    else if (!fContainerImplementation.equals(other.fContainerImplementation)) return false;
    return true;
  }
  
  /**
   * Turns the checked IncQueryException from the shared instance into an IllegalStateException, so
   * equals can call this without a throws clause.
   */
  @Override
  public ClassReferenceSimpleCollectionContainerImplementation4InstancesQuerySpecification specification() {
    try {
    	return ClassReferenceSimpleCollectionContainerImplementation4InstancesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * A mutable match with every slot null, to be filled through set.
   */
  public static ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch newMutableMatch(final CPPClass pCppClass, final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    return new Mutable(pCppClass, pClassReferenceSimpleCollection, pContainerImplementation);
  }
  
  /**
   * The matcher's tupleToMatch and arrayToMatch build their results here.
   */
  public static ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch newMatch(final CPPClass pCppClass, final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
    return new Immutable(pCppClass, pClassReferenceSimpleCollection, pContainerImplementation);
  }
  
  /**
   * isMutable is true, so set writes fields and toImmutable makes a copy.
   */
  private static final class Mutable extends ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch {
    Mutable(final CPPClass pCppClass, final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
      super(pCppClass, pClassReferenceSimpleCollection, pContainerImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * isMutable is false, so set throws and toImmutable returns this same object.
   */
  private static final class Immutable extends ClassReferenceSimpleCollectionContainerImplementation4InstancesMatch {
    Immutable(final CPPClass pCppClass, final CPPClassRefSimpleCollection pClassReferenceSimpleCollection, final OOPLClassRefSimpleCollectionImplementation pContainerImplementation) {
      super(pCppClass, pClassReferenceSimpleCollection, pContainerImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
