// Stand-in for the host IDE's popup factory: only the members this project calls.
package com.intellij.openapi.ui.popup;

import java.awt.event.ActionEvent;
import java.awt.Component;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.JPopupMenu;
import javax.swing.AbstractAction;
import com.intellij.openapi.actionSystem.*;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.ui.awt.RelativePoint;

import java.util.Arrays;

import javax.swing.Icon;

public class JBPopupFactory {
  private static final JBPopupFactory INSTANCE = new JBPopupFactory();

  public enum ActionSelectionAid { NUMBERING, MNEMONICS, SPEEDSEARCH }

  public static JBPopupFactory getInstance() {
    return INSTANCE;
  }

  /** Under the caret of the editor, or under the context component. */
  public RelativePoint guessBestPopupLocation(Editor editor) {
    // This takes the content component's own location inside its parent, not the caret's place as
    // the host does.
    java.awt.Point caret = editor.getContentComponent().getLocation();
    return new RelativePoint(editor.getContentComponent(), caret);
  }

  public RelativePoint guessBestPopupLocation(DataContext dataContext) {
    Object component = dataContext.getData("contextComponent");
    return new RelativePoint(component instanceof java.awt.Component ? (java.awt.Component)component : null, new java.awt.Point(0, 0));
  }

  /**
   * The listener is ignored, so links in the text do nothing here.
   */
  public BalloonBuilder createHtmlTextBalloonBuilder(String htmlContent, MessageType messageType, javax.swing.event.HyperlinkListener listener) {
    return new BalloonBuilder(htmlContent, messageType);
  }

  public ListPopup createListPopup(ListPopupStep step) {
    return new ListPopup(step);
  }

  /** One item per action of the group; choosing it performs the action. */
  public ListPopup createActionGroupPopup(String title, ActionGroup group, final DataContext dataContext, ActionSelectionAid aid, boolean showDisabled) {
    // The aid and showDisabled are ignored, and nested groups are not opened as submenus; each
    // direct child becomes one plain item.
    return new ListPopup(new BaseListPopupStep<AnAction>(title, Arrays.asList(group.getChildren())) {
      public String getTextFor(AnAction value) {
        return value.getTemplatePresentation().getText();
      }

      public Icon getIconFor(AnAction value) {
        return value.getTemplatePresentation().getIcon();
      }

      public PopupStep onChosen(AnAction value, boolean finalChoice) {
        value.actionPerformed(new AnActionEvent(dataContext));
        return FINAL_CHOICE;
      }
    });
  }
}
