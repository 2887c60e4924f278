// Stand-in for the host IDE's component with a browse button: only the members this project calls.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

public class ComponentWithBrowseButton<Comp extends JComponent> extends JPanel {
  private final Comp myComponent;
  /**
   * A plain JButton labelled with dots here; the platform uses its own fixed-size button.
   */
  private final JButton myBrowseButton = new JButton("...");

  public ComponentWithBrowseButton(Comp component, ActionListener browseActionListener) {
    super(new BorderLayout());
    myComponent = component;
    add(component, BorderLayout.CENTER);
    add(myBrowseButton, BorderLayout.EAST);
    if (browseActionListener != null) myBrowseButton.addActionListener(browseActionListener);
  }

  public Comp getChildComponent() {
    return myComponent;
  }

  public JButton getButton() {
    return myBrowseButton;
  }

  public void setButtonEnabled(boolean enabled) {
    myBrowseButton.setEnabled(enabled);
  }
}
