// Stand-in helper for the xtUML-RT common/xtuml and OOPL/CPP metamodels: loads and registers one stand-in package.
package org.eclipse.papyrusrt.xtumlrt.common;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;

/**
 * Reads an .ecore file found on the classpath beside packageClass and binds each classifier and
 * enum literal to the Java types here. It then installs a factory that builds each model class as
 * its interface's nested Impl, and registers the package under nsURI. The dependencies argument is
 * never read.
 */
public final class StandInPackages {
  private StandInPackages() {
  }

  public static EPackage load(Class<?> packageClass, String ecoreFile, String nsURI, EPackage... dependencies) {
    URL url = packageClass.getResource(ecoreFile);
    if (url == null) {
      throw new IllegalStateException(ecoreFile + " is not on the classpath beside " + packageClass.getName());
    }
    Resource resource = new XMIResourceImpl(URI.createURI(nsURI));
    try (InputStream in = url.openStream()) {
      resource.load(in, null);
    } catch (IOException e) {
      throw new IllegalStateException("Cannot load " + url, e);
    }
    EcoreUtil.resolveAll(resource);
    EPackage ePackage = (EPackage) resource.getContents().get(0);
    for (EClassifier classifier : ePackage.getEClassifiers()) {
      classifier.setInstanceClass(javaClass(classifier.getInstanceClassName(), packageClass.getClassLoader()));
      if (classifier instanceof EEnum) {
        for (EEnumLiteral literal : ((EEnum) classifier).getELiterals()) {
          literal.setInstance(constant(classifier.getInstanceClass(), literal.getName()));
        }
      }
    }
    ePackage.setEFactoryInstance(new Factory());
    EPackage.Registry.INSTANCE.put(nsURI, ePackage);
    return ePackage;
  }

  private static Class<?> javaClass(String name, ClassLoader loader) {
    try {
      return Class.forName(name, false, loader);
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("No Java type " + name, e);
    }
  }

  private static Enumerator constant(Class<?> enumClass, String name) {
    for (Object constant : enumClass.getEnumConstants()) {
      if (((Enumerator) constant).getName().equals(name)) {
        return (Enumerator) constant;
      }
    }
    throw new IllegalStateException("No constant " + name + " in " + enumClass.getName());
  }

  private static final class Factory extends EFactoryImpl {
    @Override
    public EObject create(EClass eClass) {
      if (eClass.getEPackage() != getEPackage()) {
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
      }
      return basicCreate(eClass);
    }

    @Override
    protected EObject basicCreate(EClass eClass) {
      String implName = eClass.getInstanceClassName() + "$Impl";
      try {
        Class<?> implClass = javaClass(implName, eClass.getInstanceClass().getClassLoader());
        InternalEObject object = (InternalEObject) implClass.getDeclaredConstructor().newInstance();
        object.eSetClass(eClass);
        return object;
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("Cannot instantiate " + implName, e);
      }
    }

    @Override
    public Object createFromString(EDataType eDataType, String literal) {
      Object value = super.createFromString(eDataType, literal);
      return value instanceof EEnumLiteral ? ((EEnumLiteral) value).getInstance() : value;
    }

    @Override
    public String convertToString(EDataType eDataType, Object value) {
      return value instanceof Enumerator ? ((Enumerator) value).getLiteral() : super.convertToString(eDataType, value);
    }
  }
}
