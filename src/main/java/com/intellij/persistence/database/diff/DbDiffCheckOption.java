/*
 * A toolbar checkbox and shortcut that flip one boolean in the diff settings' customSettings map,
 * stored under myKey. After each flip it applies the settings and reloads the diff model. The
 * viewer passes in the model through setModel, which also syncs the box to the stored value. Until
 * then, clicking the box changes nothing, and actionPerformed expects the model to be set.
 */
package com.intellij.persistence.database.diff;

import com.intellij.ide.diff.DirDiffModel;
import com.intellij.ide.diff.DirDiffModelHolder;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.actionSystem.ShortcutProvider;
import com.intellij.openapi.actionSystem.ShortcutSet;
import com.intellij.openapi.actionSystem.ex.CustomComponentAction;
import com.intellij.ui.GuiUtils;
import com.intellij.ui.IdeBorderFactory;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DbDiffCheckOption extends AnAction implements CustomComponentAction, DirDiffModelHolder, ShortcutProvider {
  private final Object myKey;
  private final String myShortcut;
  private final JCheckBox myCheckBox = new JCheckBox();
  private DirDiffModel myModel;

  public DbDiffCheckOption(Object key, String title, String shortcut) {
    myKey = key;
    myShortcut = shortcut;
    myCheckBox.setText(GuiUtils.getTextWithoutMnemonicEscaping(title));
    myCheckBox.setMnemonic(GuiUtils.getDisplayedMnemonic(title));
    myCheckBox.setDisplayedMnemonicIndex(GuiUtils.getDisplayedMnemonicIndex(title));
    myCheckBox.setBorder(IdeBorderFactory.createEmptyBorder(2, 6 , 2, 0));
    // The listener compares the stored flag with the box state. The setSelected calls in setModel
    // and actionPerformed leave the two equal, so they never cause a second apply and reload.
    myCheckBox.addChangeListener(new ChangeListener() {
      public void stateChanged(final ChangeEvent e) {
        if (myModel != null) {
          final boolean state = (Boolean) myModel.getSettings().customSettings.get(myKey);
          if (state != myCheckBox.isSelected()) {
            myModel.getSettings().customSettings.put(myKey, myCheckBox.isSelected());
            myModel.applySettings();
            myModel.reloadModel(true);
          }
        }
      }
    });
  }

  public void actionPerformed(final AnActionEvent e) {
    // On the shortcut path, the flag is stored first and then mirrored onto the checkbox; storing
    // first is what keeps the change listener from acting again.
    final boolean selected = (Boolean) myModel.getSettings().customSettings.get(myKey);
    myModel.getSettings().customSettings.put(myKey, !selected);
    myCheckBox.setSelected(!selected);
    myModel.applySettings();
    myModel.reloadModel(true);
  }

  public JComponent createCustomComponent(final Presentation presentation) {
    return myCheckBox;
  }

  public void setModel(final DirDiffModel model) {
    myModel = model;
    myCheckBox.setSelected((Boolean) myModel.getSettings().customSettings.get(myKey));
  }

  public ShortcutSet getShortcut() {
    // myShortcut is a keystroke string such as "alt O", parsed into a single shortcut.
    return CustomShortcutSet.fromString(new String[]{myShortcut});
  }
}
