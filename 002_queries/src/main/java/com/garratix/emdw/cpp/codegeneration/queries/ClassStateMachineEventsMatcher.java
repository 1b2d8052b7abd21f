/*
 * Runs the query defined by ClassStateMachineEventsQuerySpecification on an IncQuery engine and
 * hands its results back as ClassStateMachineEventsMatch objects, each holding an XTClass, a
 * CPPClass and an XTEvent. A matcher is normally obtained through on, which first asks the engine
 * for one already registered under the same specification. getAllMatches sends its three arguments
 * to the engine as a positional filter. The engine's raw tuples and arrays then come back through
 * the three conversion hooks, which read each slot at the fixed positions 0, 1 and 2.
 */
package com.garratix.emdw.cpp.codegeneration.queries;

import com.ericsson.xtumlrt.oopl.cppmodel.CPPClass;
import com.garratix.emdw.cpp.codegeneration.queries.util.ClassStateMachineEventsQuerySpecification;

import java.util.Collection;

import org.apache.log4j.Logger;
import org.eclipse.incquery.runtime.api.IQuerySpecification;
import org.eclipse.incquery.runtime.api.IncQueryEngine;
import org.eclipse.incquery.runtime.api.impl.BaseMatcher;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;
import org.eclipse.incquery.runtime.util.IncQueryLoggingUtil;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTClass;
import org.eclipse.papyrusrt.xtumlrt.xtuml.XTEvent;

@SuppressWarnings("all")
public class ClassStateMachineEventsMatcher extends BaseMatcher<ClassStateMachineEventsMatch> {
  /**
   * Constructs a new matcher only when getExistingMatcher finds none for this specification, so
   * repeated calls on one engine can return the instance the engine already holds.
   */
  public static ClassStateMachineEventsMatcher on(final IncQueryEngine engine) throws IncQueryException {
    ClassStateMachineEventsMatcher matcher = (ClassStateMachineEventsMatcher) engine.getExistingMatcher(querySpecification());
    if (matcher == null) {
    	matcher = new ClassStateMachineEventsMatcher(engine);
    }
    return matcher;
  }
  
  /**
   * Slot indexes into the engine's tuples and arrays, in the order xtClass, cppClass, event;
   * getAllMatches builds its filter array in the same order.
   */
  private final static int POSITION_XTCLASS = 0;
  
  private final static int POSITION_CPPCLASS = 1;
  
  private final static int POSITION_EVENT = 2;
  
  private final static Logger LOGGER = IncQueryLoggingUtil.getLogger(ClassStateMachineEventsMatcher.class);
  
  /**
   * Binds the matcher straight to the engine without the existing-matcher lookup that on performs
   * first.
   */
  @Deprecated
  public ClassStateMachineEventsMatcher(final IncQueryEngine engine) throws IncQueryException {
    super(engine, querySpecification());
  }
  
  /**
   * Each argument fixes one pattern parameter at the slot given by the POSITION constants; a null
   * argument leaves that parameter unbound, so three nulls ask for every match.
   */
  public Collection<ClassStateMachineEventsMatch> getAllMatches(final XTClass pXtClass, final CPPClass pCppClass, final XTEvent pEvent) {
    return rawGetAllMatches(new Object[]{pXtClass, pCppClass, pEvent});
  }
  
  /**
   * Yields an immutable match. If a slot holds an object of the wrong type, the cast fails, the
   * error is logged and null is returned in place of a match, so the exception does not reach the
   * caller.
   */
  @Override
  protected ClassStateMachineEventsMatch tupleToMatch(final Tuple t) {
    try {
    	return ClassStateMachineEventsMatch.newMatch((XTClass) t.get(POSITION_XTCLASS), (CPPClass) t.get(POSITION_CPPCLASS), (XTEvent) t.get(POSITION_EVENT));
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in tuple not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Same typed conversion as tupleToMatch, but reading from a plain array indexed by the POSITION
   * constants.
   */
  @Override
  protected ClassStateMachineEventsMatch arrayToMatch(final Object[] match) {
    try {
    	return ClassStateMachineEventsMatch.newMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (XTEvent) match[POSITION_EVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Differs from arrayToMatch only in building a Mutable match, whose fields can later be changed
   * through set.
   */
  @Override
  protected ClassStateMachineEventsMatch arrayToMatchMutable(final Object[] match) {
    try {
    	return ClassStateMachineEventsMatch.newMutableMatch((XTClass) match[POSITION_XTCLASS], (CPPClass) match[POSITION_CPPCLASS], (XTEvent) match[POSITION_EVENT]);
    } catch(ClassCastException e) {
    	LOGGER.error("Element(s) in array not properly typed!",e);
    	return null;
    }
  }
  
  /**
   * Both on and the constructor depend on this lookup, so a failure in the specification singleton
   * surfaces from either as IncQueryException.
   */
  public static IQuerySpecification<ClassStateMachineEventsMatcher> querySpecification() throws IncQueryException {
    return ClassStateMachineEventsQuerySpecification.instance();
  }
}
