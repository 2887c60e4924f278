// Stand-in for the host IDE's language substitutor (extension "lang.substitutor", by the file type's language): only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public abstract class LanguageSubstitutor {
  /** The language the file is parsed in instead of its file type's; null keeps the file type's. */
  public abstract Language getLanguage(VirtualFile file, Project project);
}
