// Stand-in for the host IDE's editor document: only the members this project calls.
package com.intellij.openapi.editor;

public class Document {
  private String myText;

  public Document(String text) {
    myText = text;
  }

  public String getText() {
    return myText;
  }

  public void setText(String text) {
    myText = text;
  }
}
