package com.intellij.javaee.model.xml.ejb;

import com.intellij.javaee.model.xml.DisplayNameOwner;
import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;
import com.intellij.util.xml.NameValue;

/** What all bean tags (session, entity, message-driven) have. */
public interface EjbBase extends DisplayNameOwner {
  @NameValue
  GenericDomValue<String> getEjbName();

  GenericDomValue<PsiClass> getEjbClass();
}
