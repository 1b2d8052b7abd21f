/*
 * Holds one result of the type2UmlElement pattern, which pairs a UML Element (umlType) with an
 * xtUML Type (xtumlType). The static factories return either a Mutable or an Immutable private
 * subclass, and the only difference between them is isMutable. set consults that flag before
 * writing a field, and toImmutable consults it to decide whether to copy. Values are reachable by
 * typed getter, by name through get and set, or by position through toArray, which uses the
 * umlType-then-xtumlType order of parameterNames. Equality and hashing depend only on the two
 * values.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Type2UmlElementQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Type;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class Type2UmlElementMatch extends BasePatternMatch {
  private Element fUmlType;
  
  private Type fXtumlType;
  
  /**
   * Positional order of the parameters: umlType at 0 and xtumlType at 1. toArray and the matcher's
   * POSITION constants follow the same order.
   */
  private static List<String> parameterNames = makeImmutableList("umlType", "xtumlType");
  
  /**
   * Reachable only from the nested subclasses. A null argument is stored unchanged, and
   * newEmptyMatch relies on this to create an all-null match.
   */
  private Type2UmlElementMatch(final Element pUmlType, final Type pXtumlType) {
    this.fUmlType = pUmlType;
    this.fXtumlType = pXtumlType;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Names are compared exactly, so an unknown or null name returns null, just as a field that
    // holds null does.
    if ("umlType".equals(parameterName)) return this.fUmlType;
    if ("xtumlType".equals(parameterName)) return this.fXtumlType;
    return null;
  }
  
  public Element getUmlType() {
    return this.fUmlType;
  }
  
  public Type getXtumlType() {
    return this.fXtumlType;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Rejecting immutable matches first means they throw UnsupportedOperationException even for a
    // name that would otherwise return false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("umlType".equals(parameterName) ) {
    	// A value that is not an Element fails the cast with ClassCastException; null is accepted
    	// and clears the field.
    	this.fUmlType = (Element) newValue;
    	return true;
    }
    if ("xtumlType".equals(parameterName) ) {
    	this.fXtumlType = (Type) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.type2UmlElement";
  }
  
  @Override
  public List<String> parameterNames() {
    return Type2UmlElementMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fUmlType, fXtumlType};
  }
  
  @Override
  public Type2UmlElementMatch toImmutable() {
    // A mutable match yields a fresh Immutable with the same references, while an immutable one is
    // returned itself.
    return isMutable() ? newMatch(fUmlType, fXtumlType) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"umlType\"=" + prettyPrintValue(fUmlType) + ", ");

    result.append("\"xtumlType\"=" + prettyPrintValue(fXtumlType) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields contribute 0. For example, two null fields give 31*(31*1+0)+0 = 961.
    result = prime * result + ((fUmlType == null) ? 0 : fUmlType.hashCode());
    result = prime * result + ((fXtumlType == null) ? 0 : fXtumlType.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For a different class, equality falls back to the same query specification plus element-wise
    // equal toArray contents.
    if (!(obj instanceof Type2UmlElementMatch)) {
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
    // Same class: the fields are compared one by one, and two nulls count as equal. Mutability
    // plays no part in the comparison.
    Type2UmlElementMatch other = (Type2UmlElementMatch) obj;
    if (fUmlType == null) {if (other.fUmlType != null) return false;}
    else if (!fUmlType.equals(other.fUmlType)) return false;
    if (fXtumlType == null) {if (other.fXtumlType != null) return false;}
    else if (!fXtumlType.equals(other.fXtumlType)) return false;
    return true;
  }
  
  @Override
  public Type2UmlElementQuerySpecification specification() {
    // The checked IncQueryException from instance() is wrapped in an unchecked
    // IllegalStateException because this override declares no checked exceptions.
    try {
    	return Type2UmlElementQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with both fields null; being Mutable, it can be filled through set.
   */
  public static Type2UmlElementMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static Type2UmlElementMatch newMutableMatch(final Element pUmlType, final Type pXtumlType) {
    return new Mutable(pUmlType, pXtumlType);
  }
  
  public static Type2UmlElementMatch newMatch(final Element pUmlType, final Type pXtumlType) {
    return new Immutable(pUmlType, pXtumlType);
  }
  
  private static final class Mutable extends Type2UmlElementMatch {
    Mutable(final Element pUmlType, final Type pXtumlType) {
      super(pUmlType, pXtumlType);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends Type2UmlElementMatch {
    Immutable(final Element pUmlType, final Type pXtumlType) {
      super(pUmlType, pXtumlType);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
