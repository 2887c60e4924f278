package com.intellij.persistence.database.console;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** The Text mode tab of the console properties: whether results go to the log as text rather than to tables. */
public class JdbcConsoleTextModePropertiesComponent {
  private final JCheckBox myTextModeCheckBox = new JCheckBox("Show results as text in the console log");
  /**
   * A left-aligned flow keeps the check box at the panel's left edge.
   */
  private final JPanel myPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

  public JdbcConsoleTextModePropertiesComponent(JdbcConsolePropertiesDialog dialog) {
    myPanel.add(myTextModeCheckBox);
  }

  public JComponent getComponent() {
    return myPanel;
  }
}
