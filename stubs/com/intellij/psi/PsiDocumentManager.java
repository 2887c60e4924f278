// Stand-in for the host IDE's PSI document manager: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.xml.XmlFileImpl;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.Function;

public class PsiDocumentManager {
  private static final Map<Project, PsiDocumentManager> ourManagers = new WeakHashMap<Project, PsiDocumentManager>();

  public static synchronized PsiDocumentManager getInstance(Project project) {
    return ourManagers.computeIfAbsent(project, new Function<Project, PsiDocumentManager>() {
      public PsiDocumentManager apply(Project p) {
        return new PsiDocumentManager();
      }
    });
  }

  public Document getDocument(PsiFile file) {
    return file instanceof XmlFileImpl ? ((XmlFileImpl)file).getFileDocument() : null;
  }

  /** Rebuilds the file's tree from the document's text. */
  public void commitDocument(Document document) {
    if (document instanceof XmlFileImpl.FileDocument) ((XmlFileImpl.FileDocument)document).commit();
  }
}
