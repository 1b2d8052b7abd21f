/*
 * Holds one result of the attribute2UmlProperty pattern as a pair: a UML Element in the
 * umlProperty slot and an Attribute in the xtumlAttribute slot. The pair is reachable by name
 * through get, by position through toArray, or through the two typed getters. Each view keeps the
 * order umlProperty then xtumlAttribute, and the matcher's POSITION constants use it as well. Only
 * the static factories create instances, picking the Mutable or Immutable nested subclass, and
 * that choice fixes whether set works.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Attribute2UmlPropertyQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Attribute;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class Attribute2UmlPropertyMatch extends BasePatternMatch {
  private Element fUmlProperty;
  
  private Attribute fXtumlAttribute;
  
  /**
   * One list for all instances. Index 0 is umlProperty and index 1 is xtumlAttribute, matching
   * toArray and the matcher positions.
   */
  private static List<String> parameterNames = makeImmutableList("umlProperty", "xtumlAttribute");
  
  /**
   * Private, so the nested Mutable and Immutable classes are the only possible subclasses; nulls
   * are stored unchanged.
   */
  private Attribute2UmlPropertyMatch(final Element pUmlProperty, final Attribute pXtumlAttribute) {
    this.fUmlProperty = pUmlProperty;
    this.fXtumlAttribute = pXtumlAttribute;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("umlProperty".equals(parameterName)) return this.fUmlProperty;
    if ("xtumlAttribute".equals(parameterName)) return this.fXtumlAttribute;
    // Unknown names give null, the same value as an unset slot.
    return null;
  }
  
  public Element getUmlProperty() {
    return this.fUmlProperty;
  }
  
  public Attribute getXtumlAttribute() {
    return this.fXtumlAttribute;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw here for any name. On a mutable match an unknown name returns false
    // with no change, a wrongly typed value throws ClassCastException at the cast, and null is
    // allowed.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("umlProperty".equals(parameterName) ) {
    	this.fUmlProperty = (Element) newValue;
    	return true;
    }
    if ("xtumlAttribute".equals(parameterName) ) {
    	this.fXtumlAttribute = (Attribute) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.attribute2UmlProperty";
  }
  
  @Override
  public List<String> parameterNames() {
    return Attribute2UmlPropertyMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fUmlProperty, fXtumlAttribute};
  }
  
  @Override
  public Attribute2UmlPropertyMatch toImmutable() {
    // Copies a mutable match into a new Immutable with the same references; an immutable match
    // returns itself.
    return isMutable() ? newMatch(fUmlProperty, fXtumlAttribute) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces "umlProperty"=A, "xtumlAttribute"=B, each value passed through prettyPrintValue.
    result.append("\"umlProperty\"=" + prettyPrintValue(fUmlProperty) + ", ");

    result.append("\"xtumlAttribute\"=" + prettyPrintValue(fXtumlAttribute) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields contribute 0. For example, hash codes 1 and 2 give 31 * (31 * 1 + 1) + 2 = 994.
    // A set call on a mutable match changes this value.
    result = prime * result + ((fUmlProperty == null) ? 0 : fUmlProperty.hashCode());
    result = prime * result + ((fXtumlAttribute == null) ? 0 : fXtumlAttribute.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For another kind of IPatternMatch, equality needs an equal specification and element-wise
    // equal toArray contents.
    if (!(obj instanceof Attribute2UmlPropertyMatch)) {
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
    // The Mutable or Immutable subclass is not compared, only the two fields.
    Attribute2UmlPropertyMatch other = (Attribute2UmlPropertyMatch) obj;
    if (fUmlProperty == null) {if (other.fUmlProperty != null) return false;}
    else if (!fUmlProperty.equals(other.fUmlProperty)) return false;
    if (fXtumlAttribute == null) {if (other.fXtumlAttribute != null) return false;}
    else if (!fXtumlAttribute.equals(other.fXtumlAttribute)) return false;
    return true;
  }
  
  @Override
  public Attribute2UmlPropertyQuerySpecification specification() {
    try {
    	// IncQueryException from instance() is wrapped in an unchecked IllegalStateException.
    	return Attribute2UmlPropertyQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both slots are null until set fills them.
   */
  public static Attribute2UmlPropertyMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static Attribute2UmlPropertyMatch newMutableMatch(final Element pUmlProperty, final Attribute pXtumlAttribute) {
    return new Mutable(pUmlProperty, pXtumlAttribute);
  }
  
  public static Attribute2UmlPropertyMatch newMatch(final Element pUmlProperty, final Attribute pXtumlAttribute) {
    return new Immutable(pUmlProperty, pXtumlAttribute);
  }
  
  private static final class Mutable extends Attribute2UmlPropertyMatch {
    Mutable(final Element pUmlProperty, final Attribute pXtumlAttribute) {
      super(pUmlProperty, pXtumlAttribute);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends Attribute2UmlPropertyMatch {
    Immutable(final Element pUmlProperty, final Attribute pXtumlAttribute) {
      super(pUmlProperty, pXtumlAttribute);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
