// Stand-in for the host IDE's tree helpers: only the members this project calls.
package com.intellij.util.ui.tree;

import javax.swing.AbstractAction;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import java.awt.event.ActionEvent;

public class TreeUtil {
  /** Home and End select the first and the last row. */
  public static void installActions(final JTree tree) {
    // The IDE's version also binds paging and other keys.
    tree.getInputMap().put(KeyStroke.getKeyStroke("HOME"), "selectFirstRow");
    tree.getInputMap().put(KeyStroke.getKeyStroke("END"), "selectLastRow");
    tree.getActionMap().put("selectFirstRow", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        tree.setSelectionRow(0);
      }
    });
    tree.getActionMap().put("selectLastRow", new AbstractAction() {
      public void actionPerformed(ActionEvent e) {
        tree.setSelectionRow(tree.getRowCount() - 1);
      }
    });
  }
}
