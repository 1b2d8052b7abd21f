// Stand-in for the EMF-IncQuery runtime (not on Maven Central): the loggers of the generated matchers.
package org.eclipse.incquery.runtime.util;

import org.apache.log4j.Logger;

public class IncQueryLoggingUtil {
  public static Logger getLogger(final Class<?> clazz) {
    return Logger.getLogger(clazz);
  }
}
