// Stand-in for the host IDE's DOM form control factory: only the members this project calls.
package com.intellij.util.xml.ui;

import com.intellij.util.xml.GenericDomValue;

import javax.swing.JComponent;
import javax.swing.JTextField;

public class DomUIFactory {
  /** A text field that shows the value on reset and writes the text back on commit (and on Enter). */
  public static DomUIControl createTextControl(final GenericDomValue<String> value) {
    final JTextField field = new JTextField();
    final DomUIControl control = new DomUIControl() {
      public void reset() {
        String text = value.getStringValue();
        field.setText(text == null ? "" : text);
      }

      public void commit() {
        if (value.getXmlTag() != null || field.getText().length() > 0) value.setValue(field.getText());
      }

      public JComponent getComponent() {
        return field;
      }

      public void bind(JComponent component) {
        field.setToolTipText(component.getToolTipText());
      }
    };
    field.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        control.commit();
      }
    });
    return control;
  }
}
