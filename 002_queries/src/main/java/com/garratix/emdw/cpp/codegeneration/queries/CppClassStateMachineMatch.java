/*
 * Holds one result of a pattern relating an xtUML class, a C++ class and a state machine, readable
 * by parameter name or by getter. The abstract type has a private constructor, so its only
 * variants are the nested Mutable and Immutable classes picked by the static factories, and only
 * the mutable one accepts set. toArray, parameterNames and the matcher's position constants share
 * one slot order, xtClass, cppClass, statemachine, which equals and hashCode follow as well.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassStateMachineQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public abstract class CppClassStateMachineMatch extends BasePatternMatch {
  private XTClass fXtClass;
  
  private CPPClass fCppClass;
  
  private StateMachine fStatemachine;
  
  /**
   * Shared by every instance; the order here is the slot order that parameterNames reports, and it
   * must match toArray.
   */
  private static List<String> parameterNames = makeImmutableList("xtClass", "cppClass", "statemachine");
  
  /**
   * Private, so the nested Mutable and Immutable classes are the only possible subclasses.
   */
  private CppClassStateMachineMatch(final XTClass pXtClass, final CPPClass pCppClass, final StateMachine pStatemachine) {
    this.fXtClass = pXtClass;
    this.fCppClass = pCppClass;
    this.fStatemachine = pStatemachine;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("statemachine".equals(parameterName)) return this.fStatemachine;
    // An unknown parameter name yields null, the same result as a known slot that was never
    // filled.
    return null;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public StateMachine getStatemachine() {
    return this.fStatemachine;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match rejects every write, even one naming an unknown parameter; a value of the
    // wrong type fails with ClassCastException in the casts below.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtClass".equals(parameterName) ) {
    	this.fXtClass = (XTClass) newValue;
    	return true;
    }
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("statemachine".equals(parameterName) ) {
    	this.fStatemachine = (StateMachine) newValue;
    	return true;
    }
    // Returns false when the name matches no parameter, leaving every field unchanged.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClassStateMachine";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassStateMachineMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // Element order is xtClass, cppClass, statemachine, the same as parameterNames and the
    // matcher's positions.
    return new Object[]{fXtClass, fCppClass, fStatemachine};
  }
  
  @Override
  public CppClassStateMachineMatch toImmutable() {
    // The copy holds the same three references, so later set calls on this mutable match do not
    // change the returned one.
    return isMutable() ? newMatch(fXtClass, fCppClass, fStatemachine) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + ", ");

    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    // Output reads "xtClass"=a, "cppClass"=b, "statemachine"=c, with no separator after the last
    // entry.
    result.append("\"statemachine\"=" + prettyPrintValue(fStatemachine) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // A null slot contributes 0, so a match with all three slots null hashes through 1, 31, 961 to
    // 29791.
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fStatemachine == null) ? 0 : fStatemachine.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Another IPatternMatch implementation counts as equal when its specification equals this one
    // and its slot arrays are deeply equal.
    if (!(obj instanceof CppClassStateMachineMatch)) {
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
    // Mutable and Immutable share this type, so a mutable match equals an immutable one holding
    // the same three values.
    CppClassStateMachineMatch other = (CppClassStateMachineMatch) obj;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fStatemachine == null) {if (other.fStatemachine != null) return false;}
    else if (!fStatemachine.equals(other.fStatemachine)) return false;
    return true;
  }
  
  @Override
  public CppClassStateMachineQuerySpecification specification() {
    // Wraps the checked exception so callers, equals among them, need not declare it; a failure
    // surfaces as IllegalStateException.
    try {
    	return CppClassStateMachineQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppClassStateMachineMatch newEmptyMatch() {
    // All slots start null and are meant to be filled through set.
    return new Mutable(null, null, null);
  }
  
  public static CppClassStateMachineMatch newMutableMatch(final XTClass pXtClass, final CPPClass pCppClass, final StateMachine pStatemachine) {
    return new Mutable(pXtClass, pCppClass, pStatemachine);
  }
  
  public static CppClassStateMachineMatch newMatch(final XTClass pXtClass, final CPPClass pCppClass, final StateMachine pStatemachine) {
    // The result rejects set, so it can be kept without its values changing underneath.
    return new Immutable(pXtClass, pCppClass, pStatemachine);
  }
  
  private static final class Mutable extends CppClassStateMachineMatch {
    Mutable(final XTClass pXtClass, final CPPClass pCppClass, final StateMachine pStatemachine) {
      super(pXtClass, pCppClass, pStatemachine);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassStateMachineMatch {
    Immutable(final XTClass pXtClass, final CPPClass pCppClass, final StateMachine pStatemachine) {
      super(pXtClass, pCppClass, pStatemachine);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
