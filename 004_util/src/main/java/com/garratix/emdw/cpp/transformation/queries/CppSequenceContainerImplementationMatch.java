/*
 * Holds one result of the cppSequenceContainerImplementation pattern: a CPPQualifiedNamedElement,
 * a CPPSequence and an OOPLSequenceImplementation named containerImplementation. The abstract
 * class keeps all three values and supplies lookup by name, writing by name, array conversion,
 * printing, hashing and equality. The nested Mutable and Immutable classes only report isMutable.
 * That answer decides whether set may write and whether toImmutable must copy. Matches are created
 * only through newEmptyMatch, newMutableMatch and newMatch, since the constructor is private. All
 * per-parameter code follows the order cppElement, cppSequence, containerImplementation.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.OOPLSequenceImplementation;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSequence;
import com.garratix.emdw.cpp.transformation.queries.util.CppSequenceContainerImplementationQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppSequenceContainerImplementationMatch extends BasePatternMatch {
  /**
   * The element of the match. Like the other two fields, it may be null in a match built by
   * newEmptyMatch or newMutableMatch.
   */
  private CPPQualifiedNamedElement fCppElement;
  
  private CPPSequence fCppSequence;
  
  private OOPLSequenceImplementation fContainerImplementation;
  
  /**
   * The order of these names is the order toArray returns and prettyPrint prints. A match array
   * built by hand must use the same order.
   */
  private static List<String> parameterNames = makeImmutableList("cppElement", "cppSequence", "containerImplementation");
  
  private CppSequenceContainerImplementationMatch(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence, final OOPLSequenceImplementation pContainerImplementation) {
    this.fCppElement = pCppElement;
    this.fCppSequence = pCppSequence;
    this.fContainerImplementation = pContainerImplementation;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Each name is matched exactly, in declaration order. Any other name, including a differently
    // cased one, gives null.
    if ("cppElement".equals(parameterName)) return this.fCppElement;
    if ("cppSequence".equals(parameterName)) return this.fCppSequence;
    if ("containerImplementation".equals(parameterName)) return this.fContainerImplementation;
    return null;
  }
  
  public CPPQualifiedNamedElement getCppElement() {
    return this.fCppElement;
  }
  
  public CPPSequence getCppSequence() {
    return this.fCppSequence;
  }
  
  public OOPLSequenceImplementation getContainerImplementation() {
    return this.fContainerImplementation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // The mutability guard runs first, so calling set on an immutable match always throws
    // UnsupportedOperationException. On a mutable match, a known name casts newValue to that
    // field's type, so a wrong type throws ClassCastException. An unknown name leaves all fields
    // unchanged and returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppElement".equals(parameterName) ) {
    	this.fCppElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    if ("cppSequence".equals(parameterName) ) {
    	this.fCppSequence = (CPPSequence) newValue;
    	return true;
    }
    if ("containerImplementation".equals(parameterName) ) {
    	this.fContainerImplementation = (OOPLSequenceImplementation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppSequenceContainerImplementation";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppSequenceContainerImplementationMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Returns a new array on each call, so a caller changing the array does not change the match.
    return new Object[]{fCppElement, fCppSequence, fContainerImplementation};
  }
  
  @Override
  public CppSequenceContainerImplementationMatch toImmutable() {
    // A mutable match yields a new immutable match holding its current three values. An immutable
    // match returns itself, so repeated calls allocate nothing.
    return isMutable() ? newMatch(fCppElement, fCppSequence, fContainerImplementation) : this;
  }
  
  @Override
  public String prettyPrint() {
    // Output has the form of three quoted name=value entries joined by ", ", in parameter order,
    // with no trailing separator after containerImplementation.
    StringBuilder result = new StringBuilder();
    result.append("\"cppElement\"=" + prettyPrintValue(fCppElement) + ", ");

    result.append("\"cppSequence\"=" + prettyPrintValue(fCppSequence) + ", ");

    result.append("\"containerImplementation\"=" + prettyPrintValue(fContainerImplementation) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds the three values with multiplier 31, with null counting as 0. With all three null this
    // gives ((31 + 0) * 31 + 0) * 31 + 0 = 29791. If only cppSequence has a hash, 7, the steps are
    // 31, then 31 * 31 + 7 = 968, then 968 * 31 = 30008.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppElement == null) ? 0 : fCppElement.hashCode());
    result = prime * result + ((fCppSequence == null) ? 0 : fCppSequence.hashCode());
    result = prime * result + ((fContainerImplementation == null) ? 0 : fContainerImplementation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    // Matches of this class compare all three fields, where null equals only null and the mutable
    // flag plays no part. For any other IPatternMatch, equality needs an equal specification and
    // deep-equal toArray results. null and objects that are not matches are always unequal.
    if (this == obj)
      return true;
    if (!(obj instanceof CppSequenceContainerImplementationMatch)) {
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
    CppSequenceContainerImplementationMatch other = (CppSequenceContainerImplementationMatch) obj;
    if (fCppElement == null) {if (other.fCppElement != null) return false;}
    else if (!fCppElement.equals(other.fCppElement)) return false;
    if (fCppSequence == null) {if (other.fCppSequence != null) return false;}
    else if (!fCppSequence.equals(other.fCppSequence)) return false;
    if (fContainerImplementation == null) {if (other.fContainerImplementation != null) return false;}
    else if (!fContainerImplementation.equals(other.fContainerImplementation)) return false;
    return true;
  }
  
  @Override
  public CppSequenceContainerImplementationQuerySpecification specification() {
    // instance() may throw the checked IncQueryException, which this override cannot declare, so
    // it surfaces as an IllegalStateException carrying the original as its cause.
    try {
    	return CppSequenceContainerImplementationQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppSequenceContainerImplementationMatch newEmptyMatch() {
    // All three values start as null, and the mutable kind lets set fill them in one at a time.
    return new Mutable(null, null, null);
  }
  
  public static CppSequenceContainerImplementationMatch newMutableMatch(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence, final OOPLSequenceImplementation pContainerImplementation) {
    return new Mutable(pCppElement, pCppSequence, pContainerImplementation);
  }
  
  public static CppSequenceContainerImplementationMatch newMatch(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence, final OOPLSequenceImplementation pContainerImplementation) {
    // A match built here rejects every set call, and toImmutable returns it unchanged.
    return new Immutable(pCppElement, pCppSequence, pContainerImplementation);
  }
  
  /**
   * Only code nested in the base class can reach the private constructor, so Mutable and Immutable
   * are the only concrete match types. Each differs only in its isMutable result.
   */
  private static final class Mutable extends CppSequenceContainerImplementationMatch {
    Mutable(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence, final OOPLSequenceImplementation pContainerImplementation) {
      super(pCppElement, pCppSequence, pContainerImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppSequenceContainerImplementationMatch {
    Immutable(final CPPQualifiedNamedElement pCppElement, final CPPSequence pCppSequence, final OOPLSequenceImplementation pContainerImplementation) {
      super(pCppElement, pCppSequence, pContainerImplementation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
