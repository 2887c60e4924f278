/*
 * Offers one runner per active JDBC console for the query at an element. That query is the
 * statement around the element in an SQL file, or elsewhere the unescaped value of an enclosing
 * double-quoted literal. The query text is found once, when the runners are built, and each runner
 * sends it to its console's engine.
 */
package com.intellij.persistence.database.console;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.PersistenceConsoleProvider;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.sql.dialects.SqlLanguageDialect;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

/** Runs the query at the element (a string literal's value, or the statement of an SQL file) in an open JDBC console. */
public class JdbcConsoleProvider implements PersistenceConsoleProvider {
  public boolean hasRunners(PsiElement element, Editor editor) {
    // The query text is checked first, so no consoles are looked up for elements that hold no
    // query.
    return getQueryText(element) != null && !getConsoles(element).isEmpty();
  }

  public List<Runner> getRunners(PsiElement element, Editor editor) {
    final String query = getQueryText(element);
    List<Runner> runners = new ArrayList<Runner>();
    if (query == null) return runners;
    for (final JdbcConsole console : getConsoles(element)) {
      runners.add(new Runner() {
        public String getDisplayName() {
          return console.getTitle();
        }

        public Icon getIcon() {
          return DatabaseIcons.CONSOLE_ICON;
        }

        public boolean isAlreadyRunning() {
          // Always true, because the runner uses an already open console instead of launching
          // anything.
          return true;
        }

        public PopupStep<?> getOptionsStep() {
          return null;
        }

        public void run() {
          console.getEngine().executeQuery(query);
        }
      });
    }
    return runners;
  }

  private static List<JdbcConsole> getConsoles(PsiElement element) {
    return AbstractQueryLanguageConsole.getActiveConsoles(element.getProject(), JdbcConsole.TOOL_WINDOW_ID);
  }

  /** In an SQL file the statement of its parse at the element, else the value of the string literal holding the element. */
  static String getQueryText(PsiElement element) {
    PsiFile file = element.getContainingFile();
    if (file != null && file.getLanguage() instanceof SqlLanguageDialect) {
      SqlScriptModel model = new SqlScriptModel((SqlLanguageDialect)file.getLanguage());
      // The file's whole text is split into statements through a fresh document on each call.
      model.documentChanged(EditorFactory.getInstance().createDocument(file.getText()));
      int index = model.getStatementAt(element.getTextRange().getStartOffset());
      // A negative index means the element's start offset lies in no statement, and then no query
      // is offered.
      return index < 0 ? null : model.getStatementText(index, false);
    }
    // Walks up from the element toward the file and takes the innermost ancestor whose text starts
    // and ends with a double quote. The length check of more than 1 keeps a lone quote character
    // from matching. The quotes are stripped and escapes such as \n are turned into the characters
    // they stand for.
    for (PsiElement e = element; e != null && !(e instanceof PsiFile); e = e.getParent()) {
      String text = e.getText();
      if (text != null && text.length() > 1 && text.startsWith("\"") && text.endsWith("\"")) {
        return StringUtil.unescapeStringCharacters(text.substring(1, text.length() - 1));
      }
    }
    return null;
  }
}
