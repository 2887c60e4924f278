// Stand-in for the host IDE's DOM form component (keeps the bound controls of one model element): only the members this project calls.
package com.intellij.util.xml.ui;

import com.intellij.util.xml.DomElement;

import javax.swing.JComponent;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Resets and commits only the controls handed to doBind, in the order they were bound.
 */
public abstract class BasicDomElementComponent<T extends DomElement> {
  private final T myDomElement;
  private final List<DomUIControl> myControls = new ArrayList<DomUIControl>();

  protected BasicDomElementComponent(T domElement) {
    myDomElement = domElement;
  }

  public T getDomElement() {
    return myDomElement;
  }

  public abstract JComponent getComponent();

  protected final void doBind(DomUIControl control, JComponent boundComponent) {
    control.bind(boundComponent);
    myControls.add(control);
  }

  public void reset() {
    for (DomUIControl control : myControls) control.reset();
  }

  public void commit() {
    for (DomUIControl control : myControls) control.commit();
  }

  public static void setEnabled(Component component, boolean enabled) {
    component.setEnabled(enabled);
    if (component instanceof Container) {
      for (Component child : ((Container)component).getComponents()) setEnabled(child, enabled);
    }
  }
}
