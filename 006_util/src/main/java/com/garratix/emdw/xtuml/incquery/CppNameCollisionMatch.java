/*
 * Represents one match of the cppNameCollision pattern as a BaseContainer and two NamedElements.
 * The abstract class holds the three values and provides name-based access, equality, hashing and
 * printing. The nested Mutable and Immutable subclasses differ only in whether set may change
 * those values. Instances come from the static factories, and toImmutable turns a mutable match
 * into a fixed copy.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.CppNameCollisionQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.BaseContainer;
import org.eclipse.papyrusrt.xtumlrt.common.NamedElement;

@SuppressWarnings("all")
public abstract class CppNameCollisionMatch extends BasePatternMatch {
  /**
   * The fields are not final so that set can replace them on a mutable match. An immutable match
   * keeps its constructor values.
   */
  private BaseContainer fBaseContainer;
  
  private NamedElement fNamedElement1;
  
  private NamedElement fNamedElement2;
  
  /**
   * This order is the order toArray, prettyPrint and hashCode use, and it matches the matcher's
   * positions 0, 1 and 2.
   */
  private static List<String> parameterNames = makeImmutableList("baseContainer", "namedElement1", "namedElement2");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend it.
   */
  private CppNameCollisionMatch(final BaseContainer pBaseContainer, final NamedElement pNamedElement1, final NamedElement pNamedElement2) {
    this.fBaseContainer = pBaseContainer;
    this.fNamedElement1 = pNamedElement1;
    this.fNamedElement2 = pNamedElement2;
  }
  
  /**
   * Returns null both for an unknown parameter name and for a known parameter whose value is null.
   */
  @Override
  public Object get(final String parameterName) {
    if ("baseContainer".equals(parameterName)) return this.fBaseContainer;
    if ("namedElement1".equals(parameterName)) return this.fNamedElement1;
    if ("namedElement2".equals(parameterName)) return this.fNamedElement2;
    return null;
  }
  
  public BaseContainer getBaseContainer() {
    return this.fBaseContainer;
  }
  
  public NamedElement getNamedElement1() {
    return this.fNamedElement1;
  }
  
  public NamedElement getNamedElement2() {
    return this.fNamedElement2;
  }
  
  /**
   * Immutable matches throw before the name is looked at. On a mutable match, set("namedElement2",
   * e) replaces the third field and returns true, set("other", e) returns false, and a value of
   * the wrong type fails with ClassCastException.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("baseContainer".equals(parameterName) ) {
    	this.fBaseContainer = (BaseContainer) newValue;
    	return true;
    }
    if ("namedElement1".equals(parameterName) ) {
    	this.fNamedElement1 = (NamedElement) newValue;
    	return true;
    }
    if ("namedElement2".equals(parameterName) ) {
    	this.fNamedElement2 = (NamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.xtuml.incquery.cppNameCollision";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppNameCollisionMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fBaseContainer, fNamedElement1, fNamedElement2};
  }
  
  /**
   * A mutable match is copied into a new immutable one with the same three references. An
   * immutable match is returned as it is.
   */
  @Override
  public CppNameCollisionMatch toImmutable() {
    return isMutable() ? newMatch(fBaseContainer, fNamedElement1, fNamedElement2) : this;
  }
  
  /**
   * Produces text such as "baseContainer"=C, "namedElement1"=A, "namedElement2"=B, with each value
   * formatted by prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"baseContainer\"=" + prettyPrintValue(fBaseContainer) + ", ");

    result.append("\"namedElement1\"=" + prettyPrintValue(fNamedElement1) + ", ");

    result.append("\"namedElement2\"=" + prettyPrintValue(fNamedElement2) + "");

    return result.toString();
  }
  
  /**
   * Combines the fields with factor 31 in parameter order. With all three null it gives 1, then
   * 31, 961 and 29791. Because it reads the changeable fields, a mutable match in a hash-based
   * collection must not be changed through set.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fBaseContainer == null) ? 0 : fBaseContainer.hashCode());
    result = prime * result + ((fNamedElement1 == null) ? 0 : fNamedElement1.hashCode());
    result = prime * result + ((fNamedElement2 == null) ? 0 : fNamedElement2.hashCode());
    return result;
  }
  
  /**
   * Fields are compared by position, so (C, A, B) and (C, B, A) are different matches, while a
   * mutable and an immutable match with the same values are equal. Any other IPatternMatch is
   * equal only if it has the same specification and the same toArray contents.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof CppNameCollisionMatch)) {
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
    CppNameCollisionMatch other = (CppNameCollisionMatch) obj;
    if (fBaseContainer == null) {if (other.fBaseContainer != null) return false;}
    else if (!fBaseContainer.equals(other.fBaseContainer)) return false;
    if (fNamedElement1 == null) {if (other.fNamedElement1 != null) return false;}
    else if (!fNamedElement1.equals(other.fNamedElement1)) return false;
    if (fNamedElement2 == null) {if (other.fNamedElement2 != null) return false;}
    else if (!fNamedElement2.equals(other.fNamedElement2)) return false;
    return true;
  }
  
  /**
   * Turns a failure to obtain the specification into an unchecked IllegalStateException, so
   * callers such as equals need not handle IncQueryException.
   */
  @Override
  public CppNameCollisionQuerySpecification specification() {
    try {
    	return CppNameCollisionQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * All three fields start as null. The result is mutable so they can be filled in with set.
   */
  public static CppNameCollisionMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppNameCollisionMatch newMutableMatch(final BaseContainer pBaseContainer, final NamedElement pNamedElement1, final NamedElement pNamedElement2) {
    return new Mutable(pBaseContainer, pNamedElement1, pNamedElement2);
  }
  
  public static CppNameCollisionMatch newMatch(final BaseContainer pBaseContainer, final NamedElement pNamedElement1, final NamedElement pNamedElement2) {
    return new Immutable(pBaseContainer, pNamedElement1, pNamedElement2);
  }
  
  /**
   * The only subclass for which set is allowed.
   */
  private static final class Mutable extends CppNameCollisionMatch {
    Mutable(final BaseContainer pBaseContainer, final NamedElement pNamedElement1, final NamedElement pNamedElement2) {
      super(pBaseContainer, pNamedElement1, pNamedElement2);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppNameCollisionMatch {
    Immutable(final BaseContainer pBaseContainer, final NamedElement pNamedElement1, final NamedElement pNamedElement2) {
      super(pBaseContainer, pNamedElement1, pNamedElement2);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
