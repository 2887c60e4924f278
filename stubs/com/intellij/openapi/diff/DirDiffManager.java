// Stand-in for the host IDE's directory diff manager (keeps the diff it was asked to show): only the members this project calls.
package com.intellij.openapi.diff;

import com.intellij.ide.diff.DiffElement;
import com.intellij.ide.diff.DirDiffModel;
import com.intellij.ide.diff.DirDiffModelHolder;
import com.intellij.ide.diff.DirDiffSettings;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

public class DirDiffManager {
  private static final Key<DirDiffManager> KEY = Key.create("DirDiffManager");
  private DirDiffModel myShownModel;

  public static synchronized DirDiffManager getInstance(Project project) {
    DirDiffManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new DirDiffManager());
    return manager;
  }

  /** Builds the model of the two trees and hands it to the settings' extra actions that hold one. */
  public void showDiff(DiffElement dir1, DiffElement dir2, DirDiffSettings settings, Runnable onWindowClosing) {
    DirDiffModel model = new DirDiffModel(dir1, dir2, settings);
    model.reloadModel(false);
    for (AnAction action : settings.getExtraActions()) {
      if (action instanceof DirDiffModelHolder) ((DirDiffModelHolder)action).setModel(model);
    }
    myShownModel = model;
  }

  public DirDiffModel getShownModel() {
    return myShownModel;
  }
}
