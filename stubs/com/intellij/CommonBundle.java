// Stand-in for the host IDE's common texts: only the members this project calls.
package com.intellij;

public class CommonBundle {
  private CommonBundle() {
  }

  public static String getOkButtonText() {
    return "OK";
  }
}
