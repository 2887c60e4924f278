// Stand-in for the host IDE's PSI document manager: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.xml.XmlFileImpl;

import java.util.Map;
import java.util.WeakHashMap;

public class PsiDocumentManager {
  private static final Map<Project, PsiDocumentManager> ourManagers = new WeakHashMap<Project, PsiDocumentManager>();

  public static synchronized PsiDocumentManager getInstance(Project project) {
    PsiDocumentManager manager = ourManagers.get(project);
    if (manager == null) ourManagers.put(project, manager = new PsiDocumentManager());
    return manager;
  }

  /**
   * Only XmlFileImpl files have a document in this stub; the platform gives one for other text
   * files too.
   */
  public Document getDocument(PsiFile file) {
    return file instanceof XmlFileImpl ? ((XmlFileImpl)file).getFileDocument() : null;
  }

  /** Rebuilds the file's tree from the document's text. */
  public void commitDocument(Document document) {
    if (document instanceof XmlFileImpl.FileDocument) ((XmlFileImpl.FileDocument)document).commit();
  }
}
