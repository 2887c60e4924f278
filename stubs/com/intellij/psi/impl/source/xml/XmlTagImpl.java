// Stand-in for the host IDE's XML tag: only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.PsiElement;
import com.intellij.psi.xml.XmlAttribute;
import com.intellij.psi.xml.XmlTag;
import com.intellij.xml.XmlElementDescriptor;
import com.intellij.xml.XmlNSDescriptor;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolves namespaces only from the xmlns attributes on this tag and its ancestor tags. So the xml
 * prefix gives null unless some tag declares it, unlike the IDE, which binds that prefix to the
 * XML namespace without a declaration.
 */
public class XmlTagImpl extends XmlElementImpl implements XmlTag {
  private final String myName;
  XmlElementImpl myStartTagEnd;
  XmlElementImpl myEndTag;

  public XmlTagImpl(String name) {
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public String getNamespacePrefix() {
    int colon = getName().indexOf(':');
    return colon < 0 ? "" : getName().substring(0, colon);
  }

  public String getLocalName() {
    return getName().substring(getName().indexOf(':') + 1);
  }

  public String getNamespace() {
    String namespace = getNamespaceByPrefix(getNamespacePrefix());
    return namespace == null ? "" : namespace;
  }

  /** From the xmlns attributes of this tag and its ancestors. */
  public String getNamespaceByPrefix(String prefix) {
    String value = getAttributeValue(prefix.isEmpty() ? "xmlns" : "xmlns:" + prefix);
    if (value != null) return value;
    XmlTag parent = getParentTag();
    return parent == null ? null : parent.getNamespaceByPrefix(prefix);
  }

  public String getPrefixByNamespace(String namespace) {
    for (XmlAttribute attribute : getAttributes()) {
      String name = attribute.getName();
      if (namespace.equals(attribute.getValue()) && (name.equals("xmlns") || name.startsWith("xmlns:"))) {
        return name.substring(Math.min(name.length(), 6));
      }
    }
    XmlTag parent = getParentTag();
    return parent == null ? null : parent.getPrefixByNamespace(namespace);
  }

  public XmlTag getParentTag() {
    return myParent instanceof XmlTag ? (XmlTag)myParent : null;
  }

  public XmlAttribute[] getAttributes() {
    List<XmlAttribute> list = new ArrayList<XmlAttribute>();
    for (XmlElementImpl child : myChildren) {
      if (child instanceof XmlAttribute) list.add((XmlAttribute)child);
    }
    return list.toArray(XmlAttribute.EMPTY_ARRAY);
  }

  public XmlAttribute getAttribute(String name) {
    for (XmlAttribute attribute : getAttributes()) {
      if (attribute.getName().equals(name)) return attribute;
    }
    return null;
  }

  public String getAttributeValue(String name) {
    XmlAttribute attribute = getAttribute(name);
    return attribute == null ? null : attribute.getValue();
  }

  public XmlTag[] getSubTags() {
    List<XmlTag> list = new ArrayList<XmlTag>();
    for (XmlElementImpl child : myChildren) {
      if (child instanceof XmlTag) list.add((XmlTag)child);
    }
    return list.toArray(XmlTag.EMPTY);
  }

  public XmlTag[] findSubTags(String name) {
    List<XmlTag> list = new ArrayList<XmlTag>();
    for (XmlTag tag : getSubTags()) {
      if (tag.getName().equals(name)) list.add(tag);
    }
    return list.toArray(XmlTag.EMPTY);
  }

  /** The trimmed text between the start and end tags of the first sub tag of that name. */
  public String getSubTagText(String name) {
    XmlTag[] tags = findSubTags(name);
    if (tags.length == 0) return null;
    XmlTagImpl tag = (XmlTagImpl)tags[0];
    StringBuilder text = new StringBuilder();
    int from = tag.myChildren.indexOf(tag.myStartTagEnd) + 1;
    int to = tag.myEndTag == null ? from : tag.myChildren.indexOf(tag.myEndTag);
    for (XmlElementImpl child : tag.myChildren.subList(from, Math.max(from, to))) text.append(child.getText());
    return text.toString().trim();
  }

  /** The stand-in knows no schemas: no descriptors. */
  public XmlElementDescriptor getDescriptor() {
    return null;
  }

  /**
   * Always null here, whereas the IDE looks up the namespace's descriptor from the schemas and
   * DTDs the file binds.
   */
  public XmlNSDescriptor getNSDescriptor(String namespace, boolean strict) {
    return null;
  }

  /** A free tag, written with the prefix this tag binds to the namespace (or an xmlns attribute). */
  public XmlTag createChildTag(String localName, String namespace, String bodyText, boolean enforceNamespacesDeep) {
    // enforceNamespacesDeep is ignored: only the new tag's own name gets the prefix or xmlns
    // attribute. In the IDE, a true value also puts the nested tags written in bodyText into the
    // namespace.
    String prefix = namespace == null ? "" : getPrefixByNamespace(namespace);
    String name = prefix == null || prefix.isEmpty() ? localName : prefix + ":" + localName;
    String head = "<" + name + (prefix == null && !namespace.isEmpty() ? " xmlns=\"" + namespace + "\"" : "");
    String text = bodyText == null ? head + "/>" : head + ">" + bodyText + "</" + name + ">";
    return ((XmlFileImpl)getContainingFile()).parseTag(text);
  }

  /** An attribute goes at the end of the start tag; a tag before the end tag. */
  public PsiElement add(PsiElement element) {
    XmlElementImpl anchor = element instanceof XmlAttribute ? myStartTagEnd : myEndTag;
    return anchor == null ? super.add(element) : addBefore(element, anchor);
  }

  public PsiElement addBefore(PsiElement element, PsiElement anchor) {
    PsiElement added = super.addBefore(element, anchor);
    if (element instanceof XmlAttribute) super.addBefore(new XmlElementImpl(" "), added);
    return added;
  }

  public PsiElement addAfter(PsiElement element, PsiElement anchor) {
    PsiElement added = super.addAfter(element, anchor);
    if (element instanceof XmlAttribute) super.addBefore(new XmlElementImpl(" "), added);
    return added;
  }

  public String toString() {
    return "XmlTag:" + myName;
  }
}
