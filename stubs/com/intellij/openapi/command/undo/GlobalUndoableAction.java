// Stand-in for the host IDE's global undoable action: only the members this project calls.
package com.intellij.openapi.command.undo;

import com.intellij.openapi.vfs.VirtualFile;

public abstract class GlobalUndoableAction implements UndoableAction {
  protected GlobalUndoableAction(VirtualFile... files) {
  }
}
