// Stand-in for the host IDE's empty template expression: only the members this project calls.
package com.intellij.codeInsight.daemon.impl.quickfix;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;

public class EmptyExpression extends Expression {
  public LookupElement[] calculateLookupItems(ExpressionContext context) {
    return new LookupElement[0];
  }
}
