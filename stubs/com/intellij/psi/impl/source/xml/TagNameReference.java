// Stand-in for the host IDE's reference of a tag name: only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.lang.ASTNode;

public class TagNameReference {
  protected final ASTNode myNameElement;
  protected final boolean myStartTagFlag;

  public TagNameReference(ASTNode nameElement, boolean startTagFlag) {
    myNameElement = nameElement;
    myStartTagFlag = startTagFlag;
  }
}
