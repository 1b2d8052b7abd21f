/*
 * Holds one result of the association2UmlProperty pattern as a pair: a UML Element in the
 * umlProperty slot and an XTAssociation in the xtumlAssociation slot. The pair can be read by
 * parameter name through get, by position through toArray, or through the typed getters. All three
 * views use the same order, umlProperty first and xtumlAssociation second, and the matcher's
 * POSITION constants follow that order too. Instances come only from the three static factories,
 * which choose the Mutable or Immutable nested subclass; isMutable then decides whether set may
 * change the fields.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Association2UmlPropertyQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTAssociation;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class Association2UmlPropertyMatch extends BasePatternMatch {
  private Element fUmlProperty;
  
  private XTAssociation fXtumlAssociation;
  
  /**
   * Shared by every instance. Its order must stay the same as toArray and the matcher positions:
   * index 0 is umlProperty and index 1 is xtumlAssociation.
   */
  private static List<String> parameterNames = makeImmutableList("umlProperty", "xtumlAssociation");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend this type; null arguments
   * are stored as given.
   */
  private Association2UmlPropertyMatch(final Element pUmlProperty, final XTAssociation pXtumlAssociation) {
    this.fUmlProperty = pUmlProperty;
    this.fXtumlAssociation = pXtumlAssociation;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("umlProperty".equals(parameterName)) return this.fUmlProperty;
    if ("xtumlAssociation".equals(parameterName)) return this.fXtumlAssociation;
    // An unknown name also returns null, so a null result does not tell an unknown name from an
    // unset slot.
    return null;
  }
  
  public Element getUmlProperty() {
    return this.fUmlProperty;
  }
  
  public XTAssociation getXtumlAssociation() {
    return this.fXtumlAssociation;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every call, even one with an unknown name. On a mutable match an
    // unknown name returns false and changes nothing, a value of the wrong type fails the cast
    // with ClassCastException, and null is accepted.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("umlProperty".equals(parameterName) ) {
    	this.fUmlProperty = (Element) newValue;
    	return true;
    }
    if ("xtumlAssociation".equals(parameterName) ) {
    	this.fXtumlAssociation = (XTAssociation) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.association2UmlProperty";
  }
  
  @Override
  public List<String> parameterNames() {
    return Association2UmlPropertyMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fUmlProperty, fXtumlAssociation};
  }
  
  @Override
  public Association2UmlPropertyMatch toImmutable() {
    // A mutable match is copied into a new Immutable holding the same two references; an immutable
    // one is returned as is.
    return isMutable() ? newMatch(fUmlProperty, fXtumlAssociation) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Gives text like "umlProperty"=A, "xtumlAssociation"=B, with each value formatted by
    // prettyPrintValue.
    result.append("\"umlProperty\"=" + prettyPrintValue(fUmlProperty) + ", ");

    result.append("\"xtumlAssociation\"=" + prettyPrintValue(fXtumlAssociation) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null field adds 0, so with both fields null the result is 31 * (31 * 1 + 0) + 0 = 961.
    // Because set changes the fields, the hash of a mutable match changes with them.
    result = prime * result + ((fUmlProperty == null) ? 0 : fUmlProperty.hashCode());
    result = prime * result + ((fXtumlAssociation == null) ? 0 : fXtumlAssociation.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Any other IPatternMatch counts as equal only if it reports an equal specification and its
    // toArray holds equal values in the same order.
    if (!(obj instanceof Association2UmlPropertyMatch)) {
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
    // Mutable and Immutable both pass the instanceof check, so a mutable match and an immutable
    // match with equal fields are equal.
    Association2UmlPropertyMatch other = (Association2UmlPropertyMatch) obj;
    if (fUmlProperty == null) {if (other.fUmlProperty != null) return false;}
    else if (!fUmlProperty.equals(other.fUmlProperty)) return false;
    if (fXtumlAssociation == null) {if (other.fXtumlAssociation != null) return false;}
    else if (!fXtumlAssociation.equals(other.fXtumlAssociation)) return false;
    return true;
  }
  
  @Override
  public Association2UmlPropertyQuerySpecification specification() {
    // The checked IncQueryException from instance() is rethrown as an unchecked
    // IllegalStateException.
    try {
    	return Association2UmlPropertyQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static Association2UmlPropertyMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static Association2UmlPropertyMatch newMutableMatch(final Element pUmlProperty, final XTAssociation pXtumlAssociation) {
    return new Mutable(pUmlProperty, pXtumlAssociation);
  }
  
  public static Association2UmlPropertyMatch newMatch(final Element pUmlProperty, final XTAssociation pXtumlAssociation) {
    return new Immutable(pUmlProperty, pXtumlAssociation);
  }
  
  private static final class Mutable extends Association2UmlPropertyMatch {
    Mutable(final Element pUmlProperty, final XTAssociation pXtumlAssociation) {
      super(pUmlProperty, pXtumlAssociation);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends Association2UmlPropertyMatch {
    Immutable(final Element pUmlProperty, final XTAssociation pXtumlAssociation) {
      super(pUmlProperty, pXtumlAssociation);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
