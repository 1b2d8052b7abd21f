/*
 * Holds one result of the cppComponentStateMachines pattern, which pairs a CPPComponent with a
 * StateMachine. The IncQuery runtime reads and writes it by parameter name through get, set and
 * toArray, while callers use the typed getters. Instances come only from the static factories,
 * which choose the Mutable or Immutable nested subclass; the private constructor prevents any
 * other subclass. The order cppComponent then stateMachine is shared by parameterNames, toArray,
 * prettyPrint and the position constants of the matcher class, so all of them must change
 * together.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPComponent;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppComponentStateMachinesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.StateMachine;

@SuppressWarnings("all")
public abstract class CppComponentStateMachinesMatch extends BasePatternMatch {
  private CPPComponent fCppComponent;
  
  private StateMachine fStateMachine;
  
  /**
   * Names are in positional order: index 0 and index 1 line up with toArray and with the matcher's
   * POSITION constants.
   */
  private static List<String> parameterNames = makeImmutableList("cppComponent", "stateMachine");
  
  private CppComponentStateMachinesMatch(final CPPComponent pCppComponent, final StateMachine pStateMachine) {
    this.fCppComponent = pCppComponent;
    this.fStateMachine = pStateMachine;
  }
  
  @Override
  public Object get(final String parameterName) {
    // Unknown names, including null, fall through to a null result rather than an exception.
    if ("cppComponent".equals(parameterName)) return this.fCppComponent;
    if ("stateMachine".equals(parameterName)) return this.fStateMachine;
    return null;
  }
  
  public CPPComponent getCppComponent() {
    return this.fCppComponent;
  }
  
  public StateMachine getStateMachine() {
    return this.fStateMachine;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Immutable matches reject every write, even one to an unknown name, before the name is
    // checked.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppComponent".equals(parameterName) ) {
    	// The cast throws ClassCastException for a value of the wrong type; null passes and clears
    	// the field.
    	this.fCppComponent = (CPPComponent) newValue;
    	return true;
    }
    if ("stateMachine".equals(parameterName) ) {
    	this.fStateMachine = (StateMachine) newValue;
    	return true;
    }
    // An unrecognised name changes nothing and reports false.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppComponentStateMachines";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppComponentStateMachinesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppComponent, fStateMachine};
  }
  
  @Override
  public CppComponentStateMachinesMatch toImmutable() {
    // An already immutable match is returned as is. A mutable one is copied into a new Immutable
    // that holds the same object references, so later set calls on the original leave the copy
    // untouched.
    return isMutable() ? newMatch(fCppComponent, fStateMachine) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppComponent\"=" + prettyPrintValue(fCppComponent) + ", ");

    result.append("\"stateMachine\"=" + prettyPrintValue(fStateMachine) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    // With both fields null the result is 31*(31*1+0)+0 = 961. Field order matters, so swapping
    // the values changes the hash. Since set changes the fields, a mutable match must not be
    // modified while it sits in a hash-based collection.
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppComponent == null) ? 0 : fCppComponent.hashCode());
    result = prime * result + ((fStateMachine == null) ? 0 : fStateMachine.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A match of another class can still be equal if it is an IPatternMatch of the same query
    // specification whose parameter array is deeply equal.
    if (!(obj instanceof CppComponentStateMachinesMatch)) {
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
    // Both sides belong to this class here, so a Mutable and an Immutable holding the same values
    // compare equal; mutability plays no part in equality.
    CppComponentStateMachinesMatch other = (CppComponentStateMachinesMatch) obj;
    if (fCppComponent == null) {if (other.fCppComponent != null) return false;}
    else if (!fCppComponent.equals(other.fCppComponent)) return false;
    if (fStateMachine == null) {if (other.fStateMachine != null) return false;}
    else if (!fStateMachine.equals(other.fStateMachine)) return false;
    return true;
  }
  
  @Override
  public CppComponentStateMachinesQuerySpecification specification() {
    // instance() declares the checked IncQueryException, which is rethrown unchecked so this
    // override needs no throws clause.
    try {
    	return CppComponentStateMachinesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both parameters start null and can be filled in later through set, since the result is
   * mutable.
   */
  public static CppComponentStateMachinesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppComponentStateMachinesMatch newMutableMatch(final CPPComponent pCppComponent, final StateMachine pStateMachine) {
    return new Mutable(pCppComponent, pStateMachine);
  }
  
  public static CppComponentStateMachinesMatch newMatch(final CPPComponent pCppComponent, final StateMachine pStateMachine) {
    return new Immutable(pCppComponent, pStateMachine);
  }
  
  /**
   * The two nested subclasses differ only in isMutable, which decides how set and toImmutable
   * behave.
   */
  private static final class Mutable extends CppComponentStateMachinesMatch {
    Mutable(final CPPComponent pCppComponent, final StateMachine pStateMachine) {
      super(pCppComponent, pStateMachine);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppComponentStateMachinesMatch {
    Immutable(final CPPComponent pCppComponent, final StateMachine pStateMachine) {
      super(pCppComponent, pStateMachine);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
