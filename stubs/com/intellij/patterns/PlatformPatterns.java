// Stand-in for the host IDE's patterns (a PSI element pattern, an instance-of pattern): only the members this project calls.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.util.ProcessingContext;

public class PlatformPatterns {
  public static PsiElementPattern psiElement() {
    return new PsiElementPattern(null);
  }

  public static ElementPattern<Object> instanceOf(final Class<?> aClass) {
    return new ElementPattern<Object>() {
      public boolean accepts(Object o, ProcessingContext context) {
        return aClass.isInstance(o);
      }
    };
  }

  public static class PsiElementPattern implements ElementPattern<PsiElement> {
    private final ElementPattern<?> myFilePattern;

    PsiElementPattern(ElementPattern<?> filePattern) {
      myFilePattern = filePattern;
    }

    /** Elements whose containing file matches the pattern. */
    public PsiElementPattern inFile(ElementPattern<?> filePattern) {
      return new PsiElementPattern(filePattern);
    }

    public boolean accepts(Object o, ProcessingContext context) {
      if (!(o instanceof PsiElement)) return false;
      PsiFile file = ((PsiElement)o).getContainingFile();
      return myFilePattern == null || myFilePattern.accepts(file == null ? null : file.getOriginalFile(), context);
    }
  }
}
