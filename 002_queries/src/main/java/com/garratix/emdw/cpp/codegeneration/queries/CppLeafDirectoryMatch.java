/*
 * Holds one result of the cppLeafDirectory pattern, a single CPPDirectory bound to the parameter
 * dir. It offers a typed getter plus the name-keyed get, set and toArray used by the IncQuery
 * runtime. The static factories choose between the Mutable and Immutable nested subclasses, and
 * the private constructor allows no others.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppLeafDirectoryQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppLeafDirectoryMatch extends BasePatternMatch {
  private CPPDirectory fDir;
  
  /**
   * The single entry matches index 0 of toArray and the matcher's POSITION_DIR.
   */
  private static List<String> parameterNames = makeImmutableList("dir");
  
  private CppLeafDirectoryMatch(final CPPDirectory pDir) {
    this.fDir = pDir;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any name other than dir, including null, yields null.
    if ("dir".equals(parameterName)) return this.fDir;
    return null;
  }
  
  public CPPDirectory getDir() {
    return this.fDir;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // For an Immutable match this throws before any name is examined.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("dir".equals(parameterName) ) {
    	// A non-CPPDirectory value throws ClassCastException here; null clears the field.
    	this.fDir = (CPPDirectory) newValue;
    	return true;
    }
    // Returning false signals that the name is not a parameter of this pattern.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppLeafDirectory";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppLeafDirectoryMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fDir};
  }
  
  @Override
  public CppLeafDirectoryMatch toImmutable() {
    // A mutable match is copied into a new Immutable match holding the same directory reference.
    return isMutable() ? newMatch(fDir) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"dir\"=" + prettyPrintValue(fDir) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With one field the hash is 31 + the directory's hash, or 31 when dir is null.
    result = prime * result + ((fDir == null) ? 0 : fDir.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A foreign IPatternMatch is equal when it has the same specification and a deeply equal
    // one-element array.
    if (!(obj instanceof CppLeafDirectoryMatch)) {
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
    // Mutable and Immutable matches for the same directory compare equal.
    CppLeafDirectoryMatch other = (CppLeafDirectoryMatch) obj;
    if (fDir == null) {if (other.fDir != null) return false;}
    else if (!fDir.equals(other.fDir)) return false;
    return true;
  }
  
  @Override
  public CppLeafDirectoryQuerySpecification specification() {
    try {
    	// The checked exception from instance() is wrapped as IllegalStateException.
    	return CppLeafDirectoryQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * The result is a mutable match with dir set to null.
   */
  public static CppLeafDirectoryMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static CppLeafDirectoryMatch newMutableMatch(final CPPDirectory pDir) {
    return new Mutable(pDir);
  }
  
  public static CppLeafDirectoryMatch newMatch(final CPPDirectory pDir) {
    return new Immutable(pDir);
  }
  
  /**
   * Only isMutable separates the two nested subclasses.
   */
  private static final class Mutable extends CppLeafDirectoryMatch {
    Mutable(final CPPDirectory pDir) {
      super(pDir);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppLeafDirectoryMatch {
    Immutable(final CPPDirectory pDir) {
      super(pDir);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
