/*
 * Holds one result of the cppAttributeOrParameter pattern: a container element and a contained
 * element, both of type CPPQualifiedNamedElement. The abstract base stores the pair and provides
 * name lookup, array form, printing, hashing and equality. The private Mutable and Immutable
 * subclasses decide through isMutable whether set may overwrite the fields. New instances are made
 * only through newMatch, newMutableMatch and newEmptyMatch, and toImmutable freezes a mutable
 * match into a fixed copy.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppAttributeOrParameterQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppAttributeOrParameterMatch extends BasePatternMatch {
  private CPPQualifiedNamedElement fContainerElement;
  
  private CPPQualifiedNamedElement fCppElement;
  
  /**
   * Slot order container then element; toArray and the matcher's POSITION constants rely on this
   * order.
   */
  private static List<String> parameterNames = makeImmutableList("containerElement", "cppElement");
  
  /**
   * Only the nested subclasses call this constructor, so every match is either Mutable or
   * Immutable.
   */
  private CppAttributeOrParameterMatch(final CPPQualifiedNamedElement pContainerElement, final CPPQualifiedNamedElement pCppElement) {
    this.fContainerElement = pContainerElement;
    this.fCppElement = pCppElement;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Lookup is by exact, case-sensitive name; any other string returns null.
    if ("containerElement".equals(parameterName)) return this.fContainerElement;
    if ("cppElement".equals(parameterName)) return this.fCppElement;
    return null;
  }
  
  public CPPQualifiedNamedElement getContainerElement() {
    return this.fContainerElement;
  }
  
  public CPPQualifiedNamedElement getCppElement() {
    return this.fCppElement;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw before any name is checked. Because both fields share one type, a
    // value of the right type can be placed in either slot without a cast error. Unknown names
    // return false.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("containerElement".equals(parameterName) ) {
    	this.fContainerElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    if ("cppElement".equals(parameterName) ) {
    	this.fCppElement = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppAttributeOrParameter";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppAttributeOrParameterMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fContainerElement, fCppElement};
  }
  
  @Override
  public CppAttributeOrParameterMatch toImmutable() {
    // Returns this when already immutable; otherwise copies the current pair into a new immutable
    // match.
    return isMutable() ? newMatch(fContainerElement, fCppElement) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Output has the form "containerElement"=<value>, "cppElement"=<value>, with each value
    // formatted by prettyPrintValue.
    result.append("\"containerElement\"=" + prettyPrintValue(fContainerElement) + ", ");

    result.append("\"cppElement\"=" + prettyPrintValue(fCppElement) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961; the order of the fields
    // matters because each step multiplies by 31.
    result = prime * result + ((fContainerElement == null) ? 0 : fContainerElement.hashCode());
    result = prime * result + ((fCppElement == null) ? 0 : fCppElement.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For a match of another IPatternMatch class, equality needs the same query specification and
    // deep-equal arrays in matching slot order.
    if (!(obj instanceof CppAttributeOrParameterMatch)) {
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
    CppAttributeOrParameterMatch other = (CppAttributeOrParameterMatch) obj;
    // Same class: each field is compared with null treated as equal only to null.
    if (fContainerElement == null) {if (other.fContainerElement != null) return false;}
    else if (!fContainerElement.equals(other.fContainerElement)) return false;
    if (fCppElement == null) {if (other.fCppElement != null) return false;}
    else if (!fCppElement.equals(other.fCppElement)) return false;
    return true;
  }
  
  @Override
  public CppAttributeOrParameterQuerySpecification specification() {
    try {
    	// The instance call can throw a checked exception that this override cannot declare, so it
    	// is wrapped unchecked.
    	return CppAttributeOrParameterQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both slots start null and are filled through set.
   */
  public static CppAttributeOrParameterMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppAttributeOrParameterMatch newMutableMatch(final CPPQualifiedNamedElement pContainerElement, final CPPQualifiedNamedElement pCppElement) {
    return new Mutable(pContainerElement, pCppElement);
  }
  
  public static CppAttributeOrParameterMatch newMatch(final CPPQualifiedNamedElement pContainerElement, final CPPQualifiedNamedElement pCppElement) {
    return new Immutable(pContainerElement, pCppElement);
  }
  
  private static final class Mutable extends CppAttributeOrParameterMatch {
    Mutable(final CPPQualifiedNamedElement pContainerElement, final CPPQualifiedNamedElement pCppElement) {
      super(pContainerElement, pCppElement);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppAttributeOrParameterMatch {
    Immutable(final CPPQualifiedNamedElement pContainerElement, final CPPQualifiedNamedElement pCppElement) {
      super(pContainerElement, pCppElement);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
