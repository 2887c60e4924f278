/*
 * Supplies the one PSI view of a JSP or JSPX file. It keeps the manager and the virtual file, and
 * picks the base language from the file type of the file's name. It builds a single JspFileImpl on
 * first request and returns that tree for every language asked. findElementAt searches that same
 * tree.
 */
package com.intellij.lang.jsp;

import com.intellij.lang.Language;
import com.intellij.lang.StdLanguages;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.intellij.psi.impl.source.jsp.JspFileImpl;
import com.intellij.psi.jsp.JspFile;

/**
 * The view of a .jsp or .jspx file: one JSP tree, whose base language is JSP or JSPX.
 */
public class JspxFileViewProvider implements FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myFile;
  private JspFile myPsi;

  public JspxFileViewProvider(PsiManager manager, VirtualFile file) {
    myManager = manager;
    myFile = file;
  }

  public PsiManager getManager() {
    return myManager;
  }

  public VirtualFile getVirtualFile() {
    return myFile;
  }

  public Language getBaseLanguage() {
    return StdFileTypes.getFileTypeByFileName(myFile.getName()) == StdFileTypes.JSPX ? StdLanguages.JSPX : StdLanguages.JSP;
  }

  /**
   * The language argument is never read. The first call builds the tree and later calls return the
   * same object.
   */
  public JspFile getPsi(Language language) {
    if (myPsi == null) myPsi = new JspFileImpl(myManager.getProject(), this);
    return myPsi;
  }

  public PsiElement findElementAt(int offset, Language language) {
    return ((JspFileImpl)getPsi(language)).findElementAt(offset);
  }
}
