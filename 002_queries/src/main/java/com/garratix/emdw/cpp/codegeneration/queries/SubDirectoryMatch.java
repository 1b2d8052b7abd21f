/*
 * Represents one result of the subDirectory query as an ordered pair of CPPDirectory values,
 * parent first and child second. A private constructor confines subclassing to the nested Mutable
 * and Immutable classes, and the static factories pick which one to build. Reads go through get or
 * the typed getters, and writes through set, which works only on the mutable form. Because both
 * fields share the type CPPDirectory, nothing in the types keeps parent and child from being
 * swapped; only the order of arguments and array slots does.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.SubDirectoryQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class SubDirectoryMatch extends BasePatternMatch {
  private CPPDirectory fParent;
  
  private CPPDirectory fChild;
  
  /**
   * Same order as toArray, so index 0 is the parent and index 1 the child wherever a match is read
   * positionally.
   */
  private static List<String> parameterNames = makeImmutableList("parent", "child");
  
  private SubDirectoryMatch(final CPPDirectory pParent, final CPPDirectory pChild) {
    this.fParent = pParent;
    this.fChild = pChild;
  }
  
  @Override
  public Object get(final String parameterName) {
    // String comparison with the literal first means a null parameterName also falls through to
    // the final null return instead of throwing.
    if ("parent".equals(parameterName)) return this.fParent;
    if ("child".equals(parameterName)) return this.fChild;
    return null;
  }
  
  public CPPDirectory getParent() {
    return this.fParent;
  }
  
  public CPPDirectory getChild() {
    return this.fChild;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Writes are rejected with UnsupportedOperationException before the name is examined. A
    // non-directory value on a mutable match fails at the cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("parent".equals(parameterName) ) {
    	this.fParent = (CPPDirectory) newValue;
    	return true;
    }
    if ("child".equals(parameterName) ) {
    	this.fChild = (CPPDirectory) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.subDirectory";
  }
  
  @Override
  public List<String> parameterNames() {
    return SubDirectoryMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fParent, fChild};
  }
  
  @Override
  public SubDirectoryMatch toImmutable() {
    // The immutable copy shares the same two CPPDirectory references; it fixes the pair, not the
    // directories themselves.
    return isMutable() ? newMatch(fParent, fChild) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"parent\"=" + prettyPrintValue(fParent) + ", ");

    result.append("\"child\"=" + prettyPrintValue(fChild) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Order matters for the result: a parent hashing to p with a null child gives 31 * (31 + p),
    // while the swapped pair gives 961 + p.
    result = prime * result + ((fParent == null) ? 0 : fParent.hashCode());
    result = prime * result + ((fChild == null) ? 0 : fChild.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A foreign object is equal when it is an IPatternMatch of the same specification with deeply
    // equal toArray contents. Otherwise fields are compared pairwise, with two nulls counting as
    // equal.
    if (!(obj instanceof SubDirectoryMatch)) {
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
    SubDirectoryMatch other = (SubDirectoryMatch) obj;
    if (fParent == null) {if (other.fParent != null) return false;}
    else if (!fParent.equals(other.fParent)) return false;
    if (fChild == null) {if (other.fChild != null) return false;}
    else if (!fChild.equals(other.fChild)) return false;
    return true;
  }
  
  @Override
  public SubDirectoryQuerySpecification specification() {
    try {
    	return SubDirectoryQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The specification lookup's checked exception becomes an IllegalStateException, so equals
    	// can throw it unchecked when comparing against a foreign match.
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both directories start as null, and the result is mutable so that set can fill them in later.
   */
  public static SubDirectoryMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static SubDirectoryMatch newMutableMatch(final CPPDirectory pParent, final CPPDirectory pChild) {
    return new Mutable(pParent, pChild);
  }
  
  public static SubDirectoryMatch newMatch(final CPPDirectory pParent, final CPPDirectory pChild) {
    return new Immutable(pParent, pChild);
  }
  
  private static final class Mutable extends SubDirectoryMatch {
    Mutable(final CPPDirectory pParent, final CPPDirectory pChild) {
      super(pParent, pChild);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends SubDirectoryMatch {
    Immutable(final CPPDirectory pParent, final CPPDirectory pChild) {
      super(pParent, pChild);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
