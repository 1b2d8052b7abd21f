/*
 * Holds one result of the cppEventAttributes pattern: an xtUML class event, a C++ event and an
 * attribute. Values are read by name through get, in fixed order through toArray, or through the
 * typed getters. The private constructor limits the class to its nested Mutable and Immutable
 * kinds, created through newEmptyMatch, newMutableMatch and newMatch. Only the mutable kind
 * accepts set, and toImmutable freezes it into a new match. Equality and hashing depend only on
 * the three field values, not on mutability.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPEvent;
import com.garratix.emdw.cpp.transformation.queries.util.CppEventAttributesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Attribute;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClassEvent;

@SuppressWarnings("all")
public abstract class CppEventAttributesMatch extends BasePatternMatch {
  private XTClassEvent fXtClassEvent;
  
  private CPPEvent fCppEvent;
  
  private Attribute fAttribute;
  
  /**
   * Shared by every instance. Its order, xtClassEvent, cppEvent, attribute, is the order used by
   * toArray and by the matcher's POSITION constants.
   */
  private static List<String> parameterNames = makeImmutableList("xtClassEvent", "cppEvent", "attribute");
  
  private CppEventAttributesMatch(final XTClassEvent pXtClassEvent, final CPPEvent pCppEvent, final Attribute pAttribute) {
    this.fXtClassEvent = pXtClassEvent;
    this.fCppEvent = pCppEvent;
    this.fAttribute = pAttribute;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Lookup is by exact parameter name. Any other name, including null, returns null.
    if ("xtClassEvent".equals(parameterName)) return this.fXtClassEvent;
    if ("cppEvent".equals(parameterName)) return this.fCppEvent;
    if ("attribute".equals(parameterName)) return this.fAttribute;
    return null;
  }
  
  public XTClassEvent getXtClassEvent() {
    return this.fXtClassEvent;
  }
  
  public CPPEvent getCppEvent() {
    return this.fCppEvent;
  }
  
  public Attribute getAttribute() {
    return this.fAttribute;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects any change, even for an unknown name. On a mutable match an
    // unknown name returns false, and a value of the wrong type throws ClassCastException at the
    // cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtClassEvent".equals(parameterName) ) {
    	this.fXtClassEvent = (XTClassEvent) newValue;
    	return true;
    }
    if ("cppEvent".equals(parameterName) ) {
    	this.fCppEvent = (CPPEvent) newValue;
    	return true;
    }
    if ("attribute".equals(parameterName) ) {
    	this.fAttribute = (Attribute) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppEventAttributes";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppEventAttributesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtClassEvent, fCppEvent, fAttribute};
  }
  
  @Override
  public CppEventAttributesMatch toImmutable() {
    // A mutable match is copied into a new immutable match holding the same three references. An
    // already immutable match is returned unchanged.
    return isMutable() ? newMatch(fXtClassEvent, fCppEvent, fAttribute) : this;
  }
  
  @Override
  public String prettyPrint() {
    // Output has the form "xtClassEvent"=…, "cppEvent"=…, "attribute"=…, with each value formatted
    // by prettyPrintValue.
    StringBuilder result = new StringBuilder();
    result.append("\"xtClassEvent\"=" + prettyPrintValue(fXtClassEvent) + ", ");

    result.append("\"cppEvent\"=" + prettyPrintValue(fCppEvent) + ", ");

    result.append("\"attribute\"=" + prettyPrintValue(fAttribute) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Combines the fields in order with multiplier 31, null counting as 0. With all three fields
    // null the result is 31*(31*(31*1)) = 29791.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtClassEvent == null) ? 0 : fXtClassEvent.hashCode());
    result = prime * result + ((fCppEvent == null) ? 0 : fCppEvent.hashCode());
    result = prime * result + ((fAttribute == null) ? 0 : fAttribute.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class is equal when it reports an equal specification and its toArray is
    // deep-equal to this one, position by position.
    if (!(obj instanceof CppEventAttributesMatch)) {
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
    CppEventAttributesMatch other = (CppEventAttributesMatch) obj;
    // Fields of two matches of this class are compared one by one, and two nulls count as equal.
    if (fXtClassEvent == null) {if (other.fXtClassEvent != null) return false;}
    else if (!fXtClassEvent.equals(other.fXtClassEvent)) return false;
    if (fCppEvent == null) {if (other.fCppEvent != null) return false;}
    else if (!fCppEvent.equals(other.fCppEvent)) return false;
    if (fAttribute == null) {if (other.fAttribute != null) return false;}
    else if (!fAttribute.equals(other.fAttribute)) return false;
    return true;
  }
  
  @Override
  public CppEventAttributesQuerySpecification specification() {
    // The checked IncQueryException becomes an unchecked IllegalStateException, which can surface
    // from equals as well.
    try {
    	return CppEventAttributesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppEventAttributesMatch newEmptyMatch() {
    // Starts with every field null. Being mutable, the match can be completed through set.
    return new Mutable(null, null, null);
  }
  
  public static CppEventAttributesMatch newMutableMatch(final XTClassEvent pXtClassEvent, final CPPEvent pCppEvent, final Attribute pAttribute) {
    return new Mutable(pXtClassEvent, pCppEvent, pAttribute);
  }
  
  public static CppEventAttributesMatch newMatch(final XTClassEvent pXtClassEvent, final CPPEvent pCppEvent, final Attribute pAttribute) {
    return new Immutable(pXtClassEvent, pCppEvent, pAttribute);
  }
  
  /**
   * This is the only kind whose set calls succeed. The matcher uses it through newMutableMatch.
   */
  private static final class Mutable extends CppEventAttributesMatch {
    Mutable(final XTClassEvent pXtClassEvent, final CPPEvent pCppEvent, final Attribute pAttribute) {
      super(pXtClassEvent, pCppEvent, pAttribute);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppEventAttributesMatch {
    Immutable(final XTClassEvent pXtClassEvent, final CPPEvent pCppEvent, final Attribute pAttribute) {
      super(pXtClassEvent, pCppEvent, pAttribute);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
