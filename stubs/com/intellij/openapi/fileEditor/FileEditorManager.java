// Stand-in for the host IDE's file editor manager: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.HashSet;
import java.util.Set;

public class FileEditorManager {
  private static final Key<FileEditorManager> KEY = Key.create("FileEditorManager");
  private final Set<VirtualFile> myOpenFiles = new HashSet<VirtualFile>();

  public static synchronized FileEditorManager getInstance(Project project) {
    FileEditorManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new FileEditorManager());
    return manager;
  }

  public boolean isFileOpen(VirtualFile file) {
    return myOpenFiles.contains(file);
  }
}
