// Stand-in for the host IDE's file editor state level: only the members this project calls.
package com.intellij.openapi.fileEditor;

public enum FileEditorStateLevel {
  FULL, UNDO, NAVIGATION
}
