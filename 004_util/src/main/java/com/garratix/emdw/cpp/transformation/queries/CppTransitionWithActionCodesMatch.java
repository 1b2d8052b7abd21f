/*
 * Holds one result of the cppTransitionWithActionCodes pattern, pairing a CPPTransition with an
 * XTComponent. The base constructor is private, so every instance is a nested Mutable or Immutable
 * subclass obtained through newMatch, newMutableMatch or newEmptyMatch. Values can be read by name
 * with get, by position with toArray, or with the typed getters, and only a mutable instance can
 * be changed with set. toImmutable turns a mutable match into a frozen copy, and equals and
 * hashCode depend only on the two field values.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPTransition;
import com.garratix.emdw.cpp.transformation.queries.util.CppTransitionWithActionCodesQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTComponent;

@SuppressWarnings("all")
public abstract class CppTransitionWithActionCodesMatch extends BasePatternMatch {
  private CPPTransition fCppTransition;
  
  private XTComponent fXtComponent;
  
  /**
   * Order shared with toArray and the matcher's slot constants: cppTransition at position 0,
   * xtComponent at position 1.
   */
  private static List<String> parameterNames = makeImmutableList("cppTransition", "xtComponent");
  
  /**
   * Private, so subclasses outside this file cannot exist; the factories below decide mutability.
   */
  private CppTransitionWithActionCodesMatch(final CPPTransition pCppTransition, final XTComponent pXtComponent) {
    this.fCppTransition = pCppTransition;
    this.fXtComponent = pXtComponent;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("cppTransition".equals(parameterName)) return this.fCppTransition;
    if ("xtComponent".equals(parameterName)) return this.fXtComponent;
    return null;
  }
  
  public CPPTransition getCppTransition() {
    return this.fCppTransition;
  }
  
  public XTComponent getXtComponent() {
    return this.fXtComponent;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("cppTransition".equals(parameterName) ) {
    	this.fCppTransition = (CPPTransition) newValue;
    	return true;
    }
    if ("xtComponent".equals(parameterName) ) {
    	this.fXtComponent = (XTComponent) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.transformation.queries.cppTransitionWithActionCodes";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppTransitionWithActionCodesMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fCppTransition, fXtComponent};
  }
  
  @Override
  public CppTransitionWithActionCodesMatch toImmutable() {
    return isMutable() ? newMatch(fCppTransition, fXtComponent) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"cppTransition\"=" + prettyPrintValue(fCppTransition) + ", ");

    result.append("\"xtComponent\"=" + prettyPrintValue(fXtComponent) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fCppTransition == null) ? 0 : fCppTransition.hashCode());
    result = prime * result + ((fXtComponent == null) ? 0 : fXtComponent.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    if (!(obj instanceof CppTransitionWithActionCodesMatch)) {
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
    CppTransitionWithActionCodesMatch other = (CppTransitionWithActionCodesMatch) obj;
    if (fCppTransition == null) {if (other.fCppTransition != null) return false;}
    else if (!fCppTransition.equals(other.fCppTransition)) return false;
    if (fXtComponent == null) {if (other.fXtComponent != null) return false;}
    else if (!fXtComponent.equals(other.fXtComponent)) return false;
    return true;
  }
  
  @Override
  public CppTransitionWithActionCodesQuerySpecification specification() {
    try {
    	return CppTransitionWithActionCodesQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both fields are null and the match is mutable, so it can serve as a partial filter that is
   * filled through set.
   */
  public static CppTransitionWithActionCodesMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static CppTransitionWithActionCodesMatch newMutableMatch(final CPPTransition pCppTransition, final XTComponent pXtComponent) {
    return new Mutable(pCppTransition, pXtComponent);
  }
  
  public static CppTransitionWithActionCodesMatch newMatch(final CPPTransition pCppTransition, final XTComponent pXtComponent) {
    return new Immutable(pCppTransition, pXtComponent);
  }
  
  private static final class Mutable extends CppTransitionWithActionCodesMatch {
    Mutable(final CPPTransition pCppTransition, final XTComponent pXtComponent) {
      super(pCppTransition, pXtComponent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppTransitionWithActionCodesMatch {
    Immutable(final CPPTransition pCppTransition, final XTComponent pXtComponent) {
      super(pCppTransition, pXtComponent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
