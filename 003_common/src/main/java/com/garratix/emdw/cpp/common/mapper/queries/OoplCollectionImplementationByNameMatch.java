/*
 * Holds one result of a query that links a String name with an OOPLClass implementation class,
 * stored as two slots readable by name or by position. The constructor is private, so the static
 * factories are the only way to get an instance, and they choose between the Mutable and Immutable
 * nested subclasses. Every positional view keeps the order name, then implementationClass:
 * parameterNames, toArray, prettyPrint and the matcher's position constants. set changes slots
 * only on a Mutable, and toImmutable freezes one into a copy.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLClass;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplCollectionImplementationByNameQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class OoplCollectionImplementationByNameMatch extends BasePatternMatch {
  private String fName;
  
  private OOPLClass fImplementationClass;
  
  /**
   * Shared by all instances; the order of these names is the order of toArray.
   */
  private static List<String> parameterNames = makeImmutableList("name", "implementationClass");
  
  private OoplCollectionImplementationByNameMatch(final String pName, final OOPLClass pImplementationClass) {
    this.fName = pName;
    this.fImplementationClass = pImplementationClass;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Names are matched exactly: get("Name") returns null, just like an unknown name or an empty
    // slot.
    if ("name".equals(parameterName)) return this.fName;
    if ("implementationClass".equals(parameterName)) return this.fImplementationClass;
    return null;
  }
  
  public String getName() {
    return this.fName;
  }
  
  public OOPLClass getImplementationClass() {
    return this.fImplementationClass;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Throws on an Immutable before any name check. A non-String name or a non-OOPLClass class
    // throws ClassCastException, and an unknown parameter name returns false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("name".equals(parameterName) ) {
    	this.fName = (String) newValue;
    	return true;
    }
    if ("implementationClass".equals(parameterName) ) {
    	this.fImplementationClass = (OOPLClass) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.ooplCollectionImplementationByName";
  }
  
  @Override
  public List<String> parameterNames() {
    return OoplCollectionImplementationByNameMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fName, fImplementationClass};
  }
  
  @Override
  public OoplCollectionImplementationByNameMatch toImmutable() {
    // The copy holds the same String and OOPLClass references, so later set calls on this match do
    // not affect the frozen one.
    return isMutable() ? newMatch(fName, fImplementationClass) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text of the form "name"=value, "implementationClass"=value, with each value
    // formatted by prettyPrintValue.
    result.append("\"name\"=" + prettyPrintValue(fName) + ", ");

    result.append("\"implementationClass\"=" + prettyPrintValue(fImplementationClass) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Example: with both name and class null the result is 31 * (31 * 1 + 0) + 0 = 961. Equal name
    // strings add equal amounts.
    result = prime * result + ((fName == null) ? 0 : fName.hashCode());
    result = prime * result + ((fImplementationClass == null) ? 0 : fImplementationClass.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof OoplCollectionImplementationByNameMatch)) {
    	if (obj == null) {
    		return false;
    	}
    	if (!(obj instanceof IPatternMatch)) {
    		return false;
    	}
    	// For a match of another IPatternMatch type, equality requires the same query
    	// specification and deeply equal value arrays in the same order.
    	IPatternMatch otherSig  = (IPatternMatch) obj;
    	if (!specification().equals(otherSig.specification()))
    		return false;
    	return Arrays.deepEquals(toArray(), otherSig.toArray());
    }
    OoplCollectionImplementationByNameMatch other = (OoplCollectionImplementationByNameMatch) obj;
    // Each field is compared null-safely, so two empty matches are equal. Mutable and Immutable
    // instances with the same values are also equal.
    if (fName == null) {if (other.fName != null) return false;}
    else if (!fName.equals(other.fName)) return false;
    if (fImplementationClass == null) {if (other.fImplementationClass != null) return false;}
    else if (!fImplementationClass.equals(other.fImplementationClass)) return false;
    return true;
  }
  
  @Override
  public OoplCollectionImplementationByNameQuerySpecification specification() {
    try {
    	return OoplCollectionImplementationByNameQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static OoplCollectionImplementationByNameMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static OoplCollectionImplementationByNameMatch newMutableMatch(final String pName, final OOPLClass pImplementationClass) {
    return new Mutable(pName, pImplementationClass);
  }
  
  public static OoplCollectionImplementationByNameMatch newMatch(final String pName, final OOPLClass pImplementationClass) {
    return new Immutable(pName, pImplementationClass);
  }
  
  private static final class Mutable extends OoplCollectionImplementationByNameMatch {
    Mutable(final String pName, final OOPLClass pImplementationClass) {
      super(pName, pImplementationClass);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends OoplCollectionImplementationByNameMatch {
    Immutable(final String pName, final OOPLClass pImplementationClass) {
      super(pName, pImplementationClass);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
