// Stand-in for the host IDE's tabbed pane: only the members this project calls.
package com.intellij.ui.components;

import javax.swing.JTabbedPane;

public class JBTabbedPane extends JTabbedPane {
}
