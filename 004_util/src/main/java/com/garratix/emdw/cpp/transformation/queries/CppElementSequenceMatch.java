/*
 * Holds one result of the cppElementSequence query, a pair of a CPPQualifiedNamedElement and a
 * CPPSequence, either of which may be null. Values are read by name through get, through typed
 * getters, or as an ordered array from toArray that follows parameterNames. newMatch builds an
 * Immutable match, while newEmptyMatch and newMutableMatch build a Mutable one that set can
 * change; toImmutable converts the latter. Both equality and hashing depend on the two values.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSequence;
import com.garratix.emdw.cpp.transformation.queries.util.CppElementSequenceQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppElementSequenceMatch extends BasePatternMatch {
  /**
   * The two bound values in parameter order; only set on a Mutable instance reassigns them.
   */
  private CPPQualifiedNamedElement fCppElement;
  
  private CPPSequence fCppSequence;
  
  /**
   * Order shared with toArray and the matcher's POSITION_ constants (cppElement 0, cppSequence 1);
   * the same literal names appear in get, set and prettyPrint and must be renamed together.
   */
  private static List<String> parameterNames = makeImmutableList("cppElement", "cppSequence");
  
  private CppElementSequenceMatch(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence) {
    this.fCppElement = pCppElement;
    this.fCppSequence = pCppSequence;
  }
  
  /**
   * An unknown or null name returns null, the same as a parameter bound to null.
   */
  @Override
  public Object get(final String parameterName) {
    if ("cppElement".equals(parameterName)) return this.fCppElement;
    if ("cppSequence".equals(parameterName)) return this.fCppSequence;
    return null;
  }
  
  public CPPQualifiedNamedElement getCppElement() {
    return this.fCppElement;
  }
  
  public CPPSequence getCppSequence() {
    return this.fCppSequence;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Checked before any name, so an immutable match throws even for an unknown name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppElement".equals(parameterName) ) {
    	// A value of the wrong type throws ClassCastException before assignment, leaving the field
    	// unchanged; null is allowed.
    	this.fCppElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    if ("cppSequence".equals(parameterName) ) {
    	this.fCppSequence = (CPPSequence) newValue;
    	return true;
    }
    // False means the name matched neither parameter and nothing changed.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppElementSequence";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppElementSequenceMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppElement, fCppSequence};
  }
  
  @Override
  public CppElementSequenceMatch toImmutable() {
    // Copies a mutable match into a new Immutable with the same two references; an immutable one
    // is returned itself.
    return isMutable() ? newMatch(fCppElement, fCppSequence) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppElement\"=" + prettyPrintValue(fCppElement) + ", ");

    result.append("\"cppSequence\"=" + prettyPrintValue(fCppSequence) + "");

    return result.toString();
  }
  
  /**
   * 31-multiplier combination with null counted as 0; with both values null the result is
   * 31*(31*1+0)+0 = 961. Changing a Mutable match through set alters this value, so it should not
   * be changed while held in a hash-based collection.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppElement == null) ? 0 : fCppElement.hashCode());
    result = prime * result + ((fCppSequence == null) ? 0 : fCppSequence.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A different IPatternMatch type is equal only with the same specification and equal toArray
    // values in the same order.
    if (!(obj instanceof CppElementSequenceMatch)) {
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
    // Both Mutable and Immutable reach this branch, so they compare equal when both values agree.
    CppElementSequenceMatch other = (CppElementSequenceMatch) obj;
    if (fCppElement == null) {if (other.fCppElement != null) return false;}
    else if (!fCppElement.equals(other.fCppElement)) return false;
    if (fCppSequence == null) {if (other.fCppSequence != null) return false;}
    else if (!fCppSequence.equals(other.fCppSequence)) return false;
    return true;
  }
  
  /**
   * Looks up the specification singleton on each call; a checked IncQueryException surfaces as
   * IllegalStateException.
   */
  @Override
  public CppElementSequenceQuerySpecification specification() {
    try {
    	return CppElementSequenceQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both values start null in a mutable match, so they can be filled through set.
   */
  public static CppElementSequenceMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppElementSequenceMatch newMutableMatch(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence) {
    return new Mutable(pCppElement, pCppSequence);
  }
  
  /**
   * The form the matcher builds for results; set on it always throws.
   */
  public static CppElementSequenceMatch newMatch(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence) {
    return new Immutable(pCppElement, pCppSequence);
  }
  
  private static final class Mutable extends CppElementSequenceMatch {
    Mutable(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence) {
      super(pCppElement, pCppSequence);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppElementSequenceMatch {
    Immutable(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence) {
      super(pCppElement, pCppSequence);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
