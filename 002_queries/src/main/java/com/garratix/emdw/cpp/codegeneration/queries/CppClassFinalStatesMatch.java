/*
 * Holds one result of the cppClassFinalStates pattern, pairing a CPPClass with a CPPState. The
 * abstract class keeps the two fields and implements named access, array conversion, printing,
 * hashing and equality over them. The nested Mutable and Immutable subclasses only decide whether
 * set may write the fields and whether toImmutable has to copy. Instances are created only by the
 * static factories, and the parameter order is cppClass, then cppFinalState.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassFinalStatesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppClassFinalStatesMatch extends BasePatternMatch {
  /**
   * Non-final because set rewrites these fields on a mutable match.
   */
  private CPPClass fCppClass;
  
  private CPPState fCppFinalState;
  
  /**
   * Two-slot order used by toArray and by every lookup by name: cppClass at 0, cppFinalState at 1.
   */
  private static List<String> parameterNames = makeImmutableList("cppClass", "cppFinalState");
  
  /**
   * Private, so instances exist only as the nested Mutable or Immutable types created by the
   * factories.
   */
  private CppClassFinalStatesMatch(final CPPClass pCppClass, final CPPState pCppFinalState) {
    this.fCppClass = pCppClass;
    this.fCppFinalState = pCppFinalState;
  }
  
  /**
   * Only "cppClass" and "cppFinalState" are recognised; any other name returns null, as does a
   * parameter that is still unset.
   */
  @Override
  public Object get(final String parameterName) {
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("cppFinalState".equals(parameterName)) return this.fCppFinalState;
    return null;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public CPPState getCppFinalState() {
    return this.fCppFinalState;
  }
  
  /**
   * Throws UnsupportedOperationException on an immutable match before looking at the name. On a
   * mutable match it stores the value, null included, for a known name and returns true, and it
   * returns false for any other name. A value of the wrong type throws ClassCastException and
   * leaves the field unchanged.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("cppFinalState".equals(parameterName) ) {
    	this.fCppFinalState = (CPPState) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClassFinalStates";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassFinalStatesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppClass, fCppFinalState};
  }
  
  /**
   * Snapshots a mutable match into a new Immutable with its current two values; an immutable match
   * is returned unchanged.
   */
  @Override
  public CppClassFinalStatesMatch toImmutable() {
    return isMutable() ? newMatch(fCppClass, fCppFinalState) : this;
  }
  
  /**
   * Produces "cppClass"=a, "cppFinalState"=b, with each value rendered by prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"cppFinalState\"=" + prettyPrintValue(fCppFinalState) + "");

    return result.toString();
  }
  
  /**
   * Combines the two fields with multiplier 31, giving 961 + 31*h(cppClass) + h(cppFinalState),
   * with 0 for null. An empty match therefore hashes to 961.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fCppFinalState == null) ? 0 : fCppFinalState.hashCode());
    return result;
  }
  
  /**
   * Mutability does not count: matches holding equal values are equal whichever subclass they are.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For a match of another class, the specifications must be equal and the two-element toArray
    // contents deep-equal; null and objects that are not matches are unequal.
    if (!(obj instanceof CppClassFinalStatesMatch)) {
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
    // Same-class path, comparing both fields, where null equals only null.
    CppClassFinalStatesMatch other = (CppClassFinalStatesMatch) obj;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fCppFinalState == null) {if (other.fCppFinalState != null) return false;}
    else if (!fCppFinalState.equals(other.fCppFinalState)) return false;
    return true;
  }
  
  /**
   * A failed singleton lookup becomes IllegalStateException, because this override declares no
   * checked exception.
   */
  @Override
  public CppClassFinalStatesQuerySpecification specification() {
    try {
    	return CppClassFinalStatesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Returns a mutable match with both fields null, to be filled in through set.
   */
  public static CppClassFinalStatesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppClassFinalStatesMatch newMutableMatch(final CPPClass pCppClass, final CPPState pCppFinalState) {
    return new Mutable(pCppClass, pCppFinalState);
  }
  
  public static CppClassFinalStatesMatch newMatch(final CPPClass pCppClass, final CPPState pCppFinalState) {
    return new Immutable(pCppClass, pCppFinalState);
  }
  
  /**
   * Only isMutable differs from the Immutable subclass, and set and toImmutable act on that
   * answer.
   */
  private static final class Mutable extends CppClassFinalStatesMatch {
    Mutable(final CPPClass pCppClass, final CPPState pCppFinalState) {
      super(pCppClass, pCppFinalState);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassFinalStatesMatch {
    Immutable(final CPPClass pCppClass, final CPPState pCppFinalState) {
      super(pCppClass, pCppFinalState);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
