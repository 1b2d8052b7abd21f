/*
 * Holds one result of the classStateMachineStates pattern: an XTClass, a CPPClass and a State. The
 * abstract base class keeps the three fields and provides lookup by parameter name, conversion to
 * an array, printing, hashing and equality. Its two private subclasses differ only in what
 * isMutable returns, and set and toImmutable both act on that answer. Instances come only from the
 * static factories: newMatch returns an immutable match, while newMutableMatch and newEmptyMatch
 * return ones that set can fill in.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.ClassStateMachineStatesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.State;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public abstract class ClassStateMachineStatesMatch extends BasePatternMatch {
  /**
   * The fields are not final so that set can rewrite them on a Mutable instance; on an Immutable
   * one, set throws before reaching any field.
   */
  private XTClass fXtClass;
  
  private CPPClass fCppClass;
  
  private State fState;
  
  /**
   * The order here matches toArray and the matcher's slot constants: xtClass is 0, cppClass is 1,
   * state is 2.
   */
  private static List<String> parameterNames = makeImmutableList("xtClass", "cppClass", "state");
  
  /**
   * Private, so only the nested Mutable and Immutable classes can call it, and every instance is
   * one of those two.
   */
  private ClassStateMachineStatesMatch(final XTClass pXtClass, final CPPClass pCppClass, final State pState) {
    this.fXtClass = pXtClass;
    this.fCppClass = pCppClass;
    this.fState = pState;
  }
  
  /**
   * Returns null both for an unknown name and for a known parameter that is still unset, so the
   * result alone cannot tell the two cases apart.
   */
  @Override
  public Object get(final String parameterName) {
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("state".equals(parameterName)) return this.fState;
    return null;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public State getState() {
    return this.fState;
  }
  
  /**
   * Mutability is checked before the name, so an immutable match throws
   * UnsupportedOperationException even for an unknown name. A mutable match returns false for an
   * unknown name, accepts null for a known one, and fails with ClassCastException, without
   * changing the field, when the value has the wrong type.
   */
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtClass".equals(parameterName) ) {
    	this.fXtClass = (XTClass) newValue;
    	return true;
    }
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("state".equals(parameterName) ) {
    	this.fState = (State) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.classStateMachineStates";
  }
  
  @Override
  public List<String> parameterNames() {
    return ClassStateMachineStatesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtClass, fCppClass, fState};
  }
  
  /**
   * A mutable match is copied into a new Immutable with its current field values; an immutable
   * match is returned as it is.
   */
  @Override
  public ClassStateMachineStatesMatch toImmutable() {
    return isMutable() ? newMatch(fXtClass, fCppClass, fState) : this;
  }
  
  /**
   * Builds text of the form "xtClass"=a, "cppClass"=b, "state"=c, with each value rendered by the
   * base class's prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + ", ");

    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"state\"=" + prettyPrintValue(fState) + "");

    return result.toString();
  }
  
  /**
   * Folds the fields in parameter order with multiplier 31, counting a null field as 0. An empty
   * match therefore hashes to 31*(31*(31*1)) = 29791. Since set can change a mutable match's
   * fields, its hash changes along with them.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fState == null) ? 0 : fState.hashCode());
    return result;
  }
  
  /**
   * Mutability is ignored, so a mutable and an immutable match with the same three values are
   * equal; null fields are equal only to null.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For a match object of another class, equality needs the same query specification and
    // element-by-element equal toArray contents; null and objects that are not pattern matches are
    // unequal.
    if (!(obj instanceof ClassStateMachineStatesMatch)) {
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
    ClassStateMachineStatesMatch other = (ClassStateMachineStatesMatch) obj;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fState == null) {if (other.fState != null) return false;}
    else if (!fState.equals(other.fState)) return false;
    return true;
  }
  
  /**
   * Turns the checked IncQueryException from the singleton lookup into IllegalStateException,
   * because this override declares no checked exception.
   */
  @Override
  public ClassStateMachineStatesQuerySpecification specification() {
    try {
    	return ClassStateMachineStatesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * All three fields start as null on a mutable match, so the values are supplied afterwards
   * through set.
   */
  public static ClassStateMachineStatesMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static ClassStateMachineStatesMatch newMutableMatch(final XTClass pXtClass, final CPPClass pCppClass, final State pState) {
    return new Mutable(pXtClass, pCppClass, pState);
  }
  
  public static ClassStateMachineStatesMatch newMatch(final XTClass pXtClass, final CPPClass pCppClass, final State pState) {
    return new Immutable(pXtClass, pCppClass, pState);
  }
  
  private static final class Mutable extends ClassStateMachineStatesMatch {
    Mutable(final XTClass pXtClass, final CPPClass pCppClass, final State pState) {
      super(pXtClass, pCppClass, pState);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends ClassStateMachineStatesMatch {
    Immutable(final XTClass pXtClass, final CPPClass pCppClass, final State pState) {
      super(pXtClass, pCppClass, pState);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
