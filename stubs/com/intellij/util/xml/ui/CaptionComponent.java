// Stand-in for the host IDE's form caption (title, description and icon): only the members this project calls.
package com.intellij.util.xml.ui;

import javax.swing.*;
import java.awt.BorderLayout;
import java.awt.Font;

public class CaptionComponent extends JPanel {
  private final JLabel myTitle = new JLabel();
  private final JLabel myDescription = new JLabel();

  public CaptionComponent() {
    super(new BorderLayout(8, 2));
    myTitle.setFont(myTitle.getFont().deriveFont(Font.BOLD, 14f));
    add(myTitle, BorderLayout.NORTH);
    add(myDescription, BorderLayout.CENTER);
    setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
  }

  public void setText(String text) {
    myTitle.setText(text);
  }

  public void setDescriptionText(String text) {
    myDescription.setText(text);
  }

  public void setIcon(Icon icon) {
    myTitle.setIcon(icon);
  }
}
