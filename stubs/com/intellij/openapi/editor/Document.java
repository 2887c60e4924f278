// Stand-in for the host IDE's document: only the members this project calls.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentListener;

public interface Document {
  /** Changes whenever the text does. */
  default long getModificationStamp() {
    return getText().hashCode();
  }

  String getText();

  /** Documents that hold no user data give null. */
  default <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
    return null;
  }

  int getTextLength();

  void insertString(int offset, CharSequence s);

  void addDocumentListener(DocumentListener listener);
  default CharSequence getCharsSequence() {
    return getText();
  }

  /**
   * Throws unless overridden; the IDE's documents replace the text.
   */
  default void replaceString(int startOffset, int endOffset, CharSequence s) {
    throw new UnsupportedOperationException("Read-only document");
  }
}
