package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.xml.DisplayNameOwner;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.NameValue;

import java.util.List;

/** What all bean tags (session, entity, message-driven) have; sub-tags in the order of the schema. */
public interface EjbBase extends DisplayNameOwner {
  List<DomElement> getIcons();

  /**
   * NameValue: the ejb-name serves as the bean's name.
   */
  @NameValue
  GenericDomValue<String> getEjbName();

  GenericDomValue<String> getMappedName();

  /**
   * Subinterfaces declare this again so that ejb-class comes after their own tags.
   */
  GenericDomValue<PsiClass> getEjbClass();
}
