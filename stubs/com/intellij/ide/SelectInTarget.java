// Stand-in for the host IDE's "select in" target (extension "selectInTarget"): only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.extensions.ExtensionPointName;

public interface SelectInTarget {
  ExtensionPointName<SelectInTarget> EP_NAME = ExtensionPointName.create("com.intellij.selectInTarget");

  boolean canSelect(SelectInContext context);

  void selectIn(SelectInContext context, boolean requestFocus);
}
