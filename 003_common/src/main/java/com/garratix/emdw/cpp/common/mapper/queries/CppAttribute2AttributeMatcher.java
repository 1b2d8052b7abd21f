/*
 * Queries an IncQueryEngine for the cppAttribute2Attribute pattern and wraps each raw row as a
 * CppAttribute2AttributeMatch. Callers get the matcher through on, then call getAllMatches with an
 * Attribute and a CPPAttribute. Results are immutable matches built by tupleToMatch, and the array
 * converters produce matches from Object[] rows. Every converter reads index 0 as the Attribute
 * and index 1 as the CPPAttribute.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPAttribute;
import com.garratix.emdw.cpp.common.mapper.queries.util.CppAttribute2AttributeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Attribute;

@SuppressWarnings("all")
public class CppAttribute2AttributeMatcher extends BaseMatcher<CppAttribute2AttributeMatch> {
  public static CppAttribute2AttributeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Takes the engine's existing matcher for this specification, cast to this class, and
    // constructs a new one only when the lookup gives null.
    CppAttribute2AttributeMatcher matcher = (CppAttribute2AttributeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new CppAttribute2AttributeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Must follow the order of CppAttribute2AttributeMatch.parameterNames and toArray.
   */
  private final static int POSITION_COMMONATTRIBUTE = 0;
  
  private final static int POSITION_OOPLATTRIBUTE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(CppAttribute2AttributeMatcher.class);
  
  @Deprecated
  public CppAttribute2AttributeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<CppAttribute2AttributeMatch> getAllMatches(final Attribute pCommonAttribute, final CPPAttribute pOoplAttribute) {
    // Arguments are packed in POSITION order. A null argument leaves that parameter unbound in the
    // IncQuery API, so getAllMatches(someAttribute, null) returns every CPPAttribute paired with
    // it.
    return rawGetAllMatches(new Object[]{pCommonAttribute, pOoplAttribute});
  }
  
  @Override
  protected CppAttribute2AttributeMatch tupleToMatch(final Tuple t) {
    try {
    	return CppAttribute2AttributeMatch.newMatch((Attribute) t.get(POSITION_COMMONATTRIBUTE), (CPPAttribute) t.get(POSITION_OOPLATTRIBUTE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppAttribute2AttributeMatch arrayToMatch(final Object[] match) {
    try {
    	return CppAttribute2AttributeMatch.newMatch((Attribute) match[POSITION_COMMONATTRIBUTE], (CPPAttribute) match[POSITION_OOPLATTRIBUTE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected CppAttribute2AttributeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Same as arrayToMatch, but creates a mutable match through newMutableMatch.
    	return CppAttribute2AttributeMatch.newMutableMatch((Attribute) match[POSITION_COMMONATTRIBUTE], (CPPAttribute) match[POSITION_OOPLATTRIBUTE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  public static IQuerySpecification<CppAttribute2AttributeMatcher> querySpecification() throws IncQueryException {
    return CppAttribute2AttributeQuerySpecification.instance();
  }
}
