// Stand-in for the EMF-IncQuery runtime (not on Maven Central): solves queries by search over a snapshot of the model.
package org.eclipse.incquery.runtime.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.incquery.runtime.emf.types.EClassTransitiveInstancesKey;
import org.eclipse.incquery.runtime.emf.types.EDataTypeInSlotsKey;
import org.eclipse.incquery.runtime.emf.types.EStructuralFeatureInstancesKey;
import org.eclipse.incquery.runtime.matchers.context.IInputKey;
import org.eclipse.incquery.runtime.matchers.psystem.IValueProvider;
import org.eclipse.incquery.runtime.matchers.psystem.PBody;
import org.eclipse.incquery.runtime.matchers.psystem.PConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.PVariable;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.ConstantValue;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.Equality;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.ExportedParameter;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.ExpressionEvaluation;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.Inequality;
import org.eclipse.incquery.runtime.matchers.psystem.basicdeferred.NegativePatternCall;
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.BinaryTransitiveClosure;
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.PositivePatternCall;
import org.eclipse.incquery.runtime.matchers.psystem.basicenumerables.TypeConstraint;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;
import org.eclipse.incquery.runtime.matchers.psystem.queries.QueryInitializationException;
import org.eclipse.incquery.runtime.matchers.tuple.FlatTuple;
import org.eclipse.incquery.runtime.matchers.tuple.Tuple;

/**
 * A query's matches are the union of its bodies' solutions projected on the exported parameters.
 * A body is solved by binding as it goes: the constraint cheapest to apply with the variables
 * bound so far is taken next, checking it when all its variables are bound, enumerating otherwise.
 */
class LocalSearch {
  private static final int NOT_YET = Integer.MAX_VALUE;

  private final List<EObject> contents = new ArrayList<EObject>();
  private final Map<EClass, List<EObject>> instances = new HashMap<EClass, List<EObject>>();
  private final Map<List<Object>, Set<Tuple>> results = new HashMap<List<Object>, Set<Tuple>>();
  private final Set<List<Object>> running = new HashSet<List<Object>>();

  LocalSearch(final Notifier scope) {
    if (scope instanceof ResourceSet) {
      for (Resource resource : new ArrayList<Resource>(((ResourceSet) scope).getResources())) {
        addContents(resource.getAllContents());
      }
    } else if (scope instanceof Resource) {
      addContents(((Resource) scope).getAllContents());
    } else {
      contents.add((EObject) scope);
      addContents(((EObject) scope).eAllContents());
    }
  }

  private void addContents(final Iterator<EObject> iterator) {
    while (iterator.hasNext()) {
      contents.add(iterator.next());
    }
  }

  Set<Tuple> matches(final PQuery query, final Object[] parameters) {
    List<Object> key = new ArrayList<Object>(Arrays.asList(parameters));
    key.add(query);
    Set<Tuple> result = results.get(key);
    if (result != null) {
      return result;
    }
    if (!running.add(key)) {
      // A query that calls itself with the same bindings adds nothing new on this path.
      return Collections.emptySet();
    }
    result = new LinkedHashSet<Tuple>();
    for (PBody body : bodies(query)) {
      List<ExportedParameter> exported = body.getSymbolicParameters();
      Object[] values = new Object[body.getVariableCount()];
      for (int i = 0; i < parameters.length && values != null; i++) {
        if (parameters[i] != null) {
          values = bind(values, exported.get(i).getParameterVariable(), parameters[i]);
        }
      }
      if (values != null) {
        solve(body, values, new ArrayList<PConstraint>(body.getConstraints()), result);
      }
    }
    running.remove(key);
    results.put(key, result);
    return result;
  }

  private static Set<PBody> bodies(final PQuery query) {
    try {
      return query.getContainedBodies();
    } catch (QueryInitializationException e) {
      throw new IllegalStateException(e.getMessage(), e);
    }
  }

  private void solve(final PBody body, final Object[] values, final List<PConstraint> todo, final Set<Tuple> result) {
    if (todo.isEmpty()) {
      List<ExportedParameter> exported = body.getSymbolicParameters();
      Object[] tuple = new Object[exported.size()];
      for (int i = 0; i < tuple.length; i++) {
        tuple[i] = values[exported.get(i).getParameterVariable().getIndex()];
      }
      result.add(new FlatTuple(tuple));
      return;
    }
    PConstraint next = null;
    int best = NOT_YET;
    for (PConstraint constraint : todo) {
      int cost = cost(constraint, values, body);
      if (cost < best) {
        best = cost;
        next = constraint;
      }
    }
    if (next == null) {
      throw new IllegalStateException("Cannot evaluate a body of " + body.getPattern().getFullyQualifiedName() + ": variables left unbound");
    }
    List<PConstraint> rest = new ArrayList<PConstraint>(todo);
    rest.remove(next);
    for (Object[] extended : apply(next, values, body)) {
      solve(body, extended, rest, result);
    }
  }

