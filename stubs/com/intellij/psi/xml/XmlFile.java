// Stand-in for the host IDE's XML file: only the members this project calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiFile;

public interface XmlFile extends PsiFile {
  XmlDocument getDocument();
}
