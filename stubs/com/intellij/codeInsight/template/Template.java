// Stand-in for the host IDE's live template: only the members this project calls.
package com.intellij.codeInsight.template;

import java.util.ArrayList;
import java.util.List;

/** Text segments and variables; a variable stands for the text the user types (empty until then). */
public class Template {
  private final StringBuilder myText = new StringBuilder();
  private final List<String> myVariables = new ArrayList<String>();

  public void setToIndent(boolean toIndent) {
  }

  public void addTextSegment(String text) {
    myText.append(text);
  }

  public void addVariable(String name, Expression expression, Expression defaultValueExpression, boolean isAlwaysStopAt) {
    myVariables.add(name);
  }

  public String getTemplateText() {
    return myText.toString();
  }
}
