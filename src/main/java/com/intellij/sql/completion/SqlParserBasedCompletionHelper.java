package com.intellij.sql.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.psi.impl.source.tree.TreeElement;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.dialects.generic.GenericDialect;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keywords from the dialect's parser: the text before the caret is parsed with a character no rule takes at the
 * caret, and the keywords the parser reports as expected there are the ones that fit; the dialect's keywords where it
 * expects a statement.
 */
public class SqlParserBasedCompletionHelper {
  /**
   * Appended at the caret so the parse fails exactly there, not at end of file where other rules
   * would be expected.
   */
  private static final String STOP = "\u00a7";

  private SqlParserBasedCompletionHelper() {
  }

  /** Dialects with a grammar of their own; the generic dialect parses statements as plain token runs. */
  public static boolean isSupported(SqlLanguageDialect dialect) {
    return !(dialect instanceof GenericDialect);
  }

  public static Collection<String> suggestKeywords(PsiElement position) {
    PsiFile file = position.getContainingFile();
    int offset = position.getTextRange().getStartOffset();
    // Only the text before the caret is parsed; the text after it would change what the parser
    // expects at the caret.
    String text = file.getText().substring(0, offset) + STOP;
    PsiFile prefixFile = PsiFileFactory.getInstance(file.getProject()).createFileFromText(file.getName(), file.getLanguage(), text);
    // The file's language must be a SqlLanguageDialect, or this cast throws.
    SqlLanguageDialect dialect = (SqlLanguageDialect)file.getLanguage();
    Set<String> keywords = new LinkedHashSet<String>();
    // where the parser expects "<statement>" any keyword may fit; elsewhere only the keywords it names
    return collect((TreeElement)prefixFile.getNode(), offset, dialect, keywords) ? dialect.getKeywords() : keywords;
  }

  /** Adds the keywords the errors at the offset name; tells whether one of them expects a statement there. */
  private static boolean collect(TreeElement node, int offset, SqlLanguageDialect dialect, Set<String> keywords) {
    boolean statement = false;
    String error = node.getErrorDescription();
    // Reads messages of the form getExpectedMessage builds. "SELECT, INSERT or <statement>
    // expected, got 'x'" splits into SELECT, INSERT and <statement>.
    if (error != null && node.getStartOffset() == offset && error.contains(" expected")) {
      for (String variant : error.substring(0, error.lastIndexOf(" expected")).split(", | or ")) {
        String word = variant.replace("'", "").trim();
        statement |= word.equals("<statement>");
        // Quoted punctuation and <...> names are skipped; the statement check comes before this. A
        // space is allowed so multi-word keywords pass.
        if (!word.matches("[A-Za-z_][A-Za-z_0-9 ]*")) continue;
        // as the dialect's keyword list spells it
        if (dialect.getKeywords().contains(word.toLowerCase())) keywords.add(word.toLowerCase());
        else if (dialect.getKeywords().contains(word.toUpperCase())) keywords.add(word.toUpperCase());
      }
    }
    // The whole tree is walked, since the error element at the offset may sit at any depth.
    for (com.intellij.lang.ASTNode child : node.getChildren(null)) statement |= collect((TreeElement)child, offset, dialect, keywords);
    return statement;
  }
}
