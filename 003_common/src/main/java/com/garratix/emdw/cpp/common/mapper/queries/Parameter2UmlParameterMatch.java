/*
 * Holds one result of the parameter2UmlParameter pattern: a UML Element paired with an xtUML
 * Parameter. The pair is read by name through get, through the two getters, or positionally
 * through toArray. Instances come only from the static factories, which choose the Mutable or
 * Immutable subclass; that choice controls whether set may change the fields. Equality and hashing
 * depend only on the pair, so matches with the same two values are equal whatever their
 * mutability.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.Parameter2UmlParameterQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Parameter;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class Parameter2UmlParameterMatch extends BasePatternMatch {
  private Element fUmlParameter;
  
  private Parameter fXtumlParameter;
  
  /**
   * The names are listed in the same order as toArray and the matcher's POSITION constants:
   * umlParameter at index 0 and xtumlParameter at index 1.
   */
  private static List<String> parameterNames = makeImmutableList("umlParameter", "xtumlParameter");
  
  /**
   * Only the nested subclasses can call this constructor; either argument may be null.
   */
  private Parameter2UmlParameterMatch(final Element pUmlParameter, final Parameter pXtumlParameter) {
    this.fUmlParameter = pUmlParameter;
    this.fXtumlParameter = pXtumlParameter;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("umlParameter".equals(parameterName)) return this.fUmlParameter;
    if ("xtumlParameter".equals(parameterName)) return this.fXtumlParameter;
    // A null result may mean an unknown name or a known parameter left unset.
    return null;
  }
  
  public Element getUmlParameter() {
    return this.fUmlParameter;
  }
  
  public Parameter getXtumlParameter() {
    return this.fXtumlParameter;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Mutability is checked first, so an immutable match throws before the name is looked at. A
    // mutable match returns false for an unknown name, and a value of the wrong type fails its
    // cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("umlParameter".equals(parameterName) ) {
    	this.fUmlParameter = (Element) newValue;
    	return true;
    }
    if ("xtumlParameter".equals(parameterName) ) {
    	this.fXtumlParameter = (Parameter) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.parameter2UmlParameter";
  }
  
  @Override
  public List<String> parameterNames() {
    return Parameter2UmlParameterMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fUmlParameter, fXtumlParameter};
  }
  
  @Override
  public Parameter2UmlParameterMatch toImmutable() {
    // When this match is mutable, a new Immutable is created with the same two references;
    // otherwise this match is returned.
    return isMutable() ? newMatch(fUmlParameter, fXtumlParameter) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"umlParameter\"=" + prettyPrintValue(fUmlParameter) + ", ");

    // Produces text such as "umlParameter"=<value>, "xtumlParameter"=<value>.
    result.append("\"xtumlParameter\"=" + prettyPrintValue(fXtumlParameter) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Worked example: with hashes 3 and 4, result goes 1, then 31+3=34, then 34*31+4=1058; a null
    // field counts as 0.
    result = prime * result + ((fUmlParameter == null) ? 0 : fUmlParameter.hashCode());
    result = prime * result + ((fXtumlParameter == null) ? 0 : fXtumlParameter.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An object of a different class is equal when it is an IPatternMatch with an equal query
    // specification and deep-equal toArray values.
    if (!(obj instanceof Parameter2UmlParameterMatch)) {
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
    // For the same class, the fields are compared null-safely and mutability is ignored, which
    // matches what hashCode uses.
    Parameter2UmlParameterMatch other = (Parameter2UmlParameterMatch) obj;
    if (fUmlParameter == null) {if (other.fUmlParameter != null) return false;}
    else if (!fUmlParameter.equals(other.fUmlParameter)) return false;
    if (fXtumlParameter == null) {if (other.fXtumlParameter != null) return false;}
    else if (!fXtumlParameter.equals(other.fXtumlParameter)) return false;
    return true;
  }
  
  @Override
  public Parameter2UmlParameterQuerySpecification specification() {
    // The checked exception from instance() is turned into IllegalStateException, so equals can
    // also throw it.
    try {
    	return Parameter2UmlParameterQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields start null; the match is mutable so that set can fill them in later.
   */
  public static Parameter2UmlParameterMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static Parameter2UmlParameterMatch newMutableMatch(final Element pUmlParameter, final Parameter pXtumlParameter) {
    return new Mutable(pUmlParameter, pXtumlParameter);
  }
  
  /**
   * The matcher creates its query results through this factory, so they are immutable.
   */
  public static Parameter2UmlParameterMatch newMatch(final Element pUmlParameter, final Parameter pXtumlParameter) {
    return new Immutable(pUmlParameter, pXtumlParameter);
  }
  
  private static final class Mutable extends Parameter2UmlParameterMatch {
    Mutable(final Element pUmlParameter, final Parameter pXtumlParameter) {
      super(pUmlParameter, pXtumlParameter);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends Parameter2UmlParameterMatch {
    Immutable(final Element pUmlParameter, final Parameter pXtumlParameter) {
      super(pUmlParameter, pXtumlParameter);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
