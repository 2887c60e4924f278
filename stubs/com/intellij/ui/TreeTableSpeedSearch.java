// Stand-in for the host IDE's speed search in a tree-table (typing selects the first row whose node text starts so): only the members this project calls.
package com.intellij.ui;

import com.intellij.ui.dualView.TreeTableView;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

public class TreeTableSpeedSearch {
  private String myPrefix = "";
  private long myLastTyped;

  public TreeTableSpeedSearch(final TreeTableView table) {
    table.addKeyListener(new KeyAdapter() {
      public void keyTyped(KeyEvent e) {
        if (!Character.isLetterOrDigit(e.getKeyChar()) && e.getKeyChar() != '_') return;
        long now = System.currentTimeMillis();
        myPrefix = (now - myLastTyped > 1000 ? "" : myPrefix) + Character.toLowerCase(e.getKeyChar());
        myLastTyped = now;
        for (int row = 0; row < table.getRowCount(); row++) {
          String name = table.getNode(row).getName();
          if (name != null && name.toLowerCase().startsWith(myPrefix)) {
            table.getSelectionModel().setSelectionInterval(row, row);
            table.scrollRectToVisible(table.getCellRect(row, 0, true));
            e.consume();
            return;
          }
        }
      }
    });
  }
}
