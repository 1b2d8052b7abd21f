/*
 * Holds one result of the cppDirectoryFiles pattern, which pairs a CPPDirectory with a
 * CPPSourceFile. The values are reachable both through typed getters and through the name-keyed
 * get, set and toArray used by the IncQuery runtime. The static factories create either the
 * Mutable or the Immutable nested subclass, and because the constructor is private no other
 * subclass can exist. The order cppDirectory then cppSourceFile is shared by parameterNames,
 * toArray, prettyPrint and the matcher's position constants, so a change to one needs the same
 * change in the others.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPDirectory;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPSourceFile;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppDirectoryFilesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppDirectoryFilesMatch extends BasePatternMatch {
  private CPPDirectory fCppDirectory;
  
  private CPPSourceFile fCppSourceFile;
  
  /**
   * The positional order here, cppDirectory at 0 and cppSourceFile at 1, must match toArray.
   */
  private static List<String> parameterNames = makeImmutableList("cppDirectory", "cppSourceFile");
  
  private CppDirectoryFilesMatch(final CPPDirectory pCppDirectory, final CPPSourceFile pCppSourceFile) {
    this.fCppDirectory = pCppDirectory;
    this.fCppSourceFile = pCppSourceFile;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Any name other than the two parameters, null included, gives null.
    if ("cppDirectory".equals(parameterName)) return this.fCppDirectory;
    if ("cppSourceFile".equals(parameterName)) return this.fCppSourceFile;
    return null;
  }
  
  public CPPDirectory getCppDirectory() {
    return this.fCppDirectory;
  }
  
  public CPPSourceFile getCppSourceFile() {
    return this.fCppSourceFile;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches throw UnsupportedOperationException for every call, even with an unknown
    // name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppDirectory".equals(parameterName) ) {
    	// The cast throws ClassCastException when the value is not a CPPDirectory; null is
    	// allowed.
    	this.fCppDirectory = (CPPDirectory) newValue;
    	return true;
    }
    if ("cppSourceFile".equals(parameterName) ) {
    	this.fCppSourceFile = (CPPSourceFile) newValue;
    	return true;
    }
    // An unknown name leaves both fields unchanged.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppDirectoryFiles";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppDirectoryFilesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppDirectory, fCppSourceFile};
  }
  
  @Override
  public CppDirectoryFilesMatch toImmutable() {
    // A mutable match is copied into an Immutable holding the same directory and file references,
    // so later set calls on the original do not reach the copy.
    return isMutable() ? newMatch(fCppDirectory, fCppSourceFile) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // The result looks like "cppDirectory"=..., "cppSourceFile"=..., with each value formatted by
    // prettyPrintValue.
    result.append("\"cppDirectory\"=" + prettyPrintValue(fCppDirectory) + ", ");

    result.append("\"cppSourceFile\"=" + prettyPrintValue(fCppSourceFile) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null the hash is 31*31 = 961, and swapping the values generally changes it.
    // A mutable match must not be changed through set while it is stored in a hash-based
    // collection.
    result = prime * result + ((fCppDirectory == null) ? 0 : fCppDirectory.hashCode());
    result = prime * result + ((fCppSourceFile == null) ? 0 : fCppSourceFile.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Another IPatternMatch is equal only when its specification is equal and its parameter array
    // is deeply equal.
    if (!(obj instanceof CppDirectoryFilesMatch)) {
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
    // Mutability is ignored here: a Mutable and an Immutable with the same directory and file
    // compare equal.
    CppDirectoryFilesMatch other = (CppDirectoryFilesMatch) obj;
    if (fCppDirectory == null) {if (other.fCppDirectory != null) return false;}
    else if (!fCppDirectory.equals(other.fCppDirectory)) return false;
    if (fCppSourceFile == null) {if (other.fCppSourceFile != null) return false;}
    else if (!fCppSourceFile.equals(other.fCppSourceFile)) return false;
    return true;
  }
  
  @Override
  public CppDirectoryFilesQuerySpecification specification() {
    // The checked IncQueryException is rethrown as IllegalStateException, so this override keeps
    // the signature without a throws clause.
    try {
    	return CppDirectoryFilesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both parameters start null in a mutable match, to be set later through set.
   */
  public static CppDirectoryFilesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppDirectoryFilesMatch newMutableMatch(final CPPDirectory pCppDirectory, final CPPSourceFile pCppSourceFile) {
    return new Mutable(pCppDirectory, pCppSourceFile);
  }
  
  public static CppDirectoryFilesMatch newMatch(final CPPDirectory pCppDirectory, final CPPSourceFile pCppSourceFile) {
    return new Immutable(pCppDirectory, pCppSourceFile);
  }
  
  /**
   * The nested subclasses differ only in isMutable, which set and toImmutable consult.
   */
  private static final class Mutable extends CppDirectoryFilesMatch {
    Mutable(final CPPDirectory pCppDirectory, final CPPSourceFile pCppSourceFile) {
      super(pCppDirectory, pCppSourceFile);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppDirectoryFilesMatch {
    Immutable(final CPPDirectory pCppDirectory, final CPPSourceFile pCppSourceFile) {
      super(pCppDirectory, pCppSourceFile);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
