/*
 * Holds one result of a pattern pairing an xtUML class and a C++ class with a terminate point,
 * exposing the three references by name, by getter and as an array. A private constructor limits
 * the abstract type to its nested Mutable and Immutable variants, created only through
 * newEmptyMatch, newMutableMatch and newMatch. The slot order xtClass, cppClass, terminatePoint is
 * shared by parameterNames, toArray, equals, hashCode and the matcher's position constants, so a
 * change to one must be carried to all.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassTerminatePointsQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.TerminatePoint;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public abstract class CppClassTerminatePointsMatch extends BasePatternMatch {
  private XTClass fXtClass;
  
  private CPPClass fCppClass;
  
  private TerminatePoint fTerminatePoint;
  
  /**
   * One list for every instance; its order defines the slot order that toArray must repeat.
   */
  private static List<String> parameterNames = makeImmutableList("xtClass", "cppClass", "terminatePoint");
  
  /**
   * Only the nested variants can call this, which keeps mutability decided by the factory methods.
   */
  private CppClassTerminatePointsMatch(final XTClass pXtClass, final CPPClass pCppClass, final TerminatePoint pTerminatePoint) {
    this.fXtClass = pXtClass;
    this.fCppClass = pCppClass;
    this.fTerminatePoint = pTerminatePoint;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("terminatePoint".equals(parameterName)) return this.fTerminatePoint;
    // Returns null for an unknown name, which cannot be told apart from an unset slot.
    return null;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public TerminatePoint getTerminatePoint() {
    return this.fTerminatePoint;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // Writes are refused on an immutable match before the name is checked; a value of the wrong
    // type throws ClassCastException on cast.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("xtClass".equals(parameterName) ) {
    	this.fXtClass = (XTClass) newValue;
    	return true;
    }
    if ("cppClass".equals(parameterName) ) {
    	this.fCppClass = (CPPClass) newValue;
    	return true;
    }
    if ("terminatePoint".equals(parameterName) ) {
    	this.fTerminatePoint = (TerminatePoint) newValue;
    	return true;
    }
    // No parameter carries this name, so nothing is changed.
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClassTerminatePoints";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassTerminatePointsMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    // The array follows slot order xtClass, cppClass, terminatePoint, which the matcher's
    // positions expect.
    return new Object[]{fXtClass, fCppClass, fTerminatePoint};
  }
  
  @Override
  public CppClassTerminatePointsMatch toImmutable() {
    // An already immutable match is returned as is; a mutable one is copied by reference, so later
    // set calls on it leave the copy untouched.
    return isMutable() ? newMatch(fXtClass, fCppClass, fTerminatePoint) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + ", ");

    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    // Result has the form "xtClass"=a, "cppClass"=b, "terminatePoint"=c, with ", " only between
    // entries.
    result.append("\"terminatePoint\"=" + prettyPrintValue(fTerminatePoint) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Null fields add 0; with every slot null the result runs 1, 31, 961, 29791.
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fTerminatePoint == null) ? 0 : fTerminatePoint.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For an IPatternMatch of another class, equality needs an equal specification and deeply
    // equal slot arrays.
    if (!(obj instanceof CppClassTerminatePointsMatch)) {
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
    // Both variants pass the instanceof test above, so mutability plays no part in equality, only
    // the three values.
    CppClassTerminatePointsMatch other = (CppClassTerminatePointsMatch) obj;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fTerminatePoint == null) {if (other.fTerminatePoint != null) return false;}
    else if (!fTerminatePoint.equals(other.fTerminatePoint)) return false;
    return true;
  }
  
  @Override
  public CppClassTerminatePointsQuerySpecification specification() {
    // The checked exception is rethrown as IllegalStateException, which equals can also raise
    // through its call here.
    try {
    	return CppClassTerminatePointsQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  public static CppClassTerminatePointsMatch newEmptyMatch() {
    // Starts with every slot null; fill it through set.
    return new Mutable(null, null, null);
  }
  
  public static CppClassTerminatePointsMatch newMutableMatch(final XTClass pXtClass, final CPPClass pCppClass, final TerminatePoint pTerminatePoint) {
    return new Mutable(pXtClass, pCppClass, pTerminatePoint);
  }
  
  public static CppClassTerminatePointsMatch newMatch(final XTClass pXtClass, final CPPClass pCppClass, final TerminatePoint pTerminatePoint) {
    // Returns a match that throws on set, suitable for holding as a fixed result.
    return new Immutable(pXtClass, pCppClass, pTerminatePoint);
  }
  
  private static final class Mutable extends CppClassTerminatePointsMatch {
    Mutable(final XTClass pXtClass, final CPPClass pCppClass, final TerminatePoint pTerminatePoint) {
      super(pXtClass, pCppClass, pTerminatePoint);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassTerminatePointsMatch {
    Immutable(final XTClass pXtClass, final CPPClass pCppClass, final TerminatePoint pTerminatePoint) {
      super(pXtClass, pCppClass, pTerminatePoint);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
