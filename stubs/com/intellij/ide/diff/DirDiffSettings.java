// Stand-in for the host IDE's directory diff settings: only the members this project calls.
package com.intellij.ide.diff;

import com.intellij.openapi.actionSystem.AnAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DirDiffSettings {
  public boolean showSize = true;
  public boolean showDate = true;
  public boolean showCompareModes = true;
  public final Map<Object, Object> customSettings = new HashMap<Object, Object>();
  private final List<AnAction> myExtraActions = new ArrayList<AnAction>();

  public void addExtraAction(AnAction action) {
    myExtraActions.add(action);
  }

  public List<AnAction> getExtraActions() {
    return myExtraActions;
  }
}
