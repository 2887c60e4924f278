// Stand-in for the host IDE's Java element factory: only the members this project calls.
package com.intellij.psi;

import com.intellij.util.IncorrectOperationException;

import javax.lang.model.SourceVersion;

public class PsiElementFactory {
  /** A type written as Java writes it: a primitive or a dotted name, type arguments, array brackets. */
  public PsiType createTypeFromText(String text, PsiElement context) throws IncorrectOperationException {
    // The context is ignored in this stub; the platform resolves the names in the type against it.
    String s = text == null ? "" : text.replaceAll("\\s+", "");
    if (!isType(s)) throw new IncorrectOperationException("Incorrect type '" + text + "'");
    return new PsiType(s);
  }

  private static boolean isType(String s) {
    while (s.endsWith("[]")) s = s.substring(0, s.length() - 2);
    int lt = s.indexOf('<');
    if (lt >= 0) {
      if (!s.endsWith(">")) return false;
      int depth = 0, start = lt + 1;
      String args = s.substring(start, s.length() - 1);
      for (int i = 0, from = 0; i <= args.length(); i++) {
        char c = i == args.length() ? ',' : args.charAt(i);
        if (c == '<') depth++;
        else if (c == '>') depth--;
        else if (c == ',' && depth == 0) {
          String arg = args.substring(from, i);
          if (!arg.equals("?") && !isType(arg.replaceFirst("^\\?(extends|super)", ""))) return false;
          from = i + 1;
        }
      }
      s = s.substring(0, lt);
    }
    if (s.matches("boolean|byte|char|short|int|long|float|double")) return true;
    for (String part : s.split("\\.", -1)) {
      if (!SourceVersion.isIdentifier(part) || SourceVersion.isKeyword(part)) return false;
    }
    return true;
  }
}
