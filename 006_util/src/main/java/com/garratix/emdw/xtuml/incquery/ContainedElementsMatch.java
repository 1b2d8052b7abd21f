/*
 * Represents one match of the containedElements pattern as a pair of a BaseContainer and a
 * NamedElement. The abstract class holds the two values and provides name-based access, equality
 * and printing. Its two nested subclasses differ only in isMutable, which decides whether set may
 * change the fields. newMatch builds a fixed match, newMutableMatch and newEmptyMatch build ones
 * to fill in through set, and toImmutable freezes a mutable match into a fixed copy.
 */
package com.garratix.emdw.xtuml.incquery;

import com.garratix.emdw.xtuml.incquery.util.ContainedElementsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.BaseContainer;
import org.eclipse.papyrusrt.xtumlrt.common.NamedElement;

@SuppressWarnings("all")
public abstract class ContainedElementsMatch extends BasePatternMatch {
  /**
   * The fields are not final so that set can replace them on a mutable match. An immutable match
   * keeps the values it was constructed with.
   */
  private BaseContainer fBaseContainer;
  
  private NamedElement fNamedElement;
  
  /**
   * This order is the order toArray uses and matches the matcher's positions 0 and 1.
   */
  private static List<String> parameterNames = makeImmutableList("baseContainer", "namedElement");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend it.
   */
  private ContainedElementsMatch(final BaseContainer pBaseContainer, final NamedElement pNamedElement) {
    this.fBaseContainer = pBaseContainer;
    this.fNamedElement = pNamedElement;
  }
  
  /**
   * Returns null both for an unknown parameter name and for a known parameter whose value is null.
   */
  @Override
  public Object get(final String parameterName) {
    if ("baseContainer".equals(parameterName)) return this.fBaseContainer;
    if ("namedElement".equals(parameterName)) return this.fNamedElement;
    return null;
  }
  
  public BaseContainer getBaseContainer() {
    return this.fBaseContainer;
  }
  
  public NamedElement getNamedElement() {
    return this.fNamedElement;
  }
  
  /**
   * The mutability check comes first, so an immutable match throws even for an unknown name. On a
   * mutable match, a value of the wrong type fails with ClassCastException, and an unknown name
   * leaves the fields unchanged and returns false.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("baseContainer".equals(parameterName) ) {
    	this.fBaseContainer = (BaseContainer) newValue;
    	return true;
    }
    if ("namedElement".equals(parameterName) ) {
    	this.fNamedElement = (NamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.xtuml.incquery.containedElements";
  }
  
  @Override
  public List<String> parameterNames() {
    return ContainedElementsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fBaseContainer, fNamedElement};
  }
  
  /**
   * A mutable match is copied into a new immutable one that holds the same two references. An
   * immutable match is returned as it is.
   */
  @Override
  public ContainedElementsMatch toImmutable() {
    return isMutable() ? newMatch(fBaseContainer, fNamedElement) : this;
  }
  
  /**
   * Produces text such as "baseContainer"=X, "namedElement"=Y, with each value formatted by
   * prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"baseContainer\"=" + prettyPrintValue(fBaseContainer) + ", ");

    result.append("\"namedElement\"=" + prettyPrintValue(fNamedElement) + "");

    return result.toString();
  }
  
  /**
   * Combines the fields with factor 31 in parameter order. With both fields null it gives 31 * (31
   * * 1 + 0) + 0 = 961. Because it reads the changeable fields, a mutable match kept in a
   * hash-based collection must not be changed through set.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fBaseContainer == null) ? 0 : fBaseContainer.hashCode());
    result = prime * result + ((fNamedElement == null) ? 0 : fNamedElement.hashCode());
    return result;
  }
  
  /**
   * Compares fields only, so a mutable and an immutable match with the same values are equal. Any
   * other IPatternMatch is equal only if it has the same specification and its toArray matches
   * element by element.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof ContainedElementsMatch)) {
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
    ContainedElementsMatch other = (ContainedElementsMatch) obj;
    if (fBaseContainer == null) {if (other.fBaseContainer != null) return false;}
    else if (!fBaseContainer.equals(other.fBaseContainer)) return false;
    if (fNamedElement == null) {if (other.fNamedElement != null) return false;}
    else if (!fNamedElement.equals(other.fNamedElement)) return false;
    return true;
  }
  
  /**
   * Turns a failure to obtain the specification into an unchecked IllegalStateException, so
   * callers such as equals need not handle IncQueryException.
   */
  @Override
  public ContainedElementsQuerySpecification specification() {
    try {
    	return ContainedElementsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start as null. The result is mutable so they can be filled in with set.
   */
  public static ContainedElementsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static ContainedElementsMatch newMutableMatch(final BaseContainer pBaseContainer, final NamedElement pNamedElement) {
    return new Mutable(pBaseContainer, pNamedElement);
  }
  
  public static ContainedElementsMatch newMatch(final BaseContainer pBaseContainer, final NamedElement pNamedElement) {
    return new Immutable(pBaseContainer, pNamedElement);
  }
  
  private static final class Mutable extends ContainedElementsMatch {
    Mutable(final BaseContainer pBaseContainer, final NamedElement pNamedElement) {
      super(pBaseContainer, pNamedElement);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends ContainedElementsMatch {
    Immutable(final BaseContainer pBaseContainer, final NamedElement pNamedElement) {
      super(pBaseContainer, pNamedElement);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
