package com.intellij.jsp.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.meta.PsiMetaData;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;

import java.util.ArrayList;
import java.util.List;

/**
 * The meta data of a tag library descriptor (.tld): its uri, default prefix (short-name), tags (tag and tag-file) and functions.
 */
public class TldDescriptor implements JspNsDescriptor, PsiMetaData {
  private XmlDocument myDocument;
  private String myUri;
  private String myDefaultPrefix;
  private final List<String> myTagNames = new ArrayList<String>();
  private final List<String> myFunctionNames = new ArrayList<String>();

  public void init(PsiElement element) {
    myDocument = (XmlDocument)element;
    XmlTag taglib = myDocument.getRootTag();
    myUri = taglib.getSubTagText("uri");
    // JSP 1.1 descriptors spell it "shortname".
    myDefaultPrefix = taglib.getSubTagText("short-name");
    if (myDefaultPrefix == null) myDefaultPrefix = taglib.getSubTagText("shortname");
    for (XmlTag tag : taglib.findSubTags("tag")) myTagNames.add(tag.getSubTagText("name"));
    for (XmlTag tagFile : taglib.findSubTags("tag-file")) myTagNames.add(tagFile.getSubTagText("name"));
    for (XmlTag function : taglib.findSubTags("function")) myFunctionNames.add(function.getSubTagText("name"));
  }

  public PsiElement getDeclaration() {
    return myDocument;
  }

  /** The short-name: the name every descriptor gives its library (the uri may be missing). */
  public String getName() {
    return myDefaultPrefix;
  }

  public String getUri() {
    return myUri;
  }

  public String getDefaultPrefix() {
    return myDefaultPrefix;
  }

  public List<String> getTagNames() {
    return myTagNames;
  }

  public List<String> getFunctionNames() {
    return myFunctionNames;
  }
}
