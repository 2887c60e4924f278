// Stand-in for the host IDE's file editor state: only the members this project calls.
package com.intellij.openapi.fileEditor;

public interface FileEditorState {
  FileEditorState INSTANCE = new FileEditorState() {
  };
}
