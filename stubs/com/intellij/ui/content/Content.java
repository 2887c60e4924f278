// Stand-in for the host IDE's tool window / layout tab content: only the members this project calls.
package com.intellij.ui.content;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;

import javax.swing.Icon;
import javax.swing.JComponent;

public class Content implements Disposable {
  private final JComponent myComponent;
  private final String myDisplayName;
  private Icon myIcon;
  private Disposable myDisposer;
  private ContentManager myManager;
  private boolean myValid = true;
  private ActionGroup myActions;
  private String myPlace;
  private JComponent myActionsContextComponent;

  public Content(JComponent component, String displayName) {
    myComponent = component;
    myDisplayName = displayName;
  }

  public JComponent getComponent() {
    return myComponent;
  }

  /** The actions shown with the content, acting on the context component. */
  public void setActions(ActionGroup actions, String place, JComponent contextComponent) {
    myActions = actions;
    myPlace = place;
    myActionsContextComponent = contextComponent;
  }

  public ActionGroup getActions() {
    return myActions;
  }

  public String getPlace() {
    return myPlace;
  }

  public JComponent getActionsContextComponent() {
    return myActionsContextComponent;
  }

  public String getDisplayName() {
    return myDisplayName;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  /**
   * Empty here: the component is dropped, while the IDE's content keeps it to receive focus on
   * selection.
   */
  public void setPreferredFocusableComponent(JComponent component) {
  }

  public ContentManager getManager() {
    return myManager;
  }

  void setManager(ContentManager manager) {
    myManager = manager;
  }

  public boolean isValid() {
    return myValid;
  }

  public boolean isSelected() {
    return myManager != null && myManager.getSelectedContent() == this;
  }

  /**
   * Ignored here; in the IDE it decides whether the tab can be closed.
   */
  public void setCloseable(boolean closeable) {
  }

  public void setDisposer(Disposable disposer) {
    myDisposer = disposer;
  }

  public Disposable getDisposer() {
    return myDisposer;
  }

  public void dispose() {
    myValid = false;
    if (myDisposer != null) com.intellij.openapi.util.Disposer.dispose(myDisposer);
  }
}
