// Stand-in for the host IDE's template editing listener: only the members this project calls.
package com.intellij.codeInsight.template;

public abstract class TemplateEditingAdapter {
  public void templateFinished(Template template, boolean brokenOff) {
  }
}
