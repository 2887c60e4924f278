/*
 * Keeps a LinkedHashMap from each DOM value to its text field, so reset and commit visit the
 * fields in the order they were added. Each addField call appends a label and a field as the next
 * grid row.
 */
package com.intellij.javaee.module.view;

import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.ui.CommittablePanel;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.LinkedHashMap;
import java.util.Map;

/** A form of labelled text fields, each bound to one descriptor value: reset reads them, commit writes the changed ones. */
public class DomPropertiesPanel implements CommittablePanel {
  private final JPanel myPanel = new JPanel(new GridBagLayout());
  private final Map<GenericDomValue<?>, JTextField> myFields = new LinkedHashMap<GenericDomValue<?>, JTextField>();

  protected void addField(String label, GenericDomValue<?> value) {
    JTextField field = new JTextField(20);
    JLabel jLabel = new JLabel(label);
    jLabel.setLabelFor(field);
    // The row is the number of fields added so far, so rows run 0, 1, 2 as fields are added.
    int row = myFields.size();
    myPanel.add(jLabel, new GridBagConstraints(0, row, 1, 1, 0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 2, 2, 5), 0, 0));
    myPanel.add(field, new GridBagConstraints(1, row, 1, 1, 1, 0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 2, 2), 0, 0));
    myFields.put(value, field);
  }

  public void reset() {
    for (Map.Entry<GenericDomValue<?>, JTextField> entry : myFields.entrySet()) {
      // An absent value is shown as empty text.
      entry.getValue().setText(StringUtil.notNullize(entry.getKey().getStringValue()));
    }
  }

  /** An emptied field removes the value's tag. */
  public void commit() {
    for (Map.Entry<GenericDomValue<?>, JTextField> entry : myFields.entrySet()) {
      // The trimmed text is compared with the stored value, with null read as empty, and written
      // only when they differ. For example, a stored null with a blank field writes nothing, and
      // "x " against a stored "x" writes nothing either.
      String text = entry.getValue().getText().trim();
      if (!text.equals(StringUtil.notNullize(entry.getKey().getStringValue()))) {
        entry.getKey().setStringValue(text.length() == 0 ? null : text);
      }
    }
  }

  public JComponent getComponent() {
    return myPanel;
  }

  public void dispose() {
  }
}
