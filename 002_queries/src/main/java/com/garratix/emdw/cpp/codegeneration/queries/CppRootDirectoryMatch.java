/*
 * Holds one result of a single-parameter pattern over CPPDirectory elements, as a value object
 * created through the static factories. The abstract class keeps the directory field and does
 * lookup by name, printing, hashing and equality. Its two private nested subclasses only answer
 * isMutable, which decides whether set may replace the directory and whether toImmutable must
 * copy.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppRootDirectoryQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppRootDirectoryMatch extends BasePatternMatch {
  private CPPDirectory fCppDirectory;
  
  private static List<String> parameterNames = makeImmutableList("cppDirectory");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can extend it, and instances come
   * only from the factories.
   */
  private CppRootDirectoryMatch(final CPPDirectory pCppDirectory) {
    this.fCppDirectory = pCppDirectory;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppDirectory".equals(parameterName)) return this.fCppDirectory;
    // Any name other than cppDirectory gives null, the same as a directory field that holds null.
    return null;
  }
  
  public CPPDirectory getCppDirectory() {
    return this.fCppDirectory;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw before the name is checked, so even an unknown name fails here.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppDirectory".equals(parameterName) ) {
    	// A value that is not a CPPDirectory fails with ClassCastException rather than making set
    	// return false.
    	this.fCppDirectory = (CPPDirectory) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppRootDirectory";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppRootDirectoryMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppDirectory};
  }
  
  @Override
  public CppRootDirectoryMatch toImmutable() {
    // A mutable match is copied into a new immutable one, so later set calls on the original do
    // not reach the copy.
    return isMutable() ? newMatch(fCppDirectory) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Produces text such as "cppDirectory"=<directory>, with no trailing separator because there
    // is only one parameter.
    result.append("\"cppDirectory\"=" + prettyPrintValue(fCppDirectory) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With a null directory the result is 31 * 1 + 0 = 31. Changing a mutable match changes this
    // value, so such a match must not be changed while it is stored in a hash-based collection.
    result = prime * result + ((fCppDirectory == null) ? 0 : fCppDirectory.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class counts as equal when it has the same query specification and
    // deepEquals finds the same one-element array.
    if (!(obj instanceof CppRootDirectoryMatch)) {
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
    // Mutability is not compared, so a mutable and an immutable match holding the same directory
    // are equal.
    CppRootDirectoryMatch other = (CppRootDirectoryMatch) obj;
    if (fCppDirectory == null) {if (other.fCppDirectory != null) return false;}
    else if (!fCppDirectory.equals(other.fCppDirectory)) return false;
    return true;
  }
  
  @Override
  public CppRootDirectoryQuerySpecification specification() {
    try {
    	// Turns the checked failure into an IllegalStateException, which equals can also throw
    	// when it compares against a match of another class.
    	return CppRootDirectoryQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * The directory starts as null and is meant to be set afterwards.
   */
  public static CppRootDirectoryMatch newEmptyMatch() {
    return new Mutable(null);
  }
  
  public static CppRootDirectoryMatch newMutableMatch(final CPPDirectory pCppDirectory) {
    return new Mutable(pCppDirectory);
  }
  
  public static CppRootDirectoryMatch newMatch(final CPPDirectory pCppDirectory) {
    return new Immutable(pCppDirectory);
  }
  
  private static final class Mutable extends CppRootDirectoryMatch {
    Mutable(final CPPDirectory pCppDirectory) {
      super(pCppDirectory);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppRootDirectoryMatch {
    Immutable(final CPPDirectory pCppDirectory) {
      super(pCppDirectory);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
