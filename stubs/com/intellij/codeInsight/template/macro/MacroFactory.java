// Stand-in for the host IDE's template macro factory: only the members this project calls.
package com.intellij.codeInsight.template.macro;

import com.intellij.codeInsight.template.Macro;

public class MacroFactory {
  private MacroFactory() {
  }

  public static Macro createMacro(String name) {
    return new Macro(name);
  }
}
