// Stand-in for the host IDE's file editor: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.UserDataHolder;

import javax.swing.JComponent;

public interface FileEditor extends UserDataHolder, Disposable {
  JComponent getComponent();

  String getName();

  FileEditorLocation getCurrentLocation();
}
