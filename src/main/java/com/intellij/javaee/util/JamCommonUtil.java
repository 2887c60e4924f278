package com.intellij.javaee.util;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiFile;
import com.intellij.psi.xml.XmlFile;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;

/**
 * Static helpers only; the private constructor blocks instances.
 */
public class JamCommonUtil {
  private JamCommonUtil() {
  }

  /** An element that belongs to no module comes from a library. */
  public static boolean isInLibrary(DomElement element) {
    // A null element also counts as being in a library.
    return element == null || element.getModule() == null;
  }

  /** The model of an XML file's root, when that type models it; else null. */
  @SuppressWarnings("unchecked")
  public static <T> T getRootElement(PsiFile file, Class<T> aClass, Module module) {
    // Both checks come before the casts below. A non-XML file, or a class that is not a DomElement
    // type, gives null rather than a ClassCastException.
    if (!(file instanceof XmlFile) || !DomElement.class.isAssignableFrom(aClass)) return null;
    return (T)DomManager.getDomManager(file.getProject()).getFileElement((XmlFile)file, (Class<? extends DomElement>)aClass);
  }
}
