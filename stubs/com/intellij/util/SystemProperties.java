// Stand-in for the host IDE's system properties: only the members this project calls.
package com.intellij.util;

public class SystemProperties {
  public static String getJavaHome() {
    return System.getProperty("java.home");
  }
}
