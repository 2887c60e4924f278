// Stand-in for the host IDE's place in a file editor: only the members this project calls.
package com.intellij.openapi.fileEditor;

public interface FileEditorLocation extends Comparable<FileEditorLocation> {
  FileEditor getEditor();
}
