/*
 * Holds one result tuple of the umlTypesInNamespace pattern: a UML Type, a Namespace and a String
 * name, read by name through get or by position through toArray. Two private subclasses differ
 * only in isMutable. newEmptyMatch and newMutableMatch give a Mutable whose set may overwrite
 * fields, and newMatch gives an Immutable on which set throws. equals and hashCode use the three
 * fields and ignore mutability. specification() links every match to the shared
 * UmlTypesInNamespaceQuerySpecification instance.
 */
package com.garratix.emdw.umlintegration.queries;

import com.garratix.emdw.umlintegration.queries.util.UmlTypesInNamespaceQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Type;

@SuppressWarnings("all")
public abstract class UmlTypesInNamespaceMatch extends BasePatternMatch {
  /**
   * The fields are not final so that set can overwrite them on a Mutable match.
   */
  private Type fType;
  
  private Namespace fNamespace;
  
  private String fName;
  
  /**
   * Shared by every match. Its order (type, namespace, name) is the same as in toArray and must
   * stay so.
   */
  private static List<String> parameterNames = makeImmutableList("type", "namespace", "name");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can call it; null arguments are
   * stored as given.
   */
  private UmlTypesInNamespaceMatch(final Type pType, final Namespace pNamespace, final String pName) {
    this.fType = pType;
    this.fNamespace = pNamespace;
    this.fName = pName;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("type".equals(parameterName)) return this.fType;
    if ("namespace".equals(parameterName)) return this.fNamespace;
    if ("name".equals(parameterName)) return this.fName;
    // An unknown name returns null, the same as a known parameter whose value is null.
    return null;
  }
  
  public Type getType() {
    return this.fType;
  }
  
  public Namespace getNamespace() {
    return this.fNamespace;
  }
  
  public String getName() {
    return this.fName;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Mutability is checked first, so an Immutable throws even for an unknown name. A value of the
    // wrong class fails with ClassCastException in the matching branch.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("type".equals(parameterName) ) {
    	this.fType = (Type) newValue;
    	return true;
    }
    if ("namespace".equals(parameterName) ) {
    	this.fNamespace = (Namespace) newValue;
    	return true;
    }
    if ("name".equals(parameterName) ) {
    	this.fName = (String) newValue;
    	return true;
    }
    // On a mutable match an unknown name changes nothing and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.umlintegration.queries.umlTypesInNamespace";
  }
  
  @Override
  public List<String> parameterNames() {
    return UmlTypesInNamespaceMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fType, fNamespace, fName};
  }
  
  @Override
  public UmlTypesInNamespaceMatch toImmutable() {
    // A mutable match is copied into a new Immutable with the same field values; an immutable one
    // is returned as is.
    return isMutable() ? newMatch(fType, fNamespace, fName) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"type\"=" + prettyPrintValue(fType) + ", ");

    result.append("\"namespace\"=" + prettyPrintValue(fNamespace) + ", ");

    result.append("\"name\"=" + prettyPrintValue(fName) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Null fields count as 0. For example, three null fields give 31·(31·(31·1)) = 29791, the same
    // for a Mutable and an Immutable.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fType == null) ? 0 : fType.hashCode());
    result = prime * result + ((fNamespace == null) ? 0 : fNamespace.hashCode());
    result = prime * result + ((fName == null) ? 0 : fName.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class counts as equal when it has the same specification and its toArray
    // contents are equal under deepEquals.
    if (!(obj instanceof UmlTypesInNamespaceMatch)) {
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
    // Same class: fields are compared one by one and a null equals only a null. A Mutable and an
    // Immutable with equal fields are therefore equal.
    UmlTypesInNamespaceMatch other = (UmlTypesInNamespaceMatch) obj;
    if (fType == null) {if (other.fType != null) return false;}
    else if (!fType.equals(other.fType)) return false;
    if (fNamespace == null) {if (other.fNamespace != null) return false;}
    else if (!fNamespace.equals(other.fNamespace)) return false;
    if (fName == null) {if (other.fName != null) return false;}
    else if (!fName.equals(other.fName)) return false;
    return true;
  }
  
  @Override
  public UmlTypesInNamespaceQuerySpecification specification() {
    try {
    	// specification() cannot declare IncQueryException, so a failure from instance() is
    	// rethrown as the unchecked IllegalStateException.
    	return UmlTypesInNamespaceQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static UmlTypesInNamespaceMatch newEmptyMatch() {
    // All three fields start as null, to be filled through set on the returned mutable match.
    return new Mutable(null, null, null);
  }
  
  public static UmlTypesInNamespaceMatch newMutableMatch(final Type pType, final Namespace pNamespace, final String pName) {
    return new Mutable(pType, pNamespace, pName);
  }
  
  public static UmlTypesInNamespaceMatch newMatch(final Type pType, final Namespace pNamespace, final String pName) {
    return new Immutable(pType, pNamespace, pName);
  }
  
  private static final class Mutable extends UmlTypesInNamespaceMatch {
    Mutable(final Type pType, final Namespace pNamespace, final String pName) {
      super(pType, pNamespace, pName);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends UmlTypesInNamespaceMatch {
    Immutable(final Type pType, final Namespace pNamespace, final String pName) {
      super(pType, pNamespace, pName);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
