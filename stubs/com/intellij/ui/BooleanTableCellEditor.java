// Stand-in for the host IDE's check box cell editor: only the members this project calls.
package com.intellij.ui;

import javax.swing.DefaultCellEditor;
import javax.swing.JCheckBox;
import javax.swing.SwingConstants;

public class BooleanTableCellEditor extends DefaultCellEditor {
  public BooleanTableCellEditor() {
    super(new JCheckBox());
    ((JCheckBox)getComponent()).setHorizontalAlignment(SwingConstants.CENTER);
    setClickCountToStart(1);
  }
}
