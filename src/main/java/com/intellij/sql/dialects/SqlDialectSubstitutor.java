package com.intellij.sql.dialects;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.LanguageSubstitutor;

/** A SQL file is parsed in the dialect the project's dialect mappings give it. */
public class SqlDialectSubstitutor extends LanguageSubstitutor {
  public Language getLanguage(VirtualFile file, Project project) {
    // Never null: an unmapped file gets the project's dialect or the generic one, and every
    // dialect is a Language.
    return SqlDialectMappings.getInstance(project).getMapping(file);
  }
}
