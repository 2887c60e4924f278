// Stand-in for the host IDE's file view provider factory (registered per file type under "fileType.fileViewProviderFactory"): only the members this project calls.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

public interface FileViewProviderFactory {
  FileViewProvider createFileViewProvider(VirtualFile file, Language language, PsiManager manager, boolean physical);
}
