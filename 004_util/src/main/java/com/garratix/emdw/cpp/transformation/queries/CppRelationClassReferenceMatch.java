/*
 * Holds one result of the cppRelationClassReference pattern: a CPPClass together with an
 * OOPLDataType named classReference. All of the logic lives in this abstract class. The nested
 * Mutable and Immutable subclasses only decide isMutable, which guards set and decides whether
 * toImmutable copies. The private constructor means instances come only from newEmptyMatch,
 * newMutableMatch and newMatch. The order cppClass then classReference is shared by
 * parameterNames, toArray, prettyPrint and the matcher's position constants.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLDataType;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.transformation.queries.util.CppRelationClassReferenceQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppRelationClassReferenceMatch extends BasePatternMatch {
  private CPPClass fCppClass;
  
  private OOPLDataType fClassReference;
  
  /**
   * This name order fixes the array layout: index 0 is cppClass and index 1 is classReference.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "classReference");
  
  private CppRelationClassReferenceMatch(final CPPClass pCppClass, final OOPLDataType pClassReference) {
    this.fCppClass = pCppClass;
    this.fClassReference = pClassReference;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Names are compared exactly, so a name with different letter case falls through to null.
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("classReference".equals(parameterName)) return this.fClassReference;
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public OOPLDataType getClassReference() {
    return this.fClassReference;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability check comes before any name is compared, so an immutable match throws
    // UnsupportedOperationException even for an unknown name. On a mutable match, a value of the
    // wrong type fails at the cast, and an unknown name returns false without changing anything.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("classReference".equals(parameterName) ) {
    	this.fClassReference = (OOPLDataType) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppRelationClassReference";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppRelationClassReferenceMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass, fClassReference};
  }
  
  @Override
  public CppRelationClassReferenceMatch toImmutable() {
    // Copies a mutable match into an immutable one holding its current values, so later changes to
    // the original leave the copy alone. An immutable match is returned unchanged.
    return isMutable() ? newMatch(fCppClass, fClassReference) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"classReference\"=" + prettyPrintValue(fClassReference) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Uses a 31-based fold with null as 0. For a cppClass hashing to 5 and a null classReference,
    // the steps are 31 * 1 + 5 = 36, then 36 * 31 + 0 = 1116. Since set changes the fields, the
    // hash of a mutable match can change after it is stored.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fClassReference == null) ? 0 : fClassReference.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    // A CppRelationClassReferenceMatch of either kind is compared value by value. Any other
    // IPatternMatch must report an equal specification and give deep-equal arrays. null and
    // objects that are not matches are never equal.
    if (this == obj)
      return true;
    if (!(obj instanceof CppRelationClassReferenceMatch)) {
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
    CppRelationClassReferenceMatch other = (CppRelationClassReferenceMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fClassReference == null) {if (other.fClassReference != null) return false;}
    else if (!fClassReference.equals(other.fClassReference)) return false;
    return true;
  }
  
  @Override
  public CppRelationClassReferenceQuerySpecification specification() {
    // The checked IncQueryException from instance() cannot leave this override, so it is wrapped
    // in an IllegalStateException.
    try {
    	return CppRelationClassReferenceQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppRelationClassReferenceMatch newEmptyMatch() {
    // Both values start as null. The match is mutable so that set can fill them in afterwards.
    return new Mutable(null, null);
  }
  
  public static CppRelationClassReferenceMatch newMutableMatch(final CPPClass pCppClass, final OOPLDataType pClassReference) {
    return new Mutable(pCppClass, pClassReference);
  }
  
  /**
   * The resulting match refuses set, and toImmutable hands back the same object.
   */
  public static CppRelationClassReferenceMatch newMatch(final CPPClass pCppClass, final OOPLDataType pClassReference) {
    return new Immutable(pCppClass, pClassReference);
  }
  
  /**
   * Only nested classes can call the private constructor, so these two are the only concrete forms
   * of the match.
   */
  private static final class Mutable extends CppRelationClassReferenceMatch {
    Mutable(final CPPClass pCppClass, final OOPLDataType pClassReference) {
      super(pCppClass, pClassReference);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppRelationClassReferenceMatch {
    Immutable(final CPPClass pCppClass, final OOPLDataType pClassReference) {
      super(pCppClass, pClassReference);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
