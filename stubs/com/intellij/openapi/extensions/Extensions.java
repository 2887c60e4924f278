// Stand-in for the host IDE's extensions registry: only the members this project calls.
package com.intellij.openapi.extensions;

public class Extensions {
  private Extensions() {
  }

  public static <T> T[] getExtensions(ExtensionPointName<T> name) {
    return name.getExtensions();
  }

  public static <T> T[] getExtensions(ExtensionPointName<T> name, Object area) {
    return name.getExtensions(area);
  }
}
