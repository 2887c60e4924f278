package com.intellij.javaee.module.view;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

/** A titled place in an editor form; the viewlets panel puts the component registered under its view key here. */
public class EditorViewlet extends JPanel {
  private String myViewKey;

  public EditorViewlet() {
    super(new BorderLayout());
  }

  public void setTitle(String title) {
    // A null or empty title removes the border.
    setBorder(title == null || title.length() == 0 ? null : BorderFactory.createTitledBorder(title));
  }

  public void setViewKey(String viewKey) {
    myViewKey = viewKey;
  }

  public String getViewKey() {
    return myViewKey;
  }

  public void setContent(JComponent component) {
    // Replaces any earlier content. revalidate makes the layout pick up the new child.
    removeAll();
    add(component, BorderLayout.CENTER);
    revalidate();
  }
}
