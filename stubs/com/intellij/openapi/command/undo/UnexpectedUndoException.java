// Stand-in for the host IDE's undo failure: only the members this project calls.
package com.intellij.openapi.command.undo;

public class UnexpectedUndoException extends Exception {
}
