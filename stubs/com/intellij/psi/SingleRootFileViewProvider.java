// Stand-in for the host IDE's single-root file view provider: only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.vfs.VirtualFile;

public class SingleRootFileViewProvider implements FileViewProvider {
  private final PsiManager myManager;
  private final VirtualFile myFile;

  public SingleRootFileViewProvider(PsiManager manager, VirtualFile file, boolean physical) {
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
    FileType type = myFile.getFileType();
    return type instanceof LanguageFileType ? ((LanguageFileType)type).getLanguage() : null;
  }

  /**
   * The language argument is ignored in this stub, which always asks the manager for the file; the
   * IDE's provider gives null for a language other than its base one.
   */
  public PsiFile getPsi(Language language) {
    return myManager.findFile(myFile);
  }

  public PsiElement findElementAt(int offset, Language language) {
    return getPsi(language).findElementAt(offset);
  }
}
