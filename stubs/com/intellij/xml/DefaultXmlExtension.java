// Stand-in for the host IDE's default XML extension: only the members this project calls.
package com.intellij.xml;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.XmlElementFactory;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.IncorrectOperationException;

import java.util.Collections;
import java.util.List;
import java.util.Set;

/** Plain XML: the stand-in knows no schemas, so it names no tags and guesses no namespaces. */
public class DefaultXmlExtension extends XmlExtension {
  public boolean isAvailable(PsiFile file) {
    return true;
  }

  public List<Pair<String, String>> getAvailableTagNames(XmlFile file, XmlTag context) {
    return Collections.emptyList();
  }

  public Set<String> guessUnboundNamespaces(PsiElement element, XmlFile file) {
    return Collections.emptySet();
  }

  /** Declares the prefix for the (first) namespace with an xmlns attribute on the root tag. */
  public void insertNamespaceDeclaration(XmlFile file, Editor editor, Set<String> possibleNamespaces, String nsPrefix,
                                         Runner<String, IncorrectOperationException> runAfter) throws IncorrectOperationException {
    XmlTag rootTag = file.getRootTag();
    if (rootTag == null || possibleNamespaces.isEmpty()) return;
    String name = nsPrefix == null || nsPrefix.isEmpty() ? "xmlns" : "xmlns:" + nsPrefix;
    rootTag.add(XmlElementFactory.getInstance(file.getProject()).createXmlAttribute(name, possibleNamespaces.iterator().next()));
    if (runAfter != null) runAfter.run(nsPrefix);
  }
}
