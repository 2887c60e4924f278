// Stand-in for the host IDE's application names: only the members this project calls.
package com.intellij.openapi.application;

public class ApplicationNamesInfo {
  private static final ApplicationNamesInfo ourInstance = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return ourInstance;
  }

  /** The running product's name: the system property "idea.product.name", else a neutral one. */
  public String getProductName() {
    return System.getProperty("idea.product.name", "the IDE");
  }
}
