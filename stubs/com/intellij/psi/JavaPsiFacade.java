// Stand-in for the host IDE's Java facade (classes are looked up on the class path): only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.psi.search.GlobalSearchScope;

public class JavaPsiFacade {
  private static final JavaPsiFacade ourInstance = new JavaPsiFacade();

  public static JavaPsiFacade getInstance(Project project) {
    return ourInstance;
  }

  public PsiNameHelper getNameHelper() {
    return new PsiNameHelper();
  }

  public PsiClass findClass(String qualifiedName, GlobalSearchScope scope) {
    try {
      final Class<?> type = Class.forName(qualifiedName, false, JavaPsiFacade.class.getClassLoader());
      return new PsiClass() {
        public String getQualifiedName() {
          return type.getName();
        }

        public boolean isInheritor(PsiClass baseClass, boolean checkDeep) {
          try {
            // The checkDeep flag is ignored, and unlike the platform, a class counts as an
            // inheritor of itself.
            return Class.forName(baseClass.getQualifiedName(), false, type.getClassLoader()).isAssignableFrom(type);
          }
          catch (ClassNotFoundException e) {
            return false;
          }
        }
      };
    }
    catch (ClassNotFoundException | LinkageError e) {
      return null;
    }
  }

  public PsiElementFactory getElementFactory() {
    return new PsiElementFactory();
  }
}
