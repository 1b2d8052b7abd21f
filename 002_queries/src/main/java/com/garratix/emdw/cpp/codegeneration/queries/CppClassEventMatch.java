/*
 * Holds one result of the cppClassEvent pattern, made of an XTClass, a CPPClass and an XTEvent.
 * The abstract class owns the fields and implements named lookup, set, array conversion, printing,
 * hashing and equality over them. The private Mutable and Immutable subclasses only report
 * isMutable, which set checks before writing and toImmutable checks before copying. Matches are
 * built only through the three static factories, and parameterNames, toArray and the matcher's
 * slot positions share one order: xtClass, cppClass, event.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.CppClassEventQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEvent;

@SuppressWarnings("all")
public abstract class CppClassEventMatch extends BasePatternMatch {
  /**
   * Not final, so that set can replace the value on a mutable match.
   */
  private XTClass fXtClass;
  
  private CPPClass fCppClass;
  
  private XTEvent fEvent;
  
  /**
   * Names in slot order; get and set accept exactly these three strings.
   */
  private static List<String> parameterNames = makeImmutableList("xtClass", "cppClass", "event");
  
  /**
   * Private, so every instance is created through the factories as one of the two nested
   * subclasses.
   */
  private CppClassEventMatch(final XTClass pXtClass, final CPPClass pCppClass, final XTEvent pEvent) {
    this.fXtClass = pXtClass;
    this.fCppClass = pCppClass;
    this.fEvent = pEvent;
  }
  
  /**
   * Gives null for a name that is not one of the three parameters, and also for a parameter whose
   * value is null.
   */
  @Override
  public Object get(final String parameterName) {
    if ("xtClass".equals(parameterName)) return this.fXtClass;
    if ("cppClass".equals(parameterName)) return this.fCppClass;
    if ("event".equals(parameterName)) return this.fEvent;
    return null;
  }
  
  public XTClass getXtClass() {
    return this.fXtClass;
  }
  
  public CPPClass getCppClass() {
    return this.fCppClass;
  }
  
  public XTEvent getEvent() {
    return this.fEvent;
  }
  
  /**
   * Rejects all writes on an immutable match with UnsupportedOperationException. On a mutable
   * match, a known name stores the value, null included, and returns true. An unknown name returns
   * false. A wrongly typed value throws ClassCastException before the field changes.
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
    if ("event".equals(parameterName) ) {
    	this.fEvent = (XTEvent) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.codegeneration.queries.cppClassEvent";
  }
  
  @Override
  public List<String> parameterNames() {
    return CppClassEventMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fXtClass, fCppClass, fEvent};
  }
  
  /**
   * Copying a mutable match snapshots its three current references into a new Immutable; an
   * immutable match is already frozen and is returned as it is.
   */
  @Override
  public CppClassEventMatch toImmutable() {
    return isMutable() ? newMatch(fXtClass, fCppClass, fEvent) : this;
  }
  
  /**
   * For example, with all fields set the output reads "xtClass"=…, "cppClass"=…, "event"=…, each
   * value formatted by prettyPrintValue.
   */
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"xtClass\"=" + prettyPrintValue(fXtClass) + ", ");

    result.append("\"cppClass\"=" + prettyPrintValue(fCppClass) + ", ");

    result.append("\"event\"=" + prettyPrintValue(fEvent) + "");

    return result.toString();
  }
  
  /**
   * Multiplies by 31 and adds each field's hash in parameter order, using 0 for null. An empty
   * match gives 29791 (1, 31, 961, 29791). The value follows the current fields, so it shifts when
   * set changes a mutable match.
   */
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((fXtClass == null) ? 0 : fXtClass.hashCode());
    result = prime * result + ((fCppClass == null) ? 0 : fCppClass.hashCode());
    result = prime * result + ((fEvent == null) ? 0 : fEvent.hashCode());
    return result;
  }
  
  /**
   * Equality rests only on the three values; a mutable and an immutable match holding the same
   * references compare equal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // For any other match object, the specifications must be equal and the toArray contents
    // deep-equal; null and objects that are not matches give false.
    if (!(obj instanceof CppClassEventMatch)) {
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
    // Compares field by field, treating two nulls as equal, and returns false at the first
    // mismatch.
    CppClassEventMatch other = (CppClassEventMatch) obj;
    if (fXtClass == null) {if (other.fXtClass != null) return false;}
    else if (!fXtClass.equals(other.fXtClass)) return false;
    if (fCppClass == null) {if (other.fCppClass != null) return false;}
    else if (!fCppClass.equals(other.fCppClass)) return false;
    if (fEvent == null) {if (other.fEvent != null) return false;}
    else if (!fEvent.equals(other.fEvent)) return false;
    return true;
  }
  
  /**
   * Rethrows a failed singleton lookup as IllegalStateException, since this signature declares no
   * checked exception.
   */
  @Override
  public CppClassEventQuerySpecification specification() {
    try {
    	return CppClassEventQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Starts a mutable match with every slot null, to be filled in through set.
   */
  public static CppClassEventMatch newEmptyMatch() {
    return new Mutable(null, null, null);
  }
  
  public static CppClassEventMatch newMutableMatch(final XTClass pXtClass, final CPPClass pCppClass, final XTEvent pEvent) {
    return new Mutable(pXtClass, pCppClass, pEvent);
  }
  
  /**
   * The match it returns rejects set and comes back unchanged from toImmutable.
   */
  public static CppClassEventMatch newMatch(final XTClass pXtClass, final CPPClass pCppClass, final XTEvent pEvent) {
    return new Immutable(pXtClass, pCppClass, pEvent);
  }
  
  private static final class Mutable extends CppClassEventMatch {
    Mutable(final XTClass pXtClass, final CPPClass pCppClass, final XTEvent pEvent) {
      super(pXtClass, pCppClass, pEvent);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends CppClassEventMatch {
    Immutable(final XTClass pXtClass, final CPPClass pCppClass, final XTEvent pEvent) {
      super(pXtClass, pCppClass, pEvent);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
