/*
 * Holds one result of the cppSubElements pattern as a pair of CPPQualifiedNamedElement values,
 * owner and subElement. The abstract class has a private constructor, so the only instances are
 * the nested Mutable and Immutable subclasses, obtained through newMatch, newMutableMatch or
 * newEmptyMatch. Fields can be read by name through get, by position through toArray, or through
 * the typed getters. Only a mutable instance accepts set, and toImmutable copies it into a frozen
 * match.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppSubElementsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppSubElementsMatch extends BasePatternMatch {
  private CPPQualifiedNamedElement fOwner;
  
  private CPPQualifiedNamedElement fSubElement;
  
  /**
   * Parameter order shared by parameterNames, toArray and the matcher's slot constants: owner is
   * position 0 and subElement position 1.
   */
  private static List<String> parameterNames = makeImmutableList("owner", "subElement");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can create instances; the public
   * factories choose between them.
   */
  private CppSubElementsMatch(final CPPQualifiedNamedElement pOwner, final CPPQualifiedNamedElement pSubElement) {
    this.fOwner = pOwner;
    this.fSubElement = pSubElement;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("owner".equals(parameterName)) return this.fOwner;
    if ("subElement".equals(parameterName)) return this.fSubElement;
    return null;
  }
  
  public CPPQualifiedNamedElement getOwner() {
    return this.fOwner;
  }
  
  public CPPQualifiedNamedElement getSubElement() {
    return this.fSubElement;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("owner".equals(parameterName) ) {
    	this.fOwner = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    if ("subElement".equals(parameterName) ) {
    	this.fSubElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppSubElements";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppSubElementsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fOwner, fSubElement};
  }
  
  @Override
  public CppSubElementsMatch toImmutable() {
    return isMutable() ? newMatch(fOwner, fSubElement) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"owner\"=" + prettyPrintValue(fOwner) + ", ");

    result.append("\"subElement\"=" + prettyPrintValue(fSubElement) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fOwner == null) ? 0 : fOwner.hashCode());
    result = prime * result + ((fSubElement == null) ? 0 : fSubElement.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof CppSubElementsMatch)) {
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
    CppSubElementsMatch other = (CppSubElementsMatch) obj;
    if (fOwner == null) {if (other.fOwner != null) return false;}
    else if (!fOwner.equals(other.fOwner)) return false;
    if (fSubElement == null) {if (other.fSubElement != null) return false;}
    else if (!fSubElement.equals(other.fSubElement)) return false;
    return true;
  }
  
  @Override
  public CppSubElementsQuerySpecification specification() {
    try {
    	return CppSubElementsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start as null; the match is mutable so they can be filled later through set.
   */
  public static CppSubElementsMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppSubElementsMatch newMutableMatch(final CPPQualifiedNamedElement pOwner, final CPPQualifiedNamedElement pSubElement) {
    return new Mutable(pOwner, pSubElement);
  }
  
  public static CppSubElementsMatch newMatch(final CPPQualifiedNamedElement pOwner, final CPPQualifiedNamedElement pSubElement) {
    return new Immutable(pOwner, pSubElement);
  }
  
  private static final class Mutable extends CppSubElementsMatch {
    Mutable(final CPPQualifiedNamedElement pOwner, final CPPQualifiedNamedElement pSubElement) {
      super(pOwner, pSubElement);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppSubElementsMatch {
    Immutable(final CPPQualifiedNamedElement pOwner, final CPPQualifiedNamedElement pSubElement) {
      super(pOwner, pSubElement);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
