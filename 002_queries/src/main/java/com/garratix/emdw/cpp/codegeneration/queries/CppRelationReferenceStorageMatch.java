/*
 * Holds one result of a pattern that pairs a CPPRelation with a CPPClassReferenceStorage, as a
 * value object created through the static factories. The abstract class keeps both fields and does
 * lookup by name, printing, hashing and equality. Its two private nested subclasses only report
 * isMutable, which gates set and decides whether toImmutable copies. The order relation first and
 * storage second is shared by parameterNames, toArray and the matcher's position constants. The
 * parameter name cppReferenceStorage is the key that get and set use for the storage field.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClassReferenceStorage;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPRelation;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppRelationReferenceStorageQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppRelationReferenceStorageMatch extends BasePatternMatch {
  private CPPRelation fCppRelation;
  
  private CPPClassReferenceStorage fCppReferenceStorage;
  
  /**
   * The order must stay relation then storage, as in toArray and at the matcher's positions 0 and
   * 1.
   */
  private static List<String> parameterNames = makeImmutableList("cppRelation", "cppReferenceStorage");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend it, and instances come
   * only from the factories below.
   */
  private CppRelationReferenceStorageMatch(final CPPRelation pCppRelation, final CPPClassReferenceStorage pCppReferenceStorage) {
    this.fCppRelation = pCppRelation;
    this.fCppReferenceStorage = pCppReferenceStorage;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppRelation".equals(parameterName)) return this.fCppRelation;
    if ("cppReferenceStorage".equals(parameterName)) return this.fCppReferenceStorage;
    // An unknown name gives null, the same as a parameter that holds null.
    return null;
  }
  
  public CPPRelation getCppRelation() {
    return this.fCppRelation;
  }
  
  public CPPClassReferenceStorage getCppReferenceStorage() {
    return this.fCppReferenceStorage;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw here before any name is checked, so the exception comes even for
    // unknown names.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppRelation".equals(parameterName) ) {
    	// An object of another type fails with ClassCastException instead of making set return
    	// false.
    	this.fCppRelation = (CPPRelation) newValue;
    	return true;
    }
    if ("cppReferenceStorage".equals(parameterName) ) {
    	this.fCppReferenceStorage = (CPPClassReferenceStorage) newValue;
    	return true;
    }
    // False means the name is neither cppRelation nor cppReferenceStorage.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppRelationReferenceStorage";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppRelationReferenceStorageMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppRelation, fCppReferenceStorage};
  }
  
  @Override
  public CppRelationReferenceStorageMatch toImmutable() {
    // A mutable match is copied into a fresh immutable one, so later set calls on the original
    // leave the copy unchanged.
    return isMutable() ? newMatch(fCppRelation, fCppReferenceStorage) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text such as "cppRelation"=<relation>, "cppReferenceStorage"=<storage>, each value
    // formatted by prettyPrintValue.
    result.append("\"cppRelation\"=" + prettyPrintValue(fCppRelation) + ", ");

    result.append("\"cppReferenceStorage\"=" + prettyPrintValue(fCppReferenceStorage) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null the result is 31 * (31 * 1 + 0) + 0 = 961. Setting a field on a
    // mutable match changes this value, so a mutable match must not be changed while it sits in a
    // hash-based collection.
    result = prime * result + ((fCppRelation == null) ? 0 : fCppRelation.hashCode());
    result = prime * result + ((fCppReferenceStorage == null) ? 0 : fCppReferenceStorage.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class counts as equal when it has the same query specification and
    // deepEquals finds the same values in the same order.
    if (!(obj instanceof CppRelationReferenceStorageMatch)) {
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
    // Mutability is not compared, so a mutable and an immutable match holding the same relation
    // and storage are equal and hash alike.
    CppRelationReferenceStorageMatch other = (CppRelationReferenceStorageMatch) obj;
    if (fCppRelation == null) {if (other.fCppRelation != null) return false;}
    else if (!fCppRelation.equals(other.fCppRelation)) return false;
    if (fCppReferenceStorage == null) {if (other.fCppReferenceStorage != null) return false;}
    else if (!fCppReferenceStorage.equals(other.fCppReferenceStorage)) return false;
    return true;
  }
  
  @Override
  public CppRelationReferenceStorageQuerySpecification specification() {
    // Turns the checked failure into an IllegalStateException; equals calls this only for matches
    // of another class, so that is where it can surface.
    try {
    	return CppRelationReferenceStorageQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start as null and are meant to be filled through set.
   */
  public static CppRelationReferenceStorageMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppRelationReferenceStorageMatch newMutableMatch(final CPPRelation pCppRelation, final CPPClassReferenceStorage pCppReferenceStorage) {
    return new Mutable(pCppRelation, pCppReferenceStorage);
  }
  
  public static CppRelationReferenceStorageMatch newMatch(final CPPRelation pCppRelation, final CPPClassReferenceStorage pCppReferenceStorage) {
    return new Immutable(pCppRelation, pCppReferenceStorage);
  }
  
  private static final class Mutable extends CppRelationReferenceStorageMatch {
    Mutable(final CPPRelation pCppRelation, final CPPClassReferenceStorage pCppReferenceStorage) {
      super(pCppRelation, pCppReferenceStorage);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppRelationReferenceStorageMatch {
    Immutable(final CPPRelation pCppRelation, final CPPClassReferenceStorage pCppReferenceStorage) {
      super(pCppRelation, pCppReferenceStorage);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
