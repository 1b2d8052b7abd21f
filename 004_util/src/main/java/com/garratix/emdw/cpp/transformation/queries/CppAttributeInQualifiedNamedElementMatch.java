/*
 * Holds one result of the query named by patternName as a pair of a CPPAttribute and a
 * CPPQualifiedNamedElement stored as its container. Instances are either immutable, made through
 * newMatch, or mutable, made through newMutableMatch or newEmptyMatch and changed by name with
 * set. toImmutable turns a mutable match into a frozen copy. The order cppAttribute then container
 * is shared by parameterNames, toArray and any matcher that reads results by position.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPAttribute;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPQualifiedNamedElement;
import com.garratix.emdw.cpp.transformation.queries.util.CppAttributeInQualifiedNamedElementQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

/**
 * The private constructor leaves the nested Mutable and Immutable classes as the only concrete
 * forms. Their isMutable answer is what set and toImmutable check.
 */
@SuppressWarnings("all")
public abstract class CppAttributeInQualifiedNamedElementMatch extends BasePatternMatch {
  private CPPAttribute fCppAttribute;
  
  private CPPQualifiedNamedElement fContainer;
  
  /**
   * In the same order as toArray; get and set accept only these two names.
   */
  private static List<String> parameterNames = makeImmutableList("cppAttribute", "container");
  
  private CppAttributeInQualifiedNamedElementMatch(final CPPAttribute pCppAttribute, final CPPQualifiedNamedElement pContainer) {
    this.fCppAttribute = pCppAttribute;
    this.fContainer = pContainer;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any other name, null included, returns null, which a caller cannot tell apart from a slot
    // set to null.
    if ("cppAttribute".equals(parameterName)) return this.fCppAttribute;
    if ("container".equals(parameterName)) return this.fContainer;
    return null;
  }
  
  public CPPAttribute getCppAttribute() {
    return this.fCppAttribute;
  }
  
  public CPPQualifiedNamedElement getContainer() {
    return this.fContainer;
  }
  
  /**
   * Returns true after writing a known slot, and false for any other name with no change. A value
   * of the wrong type throws ClassCastException at the cast. Since hashCode and equals read the
   * fields, changing a match stored in a hash-based collection would leave it under a stale hash.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Checked before the name, so an immutable match throws for every call.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppAttribute".equals(parameterName) ) {
    	this.fCppAttribute = (CPPAttribute) newValue;
    	return true;
    }
    if ("container".equals(parameterName) ) {
    	this.fContainer = (CPPQualifiedNamedElement) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppAttributeInQualifiedNamedElement";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppAttributeInQualifiedNamedElementMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // A new array each call, in parameterNames order; the cross-type branch of equals compares
    // these.
    return new Object[]{fCppAttribute, fContainer};
  }
  
  @Override
  public CppAttributeInQualifiedNamedElementMatch toImmutable() {
    // A mutable match is copied into a new Immutable sharing the same references; an immutable
    // match is returned as is.
    return isMutable() ? newMatch(fCppAttribute, fContainer) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Text has the form "cppAttribute"=..., "container"=..., with values formatted by
    // prettyPrintValue.
    result.append("\"cppAttribute\"=" + prettyPrintValue(fCppAttribute) + ", ");

    result.append("\"container\"=" + prettyPrintValue(fContainer) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Multiplier 31 over the two field hashes, null counting as 0. An attribute hash of 4 with a
    // null container gives 31 * (31 * 1 + 4) + 0 = 1085.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppAttribute == null) ? 0 : fCppAttribute.hashCode());
    result = prime * result + ((fContainer == null) ? 0 : fContainer.hashCode());
    return result;
  }
  
  /**
   * Compares fields directly against another match of this class, whatever its mutability. For any
   * other IPatternMatch it requires the same specification and element-wise equal toArray results.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof CppAttributeInQualifiedNamedElementMatch)) {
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
    CppAttributeInQualifiedNamedElementMatch other = (CppAttributeInQualifiedNamedElementMatch) obj;
    // Null equals only null; otherwise the field's own equals decides.
    if (fCppAttribute == null) {if (other.fCppAttribute != null) return false;}
    else if (!fCppAttribute.equals(other.fCppAttribute)) return false;
    if (fContainer == null) {if (other.fContainer != null) return false;}
    else if (!fContainer.equals(other.fContainer)) return false;
    return true;
  }
  
  /**
   * Wraps the checked IncQueryException from instance in IllegalStateException, so callers such as
   * equals need not handle it.
   */
  @Override
  public CppAttributeInQualifiedNamedElementQuerySpecification specification() {
    try {
    	return CppAttributeInQualifiedNamedElementQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * A mutable match with both slots null, to be filled through set.
   */
  public static CppAttributeInQualifiedNamedElementMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppAttributeInQualifiedNamedElementMatch newMutableMatch(final CPPAttribute pCppAttribute, final CPPQualifiedNamedElement pContainer) {
    return new Mutable(pCppAttribute, pContainer);
  }
  
  /**
   * Builds the frozen form; call toImmutable instead to freeze an existing mutable match.
   */
  public static CppAttributeInQualifiedNamedElementMatch newMatch(final CPPAttribute pCppAttribute, final CPPQualifiedNamedElement pContainer) {
    return new Immutable(pCppAttribute, pContainer);
  }
  
  /**
   * Answers true from isMutable, so set may write fields.
   */
  private static final class Mutable extends CppAttributeInQualifiedNamedElementMatch {
    Mutable(final CPPAttribute pCppAttribute, final CPPQualifiedNamedElement pContainer) {
      super(pCppAttribute, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  /**
   * Answers false from isMutable, so set throws and toImmutable returns this same object.
   */
  private static final class Immutable extends CppAttributeInQualifiedNamedElementMatch {
    Immutable(final CPPAttribute pCppAttribute, final CPPQualifiedNamedElement pContainer) {
      super(pCppAttribute, pContainer);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