  /** Variables of a negative call that occur nowhere else in the body are existential. */
  private static boolean existential(final PConstraint constraint, final PVariable variable, final PBody body) {
    if (!(constraint instanceof NegativePatternCall)) {
      return false;
    }
    for (ExportedParameter parameter : body.getSymbolicParameters()) {
      if (parameter.getParameterVariable() == variable) {
        return false;
      }
    }
    for (PConstraint other : body.getConstraints()) {
      if (other != constraint && other.getAffectedVariables().contains(variable)) {
        return false;
      }
    }
    return true;
  }

  private int cost(final PConstraint constraint, final Object[] values, final PBody body) {
    List<PVariable> variables = constraint.getAffectedVariables();
    int free = 0;
    for (PVariable variable : variables) {
      if (values[variable.getIndex()] == null && !existential(constraint, variable, body)) {
        free++;
      }
    }
    if (free == 0) {
      return 0;
    }
    if (constraint instanceof ConstantValue) {
      return 1;
    }
    if (constraint instanceof Equality) {
      return free == 1 ? 1 : NOT_YET;
    }
    if (constraint instanceof ExpressionEvaluation) {
      PVariable output = ((ExpressionEvaluation) constraint).getOutputVariable();
      return free == 1 && output != null && values[output.getIndex()] == null ? 1 : NOT_YET;
    }
    if (constraint instanceof PositivePatternCall || constraint instanceof BinaryTransitiveClosure) {
      return free < variables.size() ? 10 : 150;
    }
    if (constraint instanceof TypeConstraint) {
      IInputKey key = ((TypeConstraint) constraint).getSupplierKey();
      if (key instanceof EStructuralFeatureInstancesKey) {
        return values[variables.get(0).getIndex()] != null ? 2 : free == 1 ? 50 : 100;
      }
      return key instanceof EClassTransitiveInstancesKey ? 60 : 200;
    }
    // Constraint kinds with no case here, such as a match count, stay at NOT_YET while one of
    // their variables is free, which can stop the body with the unbound-variables exception. Once
    // all their variables are bound they cost 0, but apply adds nothing for them, so the body
    // gives no match in this stub. EMF-IncQuery evaluates such constraints.
    return NOT_YET;
  }

  private Collection<Object[]> apply(final PConstraint constraint, final Object[] values, final PBody body) {
    List<PVariable> variables = constraint.getAffectedVariables();
    List<Object[]> extended = new ArrayList<Object[]>();
    if (constraint instanceof TypeConstraint) {
      for (Object[] fact : facts(((TypeConstraint) constraint).getSupplierKey(), values, variables)) {
        add(extended, bind(values, variables, fact));
      }
    } else if (constraint instanceof Equality) {
      Object first = values[variables.get(0).getIndex()];
      Object second = values[variables.get(1).getIndex()];
      add(extended, first != null ? bind(values, variables.get(1), first) : bind(values, variables.get(0), second));
    } else if (constraint instanceof Inequality) {
      if (!values[variables.get(0).getIndex()].equals(values[variables.get(1).getIndex()])) {
        extended.add(values);
      }
    } else if (constraint instanceof ConstantValue) {
      add(extended, bind(values, variables.get(0), ((ConstantValue) constraint).getSupplierKey()));
    } else if (constraint instanceof ExpressionEvaluation) {
      add(extended, evaluate((ExpressionEvaluation) constraint, values, body));
    } else if (constraint instanceof PositivePatternCall) {
      for (Tuple match : matches(((PositivePatternCall) constraint).getReferredQuery(), arguments(values, variables))) {
        add(extended, bind(values, variables, match.getElements()));
      }
    } else if (constraint instanceof NegativePatternCall) {
      for (Tuple match : matches(((NegativePatternCall) constraint).getReferredQuery(), arguments(values, variables))) {
        if (bind(values, variables, match.getElements()) != null) {
          return extended;
        }
      }
      extended.add(values);
    } else if (constraint instanceof BinaryTransitiveClosure) {
      closure(((BinaryTransitiveClosure) constraint).getReferredQuery(), values, variables, extended);
    }
    return extended;
  }

  private static void add(final List<Object[]> extended, final Object[] values) {
    if (values != null) {
      extended.add(values);
    }
  }

  private static Object[] arguments(final Object[] values, final List<PVariable> variables) {
    Object[] arguments = new Object[variables.size()];
    for (int i = 0; i < arguments.length; i++) {
      arguments[i] = values[variables.get(i).getIndex()];
    }
    return arguments;
  }

  /** The values with the variable bound to the value, or null where it is bound to another. */
  private static Object[] bind(final Object[] values, final PVariable variable, final Object value) {
    return bind(values, Collections.singletonList(variable), new Object[] {value});
  }

  private static Object[] bind(final Object[] values, final List<PVariable> variables, final Object[] row) {
    Object[] copy = values.clone();
    for (int i = 0; i < row.length; i++) {
      int index = variables.get(i).getIndex();
      if (copy[index] == null) {
        copy[index] = row[i];
      } else if (!copy[index].equals(row[i])) {
        return null;
      }
    }
    return copy;
  }

