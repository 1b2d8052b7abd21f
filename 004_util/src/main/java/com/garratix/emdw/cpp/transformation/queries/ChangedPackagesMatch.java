/*
 * Holds one result row of the changedPackages IncQuery pattern, which is a single Package bound to
 * the parameter monitoredElement. Three static factories create instances. newMatch returns an
 * Immutable whose set always throws. newEmptyMatch and newMutableMatch return a Mutable that can
 * be filled in by name after creation. The two nested subclasses differ only in isMutable. get,
 * set, toArray, equals and hashCode all read the same single field, so matches of either kind that
 * hold the same Package are equal.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedPackagesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Package;

@SuppressWarnings("all")
public abstract class ChangedPackagesMatch extends BasePatternMatch {
  /**
   * The only bound value, and null in an empty match. After construction, only set can change it,
   * and only on a Mutable.
   */
  private Package fMonitoredElement;
  
  /**
   * A single name at index 0, the same index that toArray and the matcher's
   * POSITION_MONITOREDELEMENT use.
   */
  private static List<String> parameterNames = makeImmutableList("monitoredElement");
  
  /**
   * The constructor is private, so the nested Mutable and Immutable, reached through the static
   * factories, are the only subclasses.
   */
  private ChangedPackagesMatch(final Package pMonitoredElement) {
    this.fMonitoredElement = pMonitoredElement;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name, including null, returns null rather than failing.
    if ("monitoredElement".equals(parameterName)) return this.fMonitoredElement;
    return null;
  }
  
  public Package getMonitoredElement() {
    return this.fMonitoredElement;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Mutability is checked before the name, so an immutable match throws even for an unknown name
    // instead of returning false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("monitoredElement".equals(parameterName) ) {
    	// A non-Package value throws ClassCastException here, while null passes and clears the
    	// binding.
    	this.fMonitoredElement = (Package) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.changedPackages";
  }
  
  @Override
  public List<String> parameterNames() {
    return ChangedPackagesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Builds a new one-element array on each call, so writing into it does not change the match;
    // the Package reference inside is shared.
    return new Object[]{fMonitoredElement};
  }
  
  @Override
  public ChangedPackagesMatch toImmutable() {
    // A mutable match is copied into a new Immutable that holds the same Package, and an immutable
    // one is returned as it is.
    return isMutable() ? newMatch(fMonitoredElement) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Gives text of the form "monitoredElement"= followed by the value as formatted by the base
    // class's prettyPrintValue.
    result.append("\"monitoredElement\"=" + prettyPrintValue(fMonitoredElement) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With a null field the result is 31*1+0 = 31, otherwise 31 plus the Package's hash.
    result = prime * result + ((fMonitoredElement == null) ? 0 : fMonitoredElement.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For any other IPatternMatch, equality needs equal specifications and element-wise equal
    // toArray contents.
    if (!(obj instanceof ChangedPackagesMatch)) {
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
    ChangedPackagesMatch other = (ChangedPackagesMatch) obj;
    // Mutability is ignored here, so a Mutable and an Immutable holding the same Package are
    // equal, which agrees with hashCode.
    if (fMonitoredElement == null) {if (other.fMonitoredElement != null) return false;}
    else if (!fMonitoredElement.equals(other.fMonitoredElement)) return false;
    return true;
  }
  
  @Override
  public ChangedPackagesQuerySpecification specification() {
    try {
    	// Wraps the checked IncQueryException in an unchecked IllegalStateException, so callers
    	// such as equals never handle it.
    	return ChangedPackagesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Returns a Mutable with no binding, to be filled in later through set.
   */
  public static ChangedPackagesMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static ChangedPackagesMatch newMutableMatch(final Package pMonitoredElement) {
    return new Mutable(pMonitoredElement);
  }
  
  /**
   * The matcher's tupleToMatch and arrayToMatch use this factory for the results they return.
   */
  public static ChangedPackagesMatch newMatch(final Package pMonitoredElement) {
    return new Immutable(pMonitoredElement);
  }
  
  /**
   * Returns true from isMutable, which lets set assign the field and makes toImmutable copy.
   */
  private static final class Mutable extends ChangedPackagesMatch {
    Mutable(final Package pMonitoredElement) {
      super(pMonitoredElement);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends ChangedPackagesMatch {
    Immutable(final Package pMonitoredElement) {
      super(pMonitoredElement);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
