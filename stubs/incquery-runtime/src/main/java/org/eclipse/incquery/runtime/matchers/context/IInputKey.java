// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the kind of model fact a type constraint reads.
package org.eclipse.incquery.runtime.matchers.context;

public interface IInputKey {
}
