// Stand-in for the host IDE's list component: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JList;
import javax.swing.ListModel;

public class JBList extends JList {
  public JBList(ListModel model) {
    super(model);
  }
}
