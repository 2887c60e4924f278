// Stand-in for the host IDE's type presentation service: only the members this project calls.
package com.intellij.ide;

public class TypePresentationService {
  private static final TypePresentationService ourService = new TypePresentationService();

  public static TypePresentationService getService() {
    return ourService;
  }

  /** "SecurityRole" reads "Security Role". */
  public String getTypePresentableName(Class<?> type) {
    return type.getSimpleName().replaceAll("([a-z0-9])([A-Z])", "$1 $2");
  }
}
