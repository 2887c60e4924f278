// Stand-in for the host IDE's coloured text label: only the members this project calls.
package com.intellij.ui;

import java.awt.FlowLayout;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** Fragments of text, each a label in its own colour, after an icon. */
public class SimpleColoredComponent extends JPanel {
  private final JLabel myIcon = new JLabel();
  private final StringBuilder myText = new StringBuilder();

  public SimpleColoredComponent() {
    super(new FlowLayout(FlowLayout.LEFT, 0, 0));
    add(myIcon);
  }

  public void setIcon(Icon icon) {
    myIcon.setIcon(icon);
  }

  public void append(String fragment, SimpleTextAttributes attributes) {
    JLabel label = new JLabel(fragment);
    if (attributes.getFgColor() != null) label.setForeground(attributes.getFgColor());
    add(label);
    myText.append(fragment);
    revalidate();
  }

  public void clear() {
    removeAll();
    add(myIcon);
    myIcon.setIcon(null);
    myText.setLength(0);
    revalidate();
  }

  public String toString() {
    return myText.toString();
  }
}
