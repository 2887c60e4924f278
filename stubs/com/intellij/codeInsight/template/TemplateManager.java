// Stand-in for the host IDE's template manager: only the members this project calls.
package com.intellij.codeInsight.template;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class TemplateManager {
  private static final TemplateManager ourInstance = new TemplateManager();

  public static TemplateManager getInstance(Project project) {
    return ourInstance;
  }

  public Template createTemplate(String key, String group) {
    return new Template();
  }

  /** Writes the template's text at the caret; with no user to edit it, it is finished at once. */
  public void startTemplate(Editor editor, Template template, TemplateEditingAdapter listener) {
    editor.getDocument().insertString(editor.getCaretModel().getOffset(), template.getTemplateText());
    if (listener != null) listener.templateFinished(template, false);
  }
}
