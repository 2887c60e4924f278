// Stand-in for the host IDE's platform data keys: only the members this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.CopyProvider;
import com.intellij.ide.DeleteProvider;
import com.intellij.openapi.project.Project;

public class PlatformDataKeys {
  public static final DataKey<CopyProvider> COPY_PROVIDER = DataKey.create("copyProvider");
  public static final DataKey<DeleteProvider> DELETE_ELEMENT_PROVIDER = DataKey.create("deleteElementProvider");
  public static final DataKey<String> HELP_ID = DataKey.create(DataConstants.HELP_ID);
  public static final DataKey<Project> PROJECT = DataKey.create("project");
  public static final DataKey<com.intellij.openapi.fileEditor.FileEditor> FILE_EDITOR = DataKey.create("fileEditor");
}
