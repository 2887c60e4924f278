// Stand-in for the host IDE's default action group: only the members this project calls.
package com.intellij.openapi.actionSystem;

import java.util.ArrayList;
import java.util.List;

public class DefaultActionGroup extends ActionGroup {
  private final List<AnAction> myActions = new ArrayList<AnAction>();

  public DefaultActionGroup(AnAction... actions) {
    myActions.addAll(java.util.Arrays.asList(actions));
  }

  public void add(AnAction action) {
    myActions.add(action);
  }

  public AnAction[] getChildren() {
    return myActions.toArray(new AnAction[0]);
  }

  public DefaultActionGroup() {
  }

  /**
   * The popup flag is ignored here, while the IDE's group keeps it and shows itself as a submenu.
   */
  public DefaultActionGroup(String name, boolean popup) {
    getTemplatePresentation().setText(name, false);
  }

  public void addSeparator() {
    myActions.add(new Separator());
  }
}
