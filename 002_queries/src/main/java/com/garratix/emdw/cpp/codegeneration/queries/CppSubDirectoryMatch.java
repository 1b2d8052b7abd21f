/*
 * Holds one result of the sub-directory pattern: a parent directory and a directory, in that
 * order. Factories create either a Mutable match, whose fields set can replace, or an Immutable
 * match, where set throws. toImmutable freezes a mutable match by copying it. Named access (get,
 * set) and positional access (toArray) share the order in parameterNames. equals and hashCode look
 * only at the two directories, so the two forms of one pair are equal.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppSubDirectoryQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppSubDirectoryMatch extends BasePatternMatch {
  private CPPDirectory fParentDirectory;
  
  private CPPDirectory fCppDirectory;
  
  /**
   * This is a shared, unmodifiable list. Its order gives the parent position 0 and the directory
   * position 1 in toArray and in the matcher.
   */
  private static List<String> parameterNames = makeImmutableList("parentDirectory", "cppDirectory");
  
  private CppSubDirectoryMatch(final CPPDirectory pParentDirectory, final CPPDirectory pCppDirectory) {
    this.fParentDirectory = pParentDirectory;
    this.fCppDirectory = pCppDirectory;
  }
  
  @Override
  public Object get(final String parameterName) {
    // An unknown name or null returns null, the same value an unset field would give.
    if ("parentDirectory".equals(parameterName)) return this.fParentDirectory;
    if ("cppDirectory".equals(parameterName)) return this.fCppDirectory;
    return null;
  }
  
  public CPPDirectory getParentDirectory() {
    return this.fParentDirectory;
  }
  
  public CPPDirectory getCppDirectory() {
    return this.fCppDirectory;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutability is checked before the name, so an immutable match throws even for an unknown
    // name. Both parameters have the same type, so the casts cannot catch a parent stored under
    // cppDirectory or the reverse; only the name decides. A return of false means the name matched
    // no parameter.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("parentDirectory".equals(parameterName) ) {
    	this.fParentDirectory = (CPPDirectory) newValue;
    	return true;
    }
    if ("cppDirectory".equals(parameterName) ) {
    	this.fCppDirectory = (CPPDirectory) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppSubDirectory";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppSubDirectoryMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fParentDirectory, fCppDirectory};
  }
  
  @Override
  public CppSubDirectoryMatch toImmutable() {
    // The copy cuts the result off from later set calls on the mutable original. An immutable
    // match returns itself.
    return isMutable() ? newMatch(fParentDirectory, fCppDirectory) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"parentDirectory\"=" + prettyPrintValue(fParentDirectory) + ", ");

    result.append("\"cppDirectory\"=" + prettyPrintValue(fCppDirectory) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Null directories count as 0. With both null the result is 31*(31*1+0)+0 = 961. The order
    // matters: for two distinct directories, a match with parent and child swapped generally
    // hashes differently and is never equal.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fParentDirectory == null) ? 0 : fParentDirectory.hashCode());
    result = prime * result + ((fCppDirectory == null) ? 0 : fCppDirectory.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A non-instance can still be equal if it is a pattern match with an equal specification and a
    // deep-equal value array, so the parent and child must line up position by position.
    if (!(obj instanceof CppSubDirectoryMatch)) {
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
    CppSubDirectoryMatch other = (CppSubDirectoryMatch) obj;
    if (fParentDirectory == null) {if (other.fParentDirectory != null) return false;}
    else if (!fParentDirectory.equals(other.fParentDirectory)) return false;
    if (fCppDirectory == null) {if (other.fCppDirectory != null) return false;}
    else if (!fCppDirectory.equals(other.fCppDirectory)) return false;
    return true;
  }
  
  @Override
  public CppSubDirectoryQuerySpecification specification() {
    // The checked IncQueryException is turned into an IllegalStateException, so equals can call
    // this method without declaring an exception.
    try {
    	return CppSubDirectoryQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppSubDirectoryMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  /**
   * Both arguments are directories, so the compiler accepts them in either order. The parent must
   * come first, or the match will not equal the one the engine produces for the same pair.
   */
  public static CppSubDirectoryMatch newMutableMatch(final CPPDirectory pParentDirectory, final CPPDirectory pCppDirectory) {
    return new Mutable(pParentDirectory, pCppDirectory);
  }
  
  public static CppSubDirectoryMatch newMatch(final CPPDirectory pParentDirectory, final CPPDirectory pCppDirectory) {
    return new Immutable(pParentDirectory, pCppDirectory);
  }
  
  private static final class Mutable extends CppSubDirectoryMatch {
    Mutable(final CPPDirectory pParentDirectory, final CPPDirectory pCppDirectory) {
      super(pParentDirectory, pCppDirectory);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppSubDirectoryMatch {
    Immutable(final CPPDirectory pParentDirectory, final CPPDirectory pCppDirectory) {
      super(pParentDirectory, pCppDirectory);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