  private Object[] evaluate(final ExpressionEvaluation constraint, final Object[] values, final PBody body) {
    Object result;
    try {
      result = constraint.getEvaluator().evaluateExpression(new IValueProvider() {
        @Override
        public Object getValue(final String variableName) {
          return values[body.getOrCreateVariableByName(variableName).getIndex()];
        }
      });
    } catch (Exception e) {
      // As in the real engine, an expression that fails gives no match.
      return null;
    }
    PVariable output = constraint.getOutputVariable();
    if (output == null) {
      return Boolean.TRUE.equals(result) ? values : null;
    }
    return result == null ? null : bind(values, output, result);
  }

  private void closure(final PQuery step, final Object[] values, final List<PVariable> variables, final List<Object[]> extended) {
    Object source = values[variables.get(0).getIndex()];
    Object target = values[variables.get(1).getIndex()];
    if (source == null && target != null) {
      for (Object reached : reach(step, target, 1)) {
        add(extended, bind(values, variables.get(0), reached));
      }
      return;
    }
    Set<Object> sources = new LinkedHashSet<Object>();
    if (source != null) {
      sources.add(source);
    } else {
      for (Tuple match : matches(step, new Object[2])) {
        sources.add(match.get(0));
      }
    }
    for (Object from : sources) {
      for (Object reached : reach(step, from, 0)) {
        add(extended, bind(values, variables, new Object[] {from, reached}));
      }
    }
  }

  /** What one or more steps lead to from start: forward when start is at position 0 of a step, backward at 1. */
  private Set<Object> reach(final PQuery step, final Object start, final int position) {
    Set<Object> reached = new LinkedHashSet<Object>();
    List<Object> frontier = new ArrayList<Object>(Collections.singletonList(start));
    while (!frontier.isEmpty()) {
      Object[] arguments = new Object[2];
      arguments[position] = frontier.remove(frontier.size() - 1);
      for (Tuple match : matches(step, arguments)) {
        Object next = match.get(1 - position);
        if (reached.add(next)) {
          frontier.add(next);
        }
      }
    }
    return reached;
  }

  /** The facts of a key that agree with the bound variables, one row per fact. */
  private List<Object[]> facts(final IInputKey key, final Object[] values, final List<PVariable> variables) {
    List<Object[]> facts = new ArrayList<Object[]>();
    Object first = values[variables.get(0).getIndex()];
    if (key instanceof EClassTransitiveInstancesKey) {
      EClass eClass = ((EClassTransitiveInstancesKey) key).getEmfKey();
      if (first == null) {
        for (EObject instance : instances(eClass)) {
          facts.add(new Object[] {instance});
        }
      } else if (first instanceof EObject && eClass.isSuperTypeOf(((EObject) first).eClass())) {
        facts.add(new Object[] {first});
      }
    } else if (key instanceof EStructuralFeatureInstancesKey) {
      EStructuralFeature feature = ((EStructuralFeatureInstancesKey) key).getEmfKey();
      List<EObject> sources = first == null ? instances(feature.getEContainingClass()) : first instanceof EObject ? Collections.singletonList((EObject) first) : Collections.<EObject>emptyList();
      for (EObject source : sources) {
        for (Object value : values(source, feature)) {
          facts.add(new Object[] {source, value});
        }
      }
    } else {
      EDataType dataType = ((EDataTypeInSlotsKey) key).getEmfKey();
      if (first != null) {
        if (dataType.isInstance(first)) {
          facts.add(new Object[] {first});
        }
      } else {
        Set<Object> slotValues = new LinkedHashSet<Object>();
        for (EObject object : contents) {
          for (EAttribute attribute : object.eClass().getEAllAttributes()) {
            for (Object value : values(object, attribute)) {
              if (dataType.isInstance(value)) {
                slotValues.add(value);
              }
            }
          }
        }
        for (Object value : slotValues) {
          facts.add(new Object[] {value});
        }
      }
    }
    return facts;
  }

  private List<EObject> instances(final EClass eClass) {
    List<EObject> found = instances.get(eClass);
    if (found == null) {
      found = new ArrayList<EObject>();
      for (EObject object : contents) {
        if (eClass.isSuperTypeOf(object.eClass())) {
          found.add(object);
        }
      }
      instances.put(eClass, found);
    }
    return found;
  }

  /** One value per element of a many-valued feature; none where a single-valued one is null. */
  private static Collection<?> values(final EObject source, final EStructuralFeature feature) {
    if (!source.eClass().getEAllStructuralFeatures().contains(feature)) {
      return Collections.emptyList();
    }
    Object value = source.eGet(feature);
    if (feature.isMany()) {
      return (Collection<?>) value;
    }
    return value == null ? Collections.emptyList() : Collections.singletonList(value);
  }
}
