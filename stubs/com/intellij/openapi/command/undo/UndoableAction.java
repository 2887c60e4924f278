// Stand-in for the host IDE's undoable action: only the members this project calls.
package com.intellij.openapi.command.undo;

public interface UndoableAction {
  void undo() throws UnexpectedUndoException;

  void redo() throws UnexpectedUndoException;
}
