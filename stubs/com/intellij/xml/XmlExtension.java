// Stand-in for the host IDE's XML extension point (per-language XML support, registered under "xml.xmlExtension"): only the members this project calls.
package com.intellij.xml;

import com.intellij.codeInsight.daemon.impl.HighlightInfo;
import com.intellij.codeInsight.daemon.impl.HighlightInfoType;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.source.xml.SchemaPrefix;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlFile;
import com.intellij.psi.xml.XmlTag;
import com.intellij.util.IncorrectOperationException;

import java.util.List;
import java.util.Set;

/**
 * Extensions come from the extension point in registration order, and the concrete members below
 * are defaults that a subclass may override.
 */
public abstract class XmlExtension {
  public static final ExtensionPointName<XmlExtension> EP_NAME = ExtensionPointName.create("com.intellij.xml.xmlExtension");
  public static final XmlExtension DEFAULT_EXTENSION = new DefaultXmlExtension();

  /** The first registered extension available for the file, else the default one. */
  public static XmlExtension getExtension(PsiFile file) {
    for (XmlExtension extension : EP_NAME.getExtensions()) {
      if (extension.isAvailable(file)) return extension;
    }
    return DEFAULT_EXTENSION;
  }

  public interface Runner<P, T extends Throwable> {
    void run(P param) throws T;
  }

  public abstract boolean isAvailable(PsiFile file);

  public abstract List<Pair<String, String>> getAvailableTagNames(XmlFile file, XmlTag context);

  public abstract Set<String> guessUnboundNamespaces(PsiElement element, XmlFile file);

  public abstract void insertNamespaceDeclaration(XmlFile file, Editor editor, Set<String> possibleNamespaces, String nsPrefix,
                                                  Runner<String, IncorrectOperationException> runAfter) throws IncorrectOperationException;

  /** The prefix of the tag the element is or names. */
  public String getNamespacePrefix(PsiElement element) {
    PsiElement tag = element instanceof XmlTag ? element : element.getParent();
    return tag instanceof XmlTag ? ((XmlTag)tag).getNamespacePrefix() : null;
  }

  /** Writes the prefix before the name of a tag; false for any other element. */
  public boolean qualifyWithPrefix(String namespacePrefix, PsiElement element, Document document) throws IncorrectOperationException {
    if (!(element instanceof XmlTag)) return false;
    document.insertString(element.getTextOffset() + 1, namespacePrefix + ":");
    return true;
  }

  public String getNamespaceAlias(XmlFile file) {
    return "XML namespace";
  }

  public void createAddAttributeFix(XmlAttribute attribute, HighlightInfo highlightInfo) {
  }

  public boolean canBeDuplicated(XmlAttribute attribute) {
    return false;
  }

  public HighlightInfoType getHighlightInfoType(XmlFile file) {
    return HighlightInfoType.ERROR;
  }

  /** The xmlns attribute declaring the prefix on the tag or an ancestor. */
  public SchemaPrefix getPrefixDeclaration(XmlTag context, String namespacePrefix) {
    for (XmlTag tag = context; tag != null; tag = tag.getParentTag()) {
      XmlAttribute attribute = tag.getAttribute("xmlns:" + namespacePrefix);
      if (attribute != null) return new SchemaPrefix(attribute, namespacePrefix);
    }
    return null;
  }

  public XmlElementDescriptor getElementDescriptor(XmlTag tag, XmlTag contextTag, XmlElementDescriptor descriptor) {
    return descriptor;
  }

  public XmlNSDescriptor getNSDescriptor(XmlTag element, String namespace, boolean strict) {
    return element.getNSDescriptor(namespace, strict);
  }

  public XmlTag getParentTagForNamespace(XmlTag element, XmlNSDescriptor namespace) {
    return element;
  }

  public XmlFile getContainingFile(PsiElement element) {
    return (XmlFile)element.getContainingFile();
  }
}
