// Stand-in for the host IDE's document implementation (text in a string builder): only the members this project calls.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DocumentImpl implements Document {
  private final StringBuilder myText;
  private final List<DocumentListener> myListeners = new CopyOnWriteArrayList<DocumentListener>();

  public DocumentImpl(CharSequence text) {
    myText = new StringBuilder(text);
  }

  public String getText() {
    return myText.toString();
  }

  public int getTextLength() {
    return myText.length();
  }

  public void insertString(int offset, CharSequence s) {
    // The event carries only the document, while the IDE's document events also report the offset
    // and the old and new text.
    DocumentEvent event = new DocumentEvent(this);
    for (DocumentListener listener : myListeners) listener.beforeDocumentChange(event);
    myText.insert(offset, s);
    for (DocumentListener listener : myListeners) listener.documentChanged(event);
  }

  public void addDocumentListener(DocumentListener listener) {
    myListeners.add(listener);
  }
  public void replaceString(int startOffset, int endOffset, CharSequence s) {
    DocumentEvent event = new DocumentEvent(this);
    for (DocumentListener listener : myListeners) listener.beforeDocumentChange(event);
    myText.replace(startOffset, endOffset, s.toString());
    for (DocumentListener listener : myListeners) listener.documentChanged(event);
  }
}
