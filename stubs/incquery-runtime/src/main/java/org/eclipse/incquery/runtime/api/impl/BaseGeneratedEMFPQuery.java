// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the base of the generated queries; finds their classifiers and features in the EPackage registry.
package org.eclipse.incquery.runtime.api.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.incquery.runtime.exception.IncQueryException;
import org.eclipse.incquery.runtime.matchers.psystem.queries.PQuery;
import org.eclipse.incquery.runtime.matchers.psystem.queries.QueryInitializationException;

public abstract class BaseGeneratedEMFPQuery extends PQuery {
  protected EClassifier getClassifierLiteral(final String packageUri, final String classifierName) throws IncQueryException {
    EPackage ePackage = EPackage.Registry.INSTANCE.getEPackage(packageUri);
    if (ePackage == null) {
      throw new IncQueryException("Query " + getFullyQualifiedName(), "no EPackage is registered under " + packageUri);
    }
    EClassifier classifier = ePackage.getEClassifier(classifierName);
    if (classifier == null) {
      throw new IncQueryException("Query " + getFullyQualifiedName(), "EPackage " + packageUri + " has no classifier " + classifierName);
    }
    return classifier;
  }

  protected EStructuralFeature getFeatureLiteral(final String packageUri, final String className, final String featureName) throws IncQueryException {
    EClassifier classifier = getClassifierLiteral(packageUri, className);
    EStructuralFeature feature = classifier instanceof EClass ? ((EClass) classifier).getEStructuralFeature(featureName) : null;
    if (feature == null) {
      throw new IncQueryException("Query " + getFullyQualifiedName(), className + " of " + packageUri + " has no feature " + featureName);
    }
    return feature;
  }

  protected QueryInitializationException processDependencyException(final IncQueryException ex) {
    return new QueryInitializationException("Query " + getFullyQualifiedName() + " could not be initialized: " + ex.getMessage(), ex);
  }
}
