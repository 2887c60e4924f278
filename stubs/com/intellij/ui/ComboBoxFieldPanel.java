// Stand-in for the host IDE's labelled combo box panel: only the members this project calls.
package com.intellij.ui;

import javax.swing.JComboBox;

public class ComboBoxFieldPanel extends AbstractFieldPanel {
  private final JComboBox myComboBox;

  public ComboBoxFieldPanel() {
    this(new JComboBox());
  }

  private ComboBoxFieldPanel(JComboBox comboBox) {
    super(comboBox);
    myComboBox = comboBox;
    comboBox.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent e) {
        fireChanged();
      }
    });
  }

  public JComboBox getComboBox() {
    return myComboBox;
  }

  public String getText() {
    Object item = myComboBox.getSelectedItem();
    return item == null ? "" : item.toString();
  }

  public void setText(String text) {
    myComboBox.setSelectedItem(text);
  }
}
