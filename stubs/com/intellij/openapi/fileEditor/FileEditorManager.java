// Stand-in for the host IDE's file editor manager: only the members this project calls.
package com.intellij.openapi.fileEditor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FileEditorManager {
  private static final Key<FileEditorManager> KEY = Key.create("FileEditorManager");
  private final Set<VirtualFile> myOpenFiles = new HashSet<VirtualFile>();
  private final Project myProject;

  private FileEditorManager(Project project) {
    myProject = project;
  }

  public static synchronized FileEditorManager getInstance(Project project) {
    FileEditorManager manager = project.getUserData(KEY);
    if (manager == null) project.putUserData(KEY, manager = new FileEditorManager(project));
    return manager;
  }

  public boolean isFileOpen(VirtualFile file) {
    return myOpenFiles.contains(file);
  }

  /** Opens the file in the editors of every registered provider that accepts it. */
  public FileEditor[] openFile(VirtualFile file, boolean focusEditor) {
    // Each call creates new editors, even for a file that is already open, whereas the IDE returns
    // the editors it already holds for that file.
    List<FileEditor> editors = new ArrayList<FileEditor>();
    for (FileEditorProvider provider : FileEditorProvider.EP_FILE_EDITOR_PROVIDER.getExtensions()) {
      if (provider.accept(myProject, file)) editors.add(provider.createEditor(myProject, file));
    }
    if (!editors.isEmpty()) myOpenFiles.add(file);
    return editors.toArray(new FileEditor[0]);
  }
}
