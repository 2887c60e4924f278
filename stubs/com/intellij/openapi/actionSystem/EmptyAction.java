// Stand-in for the host IDE's action wrapper: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class EmptyAction {
  /** An action that does what the given one does, with a presentation of its own. */
  public static AnAction wrap(final AnAction action) {
    AnAction result = new AnAction(action.getTemplatePresentation().getText(), action.getTemplatePresentation().getDescription(),
                                   action.getTemplatePresentation().getIcon()) {
      public void actionPerformed(AnActionEvent e) {
        action.actionPerformed(e);
      }

      public void update(AnActionEvent e) {
        action.update(e);
      }
    };
    return result;
  }
}
