// Stand-in for the host IDE's labelled component: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.ui.GuiUtils;
import com.intellij.ui.components.JBLabel;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class LabeledComponent<Comp extends JComponent> extends JPanel {
  private final JBLabel myLabel = new JBLabel();
  private Comp myComponent;

  public LabeledComponent() {
    super(new BorderLayout(5, 0));
    add(myLabel, BorderLayout.NORTH);
  }

  public void setText(String textWithMnemonic) {
    myLabel.setText(GuiUtils.getTextWithoutMnemonicEscaping(textWithMnemonic));
    myLabel.setDisplayedMnemonic(GuiUtils.getDisplayedMnemonic(textWithMnemonic));
  }

  public void setLabelLocation(String borderConstraint) {
    remove(myLabel);
    add(myLabel, borderConstraint);
  }

  @SuppressWarnings("unchecked")
  public void setComponentClass(String className) {
    try {
      setComponent((Comp)Class.forName(className).getDeclaredConstructor().newInstance());
    }
    catch (ReflectiveOperationException e) {
      throw new IllegalArgumentException(className, e);
    }
  }

  public void setComponent(Comp component) {
    if (myComponent != null) remove(myComponent);
    myComponent = component;
    add(component, BorderLayout.CENTER);
    myLabel.setLabelFor(component);
  }

  public Comp getComponent() {
    return myComponent;
  }

  public String getRawText() {
    return myLabel.getText();
  }

  public JBLabel getLabel() {
    return myLabel;
  }

  public void setAnchor(JComponent anchor) {
    myLabel.setAnchor(anchor);
  }
}
