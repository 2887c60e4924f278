// Stand-in for the host IDE's scroll pane: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JScrollPane;

public class JBScrollPane extends JScrollPane {
}
