/*
 * Holds one result of the primitiveType2EcorePrimitiveType pattern: a UML Element (umlPT) paired
 * with an xtUML PrimitiveType (xtumlPT). Both values are reachable by parameter name, through
 * typed getters, or in positional order through toArray. Callers obtain instances only through the
 * three static factories, which pick the Mutable or Immutable subclass; that subclass answers
 * isMutable and so decides whether set may change the pair. equals and hashCode use only the pair,
 * so equal pairs give equal matches whatever their mutability.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.garratix.emdw.cpp.common.mapper.queries.util.PrimitiveType2EcorePrimitiveTypeQuerySpecification;

import java.util.Arrays;
import java.util.List;

import org.eclipse.incquery.runtime.api.IPatternMatch;
import org.eclipse.incquery.runtime.api.impl.BasePatternMatch;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.papyrusrt.xtumlrt.common.PrimitiveType;
import org.eclipse.uml2.uml.Element;

@SuppressWarnings("all")
public abstract class PrimitiveType2EcorePrimitiveTypeMatch extends BasePatternMatch {
  private Element fUmlPT;
  
  private PrimitiveType fXtumlPT;
  
  /**
   * This order must stay in step with toArray and the matcher's constants: umlPT is at 0 and
   * xtumlPT is at 1.
   */
  private static List<String> parameterNames = makeImmutableList("umlPT", "xtumlPT");
  
  /**
   * Reachable only from the nested subclasses; null is accepted for both values.
   */
  private PrimitiveType2EcorePrimitiveTypeMatch(final Element pUmlPT, final PrimitiveType pXtumlPT) {
    this.fUmlPT = pUmlPT;
    this.fXtumlPT = pXtumlPT;
  }
  
  @Override
  public Object get(final String parameterName) {
    if ("umlPT".equals(parameterName)) return this.fUmlPT;
    if ("xtumlPT".equals(parameterName)) return this.fXtumlPT;
    // A missing name and a missing value both return null here.
    return null;
  }
  
  public Element getUmlPT() {
    return this.fUmlPT;
  }
  
  public PrimitiveType getXtumlPT() {
    return this.fXtumlPT;
  }
  
  @Override
  public boolean set(final String parameterName, final Object newValue) {
    // An immutable match throws before the name is checked. A mutable match returns false for an
    // unknown name, and a value of the wrong type fails the cast with ClassCastException.
    if (!isMutable()) throw new java.lang.UnsupportedOperationException();
    if ("umlPT".equals(parameterName) ) {
    	this.fUmlPT = (Element) newValue;
    	return true;
    }
    if ("xtumlPT".equals(parameterName) ) {
    	this.fXtumlPT = (PrimitiveType) newValue;
    	return true;
    }
    return false;
  }
  
  @Override
  public String patternName() {
    return "com.garratix.emdw.cpp.common.mapper.queries.primitiveType2EcorePrimitiveType";
  }
  
  @Override
  public List<String> parameterNames() {
    return PrimitiveType2EcorePrimitiveTypeMatch.parameterNames;
  }
  
  @Override
  public Object[] toArray() {
    return new Object[]{fUmlPT, fXtumlPT};
  }
  
  @Override
  public PrimitiveType2EcorePrimitiveTypeMatch toImmutable() {
    // Copies the two references into a new Immutable only if this match is mutable; otherwise
    // returns this match.
    return isMutable() ? newMatch(fUmlPT, fXtumlPT) : this;
  }
  
  @Override
  public String prettyPrint() {
    StringBuilder result = new StringBuilder();
    result.append("\"umlPT\"=" + prettyPrintValue(fUmlPT) + ", ");

    result.append("\"xtumlPT\"=" + prettyPrintValue(fXtumlPT) + "");

    return result.toString();
  }
  
  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Worked example: with umlPT hashing to 1 and xtumlPT to 1, result goes 1, then 31+1=32, then
    // 32*31+1=993.
    result = prime * result + ((fUmlPT == null) ? 0 : fUmlPT.hashCode());
    result = prime * result + ((fXtumlPT == null) ? 0 : fXtumlPT.hashCode());
    return result;
  }
  
  @Override
  public boolean equals(final Object obj) {
    if (this == obj)
      return true;
    // A different class that implements IPatternMatch can still be equal if its query
    // specification is equal and its toArray values are deep-equal.
    if (!(obj instanceof PrimitiveType2EcorePrimitiveTypeMatch)) {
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
    // The same-class path compares the fields null-safely and ignores mutability, in step with
    // hashCode.
    PrimitiveType2EcorePrimitiveTypeMatch other = (PrimitiveType2EcorePrimitiveTypeMatch) obj;
    if (fUmlPT == null) {if (other.fUmlPT != null) return false;}
    else if (!fUmlPT.equals(other.fUmlPT)) return false;
    if (fXtumlPT == null) {if (other.fXtumlPT != null) return false;}
    else if (!fXtumlPT.equals(other.fXtumlPT)) return false;
    return true;
  }
  
  @Override
  public PrimitiveType2EcorePrimitiveTypeQuerySpecification specification() {
    // The checked IncQueryException becomes an unchecked IllegalStateException, which equals can
    // throw as well.
    try {
    	return PrimitiveType2EcorePrimitiveTypeQuerySpecification.instance();
    } catch (IncQueryException ex) {
    	throw new IllegalStateException (ex);
    }
  }
  
  /**
   * Both slots start null; set can bind them later because the match is mutable.
   */
  public static PrimitiveType2EcorePrimitiveTypeMatch newEmptyMatch() {
    return new Mutable(null, null);
  }
  
  public static PrimitiveType2EcorePrimitiveTypeMatch newMutableMatch(final Element pUmlPT, final PrimitiveType pXtumlPT) {
    return new Mutable(pUmlPT, pXtumlPT);
  }
  
  /**
   * This is the factory the matcher uses for query results, so those results cannot be changed
   * through set.
   */
  public static PrimitiveType2EcorePrimitiveTypeMatch newMatch(final Element pUmlPT, final PrimitiveType pXtumlPT) {
    return new Immutable(pUmlPT, pXtumlPT);
  }
  
  private static final class Mutable extends PrimitiveType2EcorePrimitiveTypeMatch {
    Mutable(final Element pUmlPT, final PrimitiveType pXtumlPT) {
      super(pUmlPT, pXtumlPT);
    }
    
    @Override
    public boolean isMutable() {
      return true;
    }
  }
  
  private static final class Immutable extends PrimitiveType2EcorePrimitiveTypeMatch {
    Immutable(final Element pUmlPT, final PrimitiveType pXtumlPT) {
      super(pUmlPT, pXtumlPT);
    }
    
    @Override
    public boolean isMutable() {
      return false;
    }
  }
}
