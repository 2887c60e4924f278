package com.intellij.psi.impl.source.jsp;

import com.intellij.lang.ASTNode;
import com.intellij.psi.impl.source.xml.TagNameReference;

/** The reference of a tag name in a JSP file. */
public class JspTagNameReference extends TagNameReference {
  /**
   * Adds nothing to TagNameReference; only the type differs.
   */
  public JspTagNameReference(ASTNode nameElement, boolean startTagFlag) {
    super(nameElement, startTagFlag);
  }
}
