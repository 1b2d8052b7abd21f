/*
 * Binds the changedClasses query to an IncQueryEngine. Through on() a caller gets the engine's
 * matcher for this specification, and getAllMatches looks up results for a given XTClass through
 * the inherited rawGetAllMatches. The base class then turns each tuple or array into a
 * ChangedClassesMatch via the conversion hooks, which read the XTClass at index 0.
 */
package com.garratix.emdw.cpp.transformation.queries;

import com.garratix.emdw.cpp.transformation.queries.util.ChangedClassesQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;

@SuppressWarnings("all")
public class ChangedClassesMatcher extends BaseMatcher<ChangedClassesMatch> {
  public static ChangedClassesMatcher on(final IncQueryEngine engine) throws IncQueryException {
    // Existing matchers are preferred; a new one is constructed only on a null lookup result.
    ChangedClassesMatcher matcher = (ChangedClassesMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ChangedClassesMatcher(engine);
    }
    return matcher;
  }
  
  private final static int POSITION_MONITOREDELEMENT = 0;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ChangedClassesMatcher.class);
  
  @Deprecated
  public ChangedClassesMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  public Collection<ChangedClassesMatch> getAllMatches(final XTClass pMonitoredElement) {
    // The single argument goes into slot 0, the same slot the conversion hooks read.
    return rawGetAllMatches(new Object[]{pMonitoredElement});
  }
  
  @Override
  protected ChangedClassesMatch tupleToMatch(final Tuple t) {
    try {
    	// Cast failures are caught, logged with the exception and answered with null.
    	return ChangedClassesMatch.newMatch((XTClass) t.get(POSITION_MONITOREDELEMENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedClassesMatch arrayToMatch(final Object[] match) {
    try {
    	return ChangedClassesMatch.newMatch((XTClass) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  @Override
  protected ChangedClassesMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ChangedClassesMatch.newMutableMatch((XTClass) match[POSITION_MONITOREDELEMENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Delegates to the specification's instance(), which may throw IncQueryException; on() and the
   * constructor both propagate it.
   */
  public static IQuerySpecification<ChangedClassesMatcher> querySpecification() throws IncQueryException {
    return ChangedClassesQuerySpecification.instance();
  }
}
