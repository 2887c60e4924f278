// Stand-in for the host IDE's XML document: only the members this project calls.
package com.intellij.psi.impl.source.xml;

import com.intellij.psi.meta.MetaDataRegistrar;
import com.intellij.psi.meta.PsiMetaData;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;

public class XmlDocumentImpl extends XmlElementImpl implements XmlDocument {
  private PsiMetaData myMetaData;
  private boolean myMetaDataDone;

  public XmlTag getRootTag() {
    for (XmlElementImpl child : myChildren) {
      if (child instanceof XmlTag) return (XmlTag)child;
    }
    return null;
  }

  /** The meta data a registered contributor gives for this document, made once. */
  public PsiMetaData getMetaData() {
    if (!myMetaDataDone) {
      myMetaData = MetaDataRegistrar.getInstance().createMetaData(this);
      myMetaDataDone = true;
    }
    return myMetaData;
  }
}
