/*
 * Holds one result of a query pairing a C++ source file, called the container header, with a C++
 * struct member. The abstract base keeps both fields and implements access by name or position,
 * printing, equality and hashing. The private final subclasses Mutable and Immutable differ only
 * in isMutable, and the static factories decide which one a caller gets. The order
 * containerHeader, cppStructMember is shared by parameterNames, toArray and the constructor, and
 * CppStructMemberForIncludeMatcher reads its slots in that order.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPSourceFile;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPStructMember;
import com.garratix.emdw.cpp.transformation.queries.util.CppStructMemberForIncludeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;

@SuppressWarnings("all")
public abstract class CppStructMemberForIncludeMatch extends BasePatternMatch {
  private CPPSourceFile fContainerHeader;
  
  private CPPStructMember fCppStructMember;
  
  /**
   * Names in positional order, built once as an immutable list shared by every instance.
   */
  private static List<String> parameterNames = makeImmutableList("containerHeader", "cppStructMember");
  
  /**
   * Private, so only the two nested subclasses can create instances. Null values are accepted.
   */
  private CppStructMemberForIncludeMatch(final CPPSourceFile pContainerHeader, final CPPStructMember pCppStructMember) {
    this.fContainerHeader = pContainerHeader;
    this.fCppStructMember = pCppStructMember;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("containerHeader".equals(parameterName)) return this.fContainerHeader;
    if ("cppStructMember".equals(parameterName)) return this.fCppStructMember;
    // Returns null for an unknown name, and also for a known parameter that holds null.
    return null;
  }
  
  public CPPSourceFile getContainerHeader() {
    return this.fContainerHeader;
  }
  
  public CPPStructMember getCppStructMember() {
    return this.fCppStructMember;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Any change to an immutable match throws UnsupportedOperationException, whatever the name.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("containerHeader".equals(parameterName) ) {
    	// A newValue of the wrong type throws ClassCastException and leaves the field unchanged.
    	this.fContainerHeader = (CPPSourceFile) newValue;
    	return true;
    }
    if ("cppStructMember".equals(parameterName) ) {
    	this.fCppStructMember = (CPPStructMember) newValue;
    	return true;
    }
    // An unknown name changes nothing and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppStructMemberForInclude";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppStructMemberForIncludeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // A new array on each call, in the same order as parameterNames.
    return new Object[]{fContainerHeader, fCppStructMember};
  }
  
  @Override
  public CppStructMemberForIncludeMatch toImmutable() {
    // A mutable match is copied into a new immutable one with the same two references. An
    // immutable match returns itself.
    return isMutable() ? newMatch(fContainerHeader, fCppStructMember) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"containerHeader\"=" + prettyPrintValue(fContainerHeader) + ", ");

    result.append("\"cppStructMember\"=" + prettyPrintValue(fCppStructMember) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Combines the fields on base 31, with 0 for null. With both fields null, the result goes 1,
    // 31, 961.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fContainerHeader == null) ? 0 : fContainerHeader.hashCode());
    result = prime * result + ((fCppStructMember == null) ? 0 : fCppStructMember.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // An instance of another class is equal only if it is a pattern match of the same
    // specification with deep-equal values in the same order.
    if (!(obj instanceof CppStructMemberForIncludeMatch)) {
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
    CppStructMemberForIncludeMatch other = (CppStructMemberForIncludeMatch) obj;
    // Fields are compared one by one, two nulls being equal. Whether a match is mutable is
    // ignored.
    if (fContainerHeader == null) {if (other.fContainerHeader != null) return false;}
    else if (!fContainerHeader.equals(other.fContainerHeader)) return false;
    if (fCppStructMember == null) {if (other.fCppStructMember != null) return false;}
    else if (!fCppStructMember.equals(other.fCppStructMember)) return false;
    return true;
  }
  
  @Override
  public CppStructMemberForIncludeQuerySpecification specification() {
    try {
    	return CppStructMemberForIncludeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	// The checked exception is wrapped in IllegalStateException, so callers see it unchecked.
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppStructMemberForIncludeMatch newEmptyMatch() {
    // Both parameters start as null and are set afterwards through set.
    return new Mutable(null, null);
  }
  
  public static CppStructMemberForIncludeMatch newMutableMatch(final CPPSourceFile pContainerHeader, final CPPStructMember pCppStructMember) {
    return new Mutable(pContainerHeader, pCppStructMember);
  }
  
  public static CppStructMemberForIncludeMatch newMatch(final CPPSourceFile pContainerHeader, final CPPStructMember pCppStructMember) {
    // The returned match throws on every set, so its header and member stay fixed.
    return new Immutable(pContainerHeader, pCppStructMember);
  }
  
  private static final class Mutable extends CppStructMemberForIncludeMatch {
    Mutable(final CPPSourceFile pContainerHeader, final CPPStructMember pCppStructMember) {
      super(pContainerHeader, pCppStructMember);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppStructMemberForIncludeMatch {
    Immutable(final CPPSourceFile pContainerHeader, final CPPStructMember pCppStructMember) {
      super(pContainerHeader, pCppStructMember);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
