package com.intellij.sql.psi;

import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialect;

/** A SQL file: its dialect is the language of the parser definition that built it. */
public interface SqlFile extends PsiFile {
  SqlLanguageDialect getSqlLanguage();
}
