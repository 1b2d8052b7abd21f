/*
 * Runs the ooplType2Type pattern on an IncQuery engine and turns its raw results into
 * OoplType2TypeMatch objects. The static method on reuses the matcher the engine already holds for
 * this query specification. The conversion hooks read the common type at position 0 and the OOPL
 * type at position 1 of each tuple or array.
 */
package com.garratix.emdw.cpp.common.mapper.queries;

import com.ericsson.xtumlrt.oopl.OOPLType;
import com.garratix.emdw.cpp.common.mapper.queries.util.OoplType2TypeQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.common.Type;

@SuppressWarnings("all")
public class OoplType2TypeMatcher extends BaseMatcher<OoplType2TypeMatch> {
  public static OoplType2TypeMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // getExistingMatcher returns null when the engine has no matcher for this specification yet,
    // and only in that case is a new one constructed.
    OoplType2TypeMatcher matcher = (OoplType2TypeMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new OoplType2TypeMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * These indices into a tuple or array follow the parameter order of OoplType2TypeMatch:
   * commonType comes first, then ooplType.
   */
  private final static int POSITION_COMMONTYPE = 0;
  
  private final static int POSITION_OOPLTYPE = 1;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(OoplType2TypeMatcher.class);
  
  @Deprecated
  public OoplType2TypeMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * The bindings go to rawGetAllMatches in parameter order; in IncQuery a null entry leaves that
   * position unbound, so two nulls ask for every match.
   */
  public Collection<OoplType2TypeMatch> getAllMatches(final Type pCommonType, final OOPLType pOoplType) {
    return rawGetAllMatches(new Object[]{pCommonType, pOoplType});
  }
  
  @Override
  protected OoplType2TypeMatch tupleToMatch(final Tuple t) {
    // If an element has the wrong type, the error is logged and null is returned in place of a
    // match, not an exception.
    try {
    	return OoplType2TypeMatch.newMatch((Type) t.get(POSITION_COMMONTYPE), (OOPLType) t.get(POSITION_OOPLTYPE));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplType2TypeMatch arrayToMatch(final Object[] match) {
    try {
    	return OoplType2TypeMatch.newMatch((Type) match[POSITION_COMMONTYPE], (OOPLType) match[POSITION_OOPLTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected OoplType2TypeMatch arrayToMatchMutable(final Object[] match) {
    try {
    	// Does the same conversion as arrayToMatch, but the result is a Mutable match whose fields
    	// set can change.
    	return OoplType2TypeMatch.newMutableMatch((Type) match[POSITION_COMMONTYPE], (OOPLType) match[POSITION_OOPLTYPE]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * The IncQueryException that instance() may throw passes straight on to callers of on and of the
   * constructor.
   */
  public static IQuerySpecification<OoplType2TypeMatcher> querySpecification() throws IncQueryException {
    return OoplType2TypeQuerySpecification.instance();
  }
}
