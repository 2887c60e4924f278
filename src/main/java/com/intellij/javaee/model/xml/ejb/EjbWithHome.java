package com.intellij.javaee.model.xml.ejb;

import com.intellij.psi.PsiClass;
import com.intellij.util.xml.GenericDomValue;

/** A bean with home and component interfaces (session and entity beans). */
public interface EjbWithHome extends EjbBase {
  /**
   * The home and component interfaces: the remote pair first, then the local pair, as in the
   * schema.
   */
  GenericDomValue<PsiClass> getHome();

  GenericDomValue<PsiClass> getRemote();

  GenericDomValue<PsiClass> getLocalHome();

  GenericDomValue<PsiClass> getLocal();

  /** Declared again: ejb-class follows the home and component interfaces. */
  GenericDomValue<PsiClass> getEjbClass();
}
