// Stand-in for the host IDE's action: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;
import javax.swing.JComponent;

public abstract class AnAction {
  public static final AnAction[] EMPTY_ARRAY = new AnAction[0];
  private final Presentation myTemplatePresentation = new Presentation();

  public AnAction() {
  }

  public AnAction(String text, String description, Icon icon) {
    myTemplatePresentation.setText(text, false);
    myTemplatePresentation.setDescription(description);
    myTemplatePresentation.setIcon(icon);
  }

  public abstract void actionPerformed(AnActionEvent e);

  public void update(AnActionEvent e) {
  }

  public static com.intellij.openapi.project.Project getEventProject(AnActionEvent e) {
    return e == null ? null : e.getData(PlatformDataKeys.PROJECT);
  }

  public final Presentation getTemplatePresentation() {
    return myTemplatePresentation;
  }

  /** Binds the shortcut's key strokes in the component's input map to this action. */
  public void registerCustomShortcutSet(ShortcutSet shortcutSet, final JComponent component) {
    if (component == null) return;
    for (javax.swing.KeyStroke stroke : shortcutSet.getKeyStrokes()) {
      component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(stroke, this);
      component.getActionMap().put(this, new javax.swing.AbstractAction() {
        public void actionPerformed(java.awt.event.ActionEvent event) {
          // Performs the action without calling update first, unlike the IDE, which skips an
          // action that its update disables.
          AnAction.this.actionPerformed(new AnActionEvent(com.intellij.ide.DataManager.getInstance().getDataContext(component)));
        }
      });
    }
  }

  public String toString() {
    return String.valueOf(myTemplatePresentation.getText());
  }
}
