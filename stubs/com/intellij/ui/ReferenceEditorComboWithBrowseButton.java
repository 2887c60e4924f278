// Stand-in for the host IDE's editable combo with recent entries and a browse button: only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.project.Project;

import java.awt.event.ActionListener;
import java.util.List;

public class ReferenceEditorComboWithBrowseButton extends ComboboxWithBrowseButton {
  public ReferenceEditorComboWithBrowseButton(ActionListener browseListener, String text, Project project, boolean toAcceptClasses,
                                              String recentsKey) {
    // A plain editable JComboBox: toAcceptClasses is ignored and nothing is completed, unlike the
    // IDE's combo, whose editor completes references.
    getComboBox().setEditable(true);
    List<String> recents = RecentsManager.getInstance(project).getRecentEntries(recentsKey);
    if (recents != null) {
      for (String entry : recents) getComboBox().addItem(entry);
    }
    setText(recents != null && !recents.isEmpty() && text.length() == 0 ? recents.get(0) : text);
    addActionListener(browseListener);
  }

  public String getText() {
    Object item = getComboBox().getEditor().getItem();
    return item == null ? "" : item.toString();
  }

  public void setText(String text) {
    getComboBox().getEditor().setItem(text);
    getComboBox().setSelectedItem(text);
  }
}
