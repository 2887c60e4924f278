// Stand-in for the host IDE's macro call expression: only the members this project calls.
package com.intellij.codeInsight.template.impl;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.codeInsight.template.Expression;
import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.codeInsight.template.Macro;

/** The stand-in runs no macros: the call offers no items. */
public class MacroCallNode extends Expression {

  public MacroCallNode(Macro macro) {
  }

  public LookupElement[] calculateLookupItems(ExpressionContext context) {
    return new LookupElement[0];
  }
}
