// Stand-in for the host IDE's template expression: only the members this project calls.
package com.intellij.codeInsight.template;

import com.intellij.codeInsight.lookup.LookupElement;

public abstract class Expression {
  public abstract LookupElement[] calculateLookupItems(ExpressionContext context);
}
