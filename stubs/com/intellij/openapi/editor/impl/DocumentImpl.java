// Stand-in for the host IDE's document implementation (text in a string builder): only the members this project calls.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;

public class DocumentImpl implements Document {
  private final StringBuilder myText;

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
    myText.insert(offset, s);
  }
}
