/*
 * Carries one match of the changedOperationSignatures pattern, binding a single OperationSignature
 * to monitoredElement. All behaviour lives in the abstract class. The Mutable and Immutable
 * subclasses only fix isMutable, which set checks before writing and which toImmutable uses to
 * decide whether to copy. The constructor is private, so the three static factories are the only
 * way to create instances.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedOperationSignaturesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.OperationSignature;

@SuppressWarnings("all")
public abstract class ChangedOperationSignaturesMatch extends BasePatternMatch {
  /**
   * The bound OperationSignature; null while the match is empty or the parameter is unbound.
   */
  private OperationSignature fMonitoredElement;
  
  /**
   * One shared immutable list naming monitoredElement, the only key that get and set handle.
   */
  private static List<String> parameterNames = makeImmutableList("monitoredElement");
  
  private ChangedOperationSignaturesMatch(final OperationSignature pMonitoredElement) {
    this.fMonitoredElement = pMonitoredElement;
  }
  
  /**
   * Gives null for unrecognised names as well as for an unbound element, so the two cases look the
   * same.
   */
  @Override
  public Object get(final String parameterName) {
    if ("monitoredElement".equals(parameterName)) return this.fMonitoredElement;
    return null;
  }
  
  public OperationSignature getMonitoredElement() {
    return this.fMonitoredElement;
  }
  
  /**
   * On an immutable match it throws UnsupportedOperationException whatever the name. On a mutable
   * one it returns false for other names and throws ClassCastException when the value is not an
   * OperationSignature.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("monitoredElement".equals(parameterName) ) {
    	this.fMonitoredElement = (OperationSignature) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.changedOperationSignatures";
  }
  
  @Override
  public List<String> parameterNames() {
    return ChangedOperationSignaturesMatch.parameterNames;
  }
  
  /**
   * Allocates a new one-element array per call; equals relies on it when comparing against other
   * IPatternMatch types.
   */
  @Override
  public Object[] toArray() {
    return new Object[]{fMonitoredElement};
  }
  
  /**
   * Mutable matches are snapshotted into a new Immutable with the same element, while an immutable
   * match is returned as is.
   */
  @Override
  public ChangedOperationSignaturesMatch toImmutable() {
    return isMutable() ? newMatch(fMonitoredElement) : this;
  }
  
  /**
   * Prints the parameter name in quotes, an equals sign, and prettyPrintValue of the element.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"monitoredElement\"=" + prettyPrintValue(fMonitoredElement) + "");

    return result.toString();
  }
  
  /**
   * Hashes the element alone, so a null element gives 31 * 1 + 0 = 31 and mutable and immutable
   * matches for one signature share a hash. Calling set on a mutable match changes its hash, so it
   * must not be mutated while held in a hash-based collection.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fMonitoredElement == null) ? 0 : fMonitoredElement.hashCode());
    return result;
  }
  
  /**
   * Two matches of this class are equal exactly when their elements are equal or both null,
   * whatever their mutability. A foreign IPatternMatch must have an equal specification and deeply
   * equal toArray contents.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof ChangedOperationSignaturesMatch)) {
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
    ChangedOperationSignaturesMatch other = (ChangedOperationSignaturesMatch) obj;
    if (fMonitoredElement == null) {if (other.fMonitoredElement != null) return false;}
    else if (!fMonitoredElement.equals(other.fMonitoredElement)) return false;
    return true;
  }
  
  /**
   * Turns a failed specification lookup into IllegalStateException, since this override cannot
   * declare the checked IncQueryException.
   */
  @Override
  public ChangedOperationSignaturesQuerySpecification specification() {
    try {
    	return ChangedOperationSignaturesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Returns a mutable match with no signature bound; assign one through set.
   */
  public static ChangedOperationSignaturesMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static ChangedOperationSignaturesMatch newMutableMatch(final OperationSignature pMonitoredElement) {
    return new Mutable(pMonitoredElement);
  }
  
  public static ChangedOperationSignaturesMatch newMatch(final OperationSignature pMonitoredElement) {
    return new Immutable(pMonitoredElement);
  }
  
  private static final class Mutable extends ChangedOperationSignaturesMatch {
    Mutable(final OperationSignature pMonitoredElement) {
      super(pMonitoredElement);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * Backs newMatch and the matcher's tuple and array conversions, so matches read from the engine
   * reject set.
   */
  private static final class Immutable extends ChangedOperationSignaturesMatch {
    Immutable(final OperationSignature pMonitoredElement) {
      super(pMonitoredElement);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
