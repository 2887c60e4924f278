/*
 * Each call creates a new JspxFileViewProvider from the manager and file only; the language and
 * physical arguments are not passed on.
 */
package com.intellij.lang.jsp;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.FileViewProviderFactory;
import com.intellij.psi.PsiManager;

/** Registered for the JSP and JSPX file types. */
public class JspxFileViewProviderFactory implements FileViewProviderFactory {
  public FileViewProvider createFileViewProvider(VirtualFile file, Language language, PsiManager manager, boolean physical) {
    return new JspxFileViewProvider(manager, file);
  }
}
