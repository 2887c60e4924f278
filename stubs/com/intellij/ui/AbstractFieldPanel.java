// Stand-in for the host IDE's labelled field panel: only the members this project calls.
package com.intellij.ui;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public abstract class AbstractFieldPanel extends JPanel {
  private final JComponent myComponent;
  private String myLabelText;
  private Runnable myChangeListener;

  protected AbstractFieldPanel(JComponent component) {
    super(new BorderLayout(0, 2));
    myComponent = component;
  }

  public abstract String getText();

  public abstract void setText(String text);

  public void setLabelText(String labelText) {
    myLabelText = labelText;
  }

  public Runnable getChangeListener() {
    return myChangeListener;
  }

  public void setChangeListener(Runnable runnable) {
    myChangeListener = runnable;
  }

  /** Tells the change listener, if any, that the value changed. */
  protected void fireChanged() {
    if (myChangeListener != null) myChangeListener.run();
  }

  /** Lays out the label above the field. */
  public void createComponent() {
    removeAll();
    if (myLabelText != null) {
      // Ampersands are removed rather than made mnemonics as in the host IDE.
      JLabel label = new JLabel(myLabelText.replace("&", ""));
      label.setLabelFor(myComponent);
      add(label, BorderLayout.NORTH);
    }
    add(myComponent, BorderLayout.CENTER);
  }
}
