// Stand-in for the host IDE's undo manager (one undo/redo stack per project): only the members this project calls.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

import java.util.ArrayDeque;
import java.util.Deque;

public class UndoManager {
  private static final Key<UndoManager> KEY = Key.create("UndoManager");
  private final Deque<UndoableAction> myUndoStack = new ArrayDeque<UndoableAction>();
  private final Deque<UndoableAction> myRedoStack = new ArrayDeque<UndoableAction>();

  public static synchronized UndoManager getInstance(Project project) {
    UndoManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new UndoManager());
    return manager;
  }

  public void undoableActionPerformed(UndoableAction action) {
    // Each action is its own undo step here; the IDE merges a command's actions into one step.
    myUndoStack.push(action);
    myRedoStack.clear();
  }

  public void undo() throws UnexpectedUndoException {
    UndoableAction action = myUndoStack.pop();
    action.undo();
    myRedoStack.push(action);
  }
}
