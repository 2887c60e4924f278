/*
 * Registers TldDescriptor as the meta data of any XML document whose root tag has the local name
 * taglib.
 */
package com.intellij.jsp.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.filters.ElementFilter;
import com.intellij.psi.meta.MetaDataContributor;
import com.intellij.psi.meta.MetaDataRegistrar;
import com.intellij.psi.xml.XmlDocument;
import com.intellij.psi.xml.XmlTag;

/** Gives a document whose root tag is "taglib" a TldDescriptor. */
public class TldMetaDataContributor implements MetaDataContributor {
  public void contributeMetaData(MetaDataRegistrar registrar) {
    registrar.registerMetaData(new ElementFilter() {
      public boolean isAcceptable(Object element, PsiElement context) {
        XmlTag rootTag = ((XmlDocument)element).getRootTag();
        // An empty document with no root tag is rejected. The local name is used, so a namespace
        // prefix on the root does not matter.
        return rootTag != null && rootTag.getLocalName().equals("taglib");
      }

      // This class check lets the registrar skip elements that are not documents before
      // isAcceptable casts to XmlDocument.
      public boolean isClassAcceptable(Class hintClass) {
        return XmlDocument.class.isAssignableFrom(hintClass);
      }
    }, TldDescriptor.class);
  }
}
