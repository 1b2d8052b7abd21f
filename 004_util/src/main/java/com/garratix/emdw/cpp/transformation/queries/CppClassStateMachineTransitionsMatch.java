/*
 * Holds one result of the cppClassStateMachineTransitions query: an XTClass, a CPPClass and a
 * Transition, any of them possibly null. Values can be read by name with get, by typed getters, or
 * as an ordered array from toArray that follows parameterNames. The static factories choose
 * between two private subclasses: newMatch gives an Immutable match, while newEmptyMatch and
 * newMutableMatch give a Mutable one that set can change, and toImmutable copies a mutable match
 * into an immutable one. Equality and hashing are computed from the three values.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.transformation.queries.util.CppClassStateMachineTransitionsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.Transition;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public abstract class CppClassStateMachineTransitionsMatch extends BasePatternMatch {
  /**
   * Bound values in parameter order; reassigned only through set on a Mutable instance.
   */
  private XTClass fXtClass;
  
  private CPPClass fCppClass;
  
  private Transition fTransition;
  
  /**
   * Order shared with toArray and the matcher's POSITION_ constants (xtClass 0, cppClass 1,
   * transition 2); get, set and prettyPrint use the same literal names, so they must change
   * together.
   */
  private static List<String> parameterNames = makeImmutableList("xtClass", "cppClass", "transition");
  
  private CppClassStateMachineTransitionsMatch(final XTClass pXtClass, final CPPClass pCppClass, final Transition pTransition) {
    this.fXtClass = pXtClass;
    this.fCppClass = pCppClass;
    this.fTransition = pTransition;
  }
  
  /**
   * An unknown or null name gives null, which looks the same as a parameter bound to null.
   */
  @Override
  public Object get(final String parameterName) {
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("transition".equals(parameterName)) return this.fTransition;
    return null;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public Transition getTransition() {
    return this.fTransition;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Checked first, so an immutable match throws even for a name it does not know.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtClass".equals(parameterName) ) {
    	// A wrong-typed value throws ClassCastException before the field is touched; null is
    	// allowed.
    	this.fXtClass = (XTClass) newValue;
    	return true;
    }
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("transition".equals(parameterName) ) {
    	this.fTransition = (Transition) newValue;
    	return true;
    }
    // False means the name is unknown and nothing changed.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppClassStateMachineTransitions";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassStateMachineTransitionsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtClass, fCppClass, fTransition};
  }
  
  @Override
  public CppClassStateMachineTransitionsMatch toImmutable() {
    // A mutable match yields a new Immutable with the same references; an immutable one is
    // returned as is.
    return isMutable() ? newMatch(fXtClass, fCppClass, fTransition) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + ", ");

    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"transition\"=" + prettyPrintValue(fTransition) + "");

    return result.toString();
  }
  
  /**
   * 31-multiplier combination with null as 0; all three null gives 31*(31*(31*1+0)+0)+0 = 29791.
   * The hash follows the fields, so a Mutable match changed by set while stored in a hash-based
   * collection keeps its old slot.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fTransition == null) ? 0 : fTransition.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // Another IPatternMatch type is equal only when its specification matches and its toArray
    // values are equal in order.
    if (!(obj instanceof CppClassStateMachineTransitionsMatch)) {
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
    // Reached by both Mutable and Immutable, so the two kinds compare equal when their values
    // agree.
    CppClassStateMachineTransitionsMatch other = (CppClassStateMachineTransitionsMatch) obj;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fTransition == null) {if (other.fTransition != null) return false;}
    else if (!fTransition.equals(other.fTransition)) return false;
    return true;
  }
  
  /**
   * Fetches the specification singleton each time and rethrows a checked IncQueryException as
   * IllegalStateException.
   */
  @Override
  public CppClassStateMachineTransitionsQuerySpecification specification() {
    try {
    	return CppClassStateMachineTransitionsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts with all three values null in a mutable match, to be filled through set.
   */
  public static CppClassStateMachineTransitionsMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppClassStateMachineTransitionsMatch newMutableMatch(final XTClass pXtClass, final CPPClass pCppClass, final Transition pTransition) {
    return new Mutable(pXtClass, pCppClass, pTransition);
  }
  
  /**
   * Used by the matcher for query results, so set on the result always throws.
   */
  public static CppClassStateMachineTransitionsMatch newMatch(final XTClass pXtClass, final CPPClass pCppClass, final Transition pTransition) {
    return new Immutable(pXtClass, pCppClass, pTransition);
  }
  
  private static final class Mutable extends CppClassStateMachineTransitionsMatch {
    Mutable(final XTClass pXtClass, final CPPClass pCppClass, final Transition pTransition) {
      super(pXtClass, pCppClass, pTransition);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassStateMachineTransitionsMatch {
    Immutable(final XTClass pXtClass, final CPPClass pCppClass, final Transition pTransition) {
      super(pXtClass, pCppClass, pTransition);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
