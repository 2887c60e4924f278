/*
 * Lets "Select In" target the database view by asking each registered provider, in extension
 * order, to turn the context into a database element. The first non-null answer wins.
 */
package com.intellij.persistence.database.view;

import com.intellij.ide.SelectInContext;
import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.util.NullableFunction;

/**
 * "Select In" the database view: the registered providers turn the context into a database element.
 */
public class DatabaseViewSelectInTarget implements SelectInTarget {
  /**
   * Extension point where plugins register providers that map a context to an element.
   */
  public static final ExtensionPointName<NullableFunction<SelectInContext, DbElement>> PROVIDER_EP =
    ExtensionPointName.create("com.intellij.persistence.database.selectInProvider");

  public boolean canSelect(SelectInContext context) {
    // Runs the full provider search, so canSelect and selectIn each query the providers
    // separately.
    return findElement(context) != null;
  }

  public void selectIn(SelectInContext context, boolean requestFocus) {
    final DbElement element = findElement(context);
    // When no provider answers, nothing is selected.
    if (element != null) DatabaseView.select(element, requestFocus);
  }

  private static DbElement findElement(SelectInContext context) {
    for (NullableFunction<SelectInContext, DbElement> provider : PROVIDER_EP.getExtensions()) {
      final DbElement element = provider.fun(context);
      if (element != null) return element;
    }
    return null;
  }
}
