// Stand-in for the host IDE's editor factory: only the members this project calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.impl.DocumentImpl;

public class EditorFactory {
  private static final EditorFactory ourInstance = new EditorFactory();

  public static EditorFactory getInstance() {
    return ourInstance;
  }

  private final java.util.List<Editor> myEditors = new java.util.concurrent.CopyOnWriteArrayList<Editor>();

  public void addEditor(Editor editor) {
    myEditors.add(editor);
  }

  /**
   * The project is ignored here, where the IDE keeps only editors of that project.
   */
  public Editor[] getEditors(Document document, com.intellij.openapi.project.Project project) {
    java.util.List<Editor> result = new java.util.ArrayList<Editor>();
    for (Editor editor : myEditors) if (editor.getDocument() == document) result.add(editor);
    return result.toArray(new Editor[result.size()]);
  }

  public Document createDocument(CharSequence text) {
    return new DocumentImpl(text);
  }
}
