// Stand-in for the host IDE's exception utilities: only the members this project calls.
package com.intellij.util;

import com.intellij.openapi.diagnostic.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtil {
  /** The stack trace, without the frames after the first one of the given logger's caller chain (all of it here). */
  public static String getUserStackTrace(Throwable th, Logger logger) {
    StringWriter writer = new StringWriter();
    th.printStackTrace(new PrintWriter(writer));
    return writer.toString();
  }
}
