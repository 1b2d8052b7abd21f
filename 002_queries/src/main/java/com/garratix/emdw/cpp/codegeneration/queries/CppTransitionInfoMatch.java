/*
 * Holds one result of the cppTransitionInfo query: a CPPTransition, a common-model Transition, and
 * two CPPState values for source and target. The abstract class stores the four values and
 * implements lookup by name, printing, hashing and equality. Two private subclasses differ only in
 * whether set is allowed. Factories are the only way to create instances, because the constructor
 * is private. One order runs through the name list, toArray, prettyPrint and the matcher's
 * positions: cppTransition, transition, cppSource, cppTarget.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPState;
import com.ericsson.xtumlrt.oopl.cppmodel.CPPTransition;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppTransitionInfoQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;

@SuppressWarnings("all")
public abstract class CppTransitionInfoMatch extends BasePatternMatch {
  private CPPTransition fCppTransition;
  
  private Transition fTransition;
  
  private CPPState fCppSource;
  
  private CPPState fCppTarget;
  
  /**
   * Names shared by every match. get and set recognise only these four strings; get returns null
   * and set returns false for any other name.
   */
  private static List<String> parameterNames = makeImmutableList("cppTransition", "transition", "cppSource", "cppTarget");
  
  private CppTransitionInfoMatch(final CPPTransition pCppTransition, final Transition pTransition, final CPPState pCppSource, final CPPState pCppTarget) {
    this.fCppTransition = pCppTransition;
    this.fTransition = pTransition;
    this.fCppSource = pCppSource;
    this.fCppTarget = pCppTarget;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppTransition".equals(parameterName)) return this.fCppTransition;
    // This parameter holds the common-model Transition, distinct from the CPPTransition above it.
    if ("transition".equals(parameterName)) return this.fTransition;
    if ("cppSource".equals(parameterName)) return this.fCppSource;
    if ("cppTarget".equals(parameterName)) return this.fCppTarget;
    return null;
  }
  
  public CPPTransition getCppTransition() {
    return this.fCppTransition;
  }
  
  public Transition getTransition() {
    return this.fTransition;
  }
  
  public CPPState getCppSource() {
    return this.fCppSource;
  }
  
  public CPPState getCppTarget() {
    return this.fCppTarget;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Checked before the name, so an immutable match throws UnsupportedOperationException even for
    // an unknown name. A value of the wrong type for the named slot throws ClassCastException at
    // the cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppTransition".equals(parameterName) ) {
    	this.fCppTransition = (CPPTransition) newValue;
    	return true;
    }
    if ("transition".equals(parameterName) ) {
    	this.fTransition = (Transition) newValue;
    	return true;
    }
    // Source and target share the type CPPState, so putting a state in the wrong one of these two
    // slots raises no error.
    if ("cppSource".equals(parameterName) ) {
    	this.fCppSource = (CPPState) newValue;
    	return true;
    }
    if ("cppTarget".equals(parameterName) ) {
    	this.fCppTarget = (CPPState) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppTransitionInfo";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppTransitionInfoMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Values are returned in slot order. The matcher reads arrays in this same order, and equals
    // compares such arrays when the other match is of another class.
    return new Object[]{fCppTransition, fTransition, fCppSource, fCppTarget};
  }
  
  @Override
  public CppTransitionInfoMatch toImmutable() {
    // A mutable match is copied into an immutable one holding the same four references. An
    // immutable match returns itself.
    return isMutable() ? newMatch(fCppTransition, fTransition, fCppSource, fCppTarget) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    // Output looks like "cppTransition"=<value>, "transition"=<value>, "cppSource"=<value>,
    // "cppTarget"=<value>.
    result.append("\"cppTransition\"=" + prettyPrintValue(fCppTransition) + ", ");

    result.append("\"transition\"=" + prettyPrintValue(fTransition) + ", ");

    result.append("\"cppSource\"=" + prettyPrintValue(fCppSource) + ", ");

    result.append("\"cppTarget\"=" + prettyPrintValue(fCppTarget) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // Folds the four field hashes with factor 31 and counts null as 0. With all four null the
    // result is 31 * 31 * 31 * 31 = 923521. A mutable match hashes differently after set changes a
    // field.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppTransition == null) ? 0 : fCppTransition.hashCode());
    result = prime * result + ((fTransition == null) ? 0 : fTransition.hashCode());
    result = prime * result + ((fCppSource == null) ? 0 : fCppSource.hashCode());
    result = prime * result + ((fCppTarget == null) ? 0 : fCppTarget.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class is equal when it is a pattern match of the same specification and
    // its arrays are deeply equal. Otherwise the four fields are compared null-safely in slot
    // order. Mutability plays no part, so a mutable copy equals its immutable original.
    if (!(obj instanceof CppTransitionInfoMatch)) {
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
    CppTransitionInfoMatch other = (CppTransitionInfoMatch) obj;
    if (fCppTransition == null) {if (other.fCppTransition != null) return false;}
    else if (!fCppTransition.equals(other.fCppTransition)) return false;
    if (fTransition == null) {if (other.fTransition != null) return false;}
    else if (!fTransition.equals(other.fTransition)) return false;
    if (fCppSource == null) {if (other.fCppSource != null) return false;}
    else if (!fCppSource.equals(other.fCppSource)) return false;
    if (fCppTarget == null) {if (other.fCppTarget != null) return false;}
    else if (!fCppTarget.equals(other.fCppTarget)) return false;
    return true;
  }
  
  @Override
  public CppTransitionInfoQuerySpecification specification() {
    // IncQueryException cannot pass through this override, so it is wrapped in
    // IllegalStateException.
    try {
    	return CppTransitionInfoQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * All four values start null and can be filled in through set.
   */
  public static CppTransitionInfoMatch newEmptyMatch() {
    return new Mutable(null, null, null, null);
  }
  
  public static CppTransitionInfoMatch newMutableMatch(final CPPTransition pCppTransition, final Transition pTransition, final CPPState pCppSource, final CPPState pCppTarget) {
    return new Mutable(pCppTransition, pTransition, pCppSource, pCppTarget);
  }
  
  public static CppTransitionInfoMatch newMatch(final CPPTransition pCppTransition, final Transition pTransition, final CPPState pCppSource, final CPPState pCppTarget) {
    return new Immutable(pCppTransition, pTransition, pCppSource, pCppTarget);
  }
  
  private static final class Mutable extends CppTransitionInfoMatch {
    Mutable(final CPPTransition pCppTransition, final Transition pTransition, final CPPState pCppSource, final CPPState pCppTarget) {
      super(pCppTransition, pTransition, pCppSource, pCppTarget);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppTransitionInfoMatch {
    Immutable(final CPPTransition pCppTransition, final Transition pTransition, final CPPState pCppSource, final CPPState pCppTarget) {
      super(pCppTransition, pTransition, pCppSource, pCppTarget);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
