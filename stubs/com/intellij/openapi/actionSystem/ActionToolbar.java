// Stand-in for the host IDE's action toolbar (a button per action): only the members this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.DataManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

public class ActionToolbar {
  private final JToolBar myToolBar;
  private final ActionGroup myGroup;
  private JComponent myTargetComponent;

  public ActionToolbar(ActionGroup group, boolean horizontal) {
    myGroup = group;
    // the buttons reflect the group when the toolbar is shown (actions may be added to it after this)
    myToolBar = new JToolBar(horizontal ? SwingConstants.HORIZONTAL : SwingConstants.VERTICAL) {
      public void addNotify() {
        super.addNotify();
        updateActionsImmediately();
      }
    };
    myToolBar.setFloatable(false);
    updateActionsImmediately();
  }

  public JComponent getComponent() {
    return myToolBar;
  }

  public void setTargetComponent(JComponent component) {
    myTargetComponent = component;
  }

  /** Rebuilds the buttons from the group's actions; toggle actions get toggle buttons showing their state. */
  public void updateActionsImmediately() {
    myToolBar.removeAll();
    for (final AnAction action : myGroup.getChildren()) {
      // Visibility and text come from the template presentation only; the host calls each action's
      // update first and draws separators as separators.
      if (action == null || !action.getTemplatePresentation().isVisible()) continue;
      final AbstractButton button = action instanceof ToggleAction ? new JToggleButton() : new JButton();
      String text = action.getTemplatePresentation().getText();
      button.setToolTipText(text);
      if (action.getTemplatePresentation().getIcon() == null || action.getTemplatePresentation().getIcon().getIconWidth() == 0 || text != null) button.setText(text);
      button.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          AnActionEvent event = new AnActionEvent(DataManager.getInstance().getDataContext(myTargetComponent != null ? myTargetComponent : myToolBar));
          // as the host does, an action that its update hides or disables is not performed
          action.update(event);
          if (!event.getPresentation().isVisible() || !event.getPresentation().isEnabled()) return;
          action.actionPerformed(event);
          if (action instanceof ToggleAction) button.setSelected(((ToggleAction)action).isSelected(event));
        }
      });
      myToolBar.add(button);
    }
    myToolBar.revalidate();
  }
}
