/*
 * Tests the intention registered first under the intention-action extension point by running it
 * through a plain text editor on the Swing thread, first on a hand-built Java file and then on a
 * parsed SQL file. The test then checks the consoles open in each project. With one console, both
 * queries run and their logs and results appear in that console's output. With two consoles, a
 * chooser popup lists both. With none, an error balloon is shown.
 */
package com.intellij.persistence.intentions;

import com.intellij.codeInsight.intention.PsiElementBaseIntentionAction;
import com.intellij.openapi.editor.impl.TextComponentEditor;
import com.intellij.openapi.extensions.impl.PluginXml;
import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.popup.Balloon;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.console.JdbcConsole;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiFileFactory;
import com.intellij.sql.dialects.generic.GenericDialect;

import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.Test;

import static org.junit.Assert.*;

public class RunQueryInConsoleIntentionTest {
  /**
   * The literal runs from the first to the last double quote, and the offset of "count" used by
   * invoke falls inside it.
   */
  private static final String CODE = "String q = \"select count(*) from item\";";

  /** Java code whose only tree is the string literal in it. */
  private static class CodeFile extends UserDataHolderBase implements PsiFile {
    private final Project myProject;

    CodeFile(Project project) {
      myProject = project;
    }

    public Project getProject() {
      return myProject;
    }

    public String getText() {
      return CODE;
    }

    /**
     * Any offset yields a new one-character leaf; an offset outside 0 to CODE.length() - 1 makes
     * substring throw.
     */
    public PsiElement findElementAt(final int offset) {
      final int start = CODE.indexOf('"');
      final PsiElement literal = new PsiElement() {
        public String getText() {
          // The + 1 keeps the closing quote, so the text is the whole quoted literal, for example
          // "select count(*) from item" with both quotes.
          return CODE.substring(start, CODE.lastIndexOf('"') + 1);
        }

        public PsiElement getParent() {
          return CodeFile.this;
        }

        public <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
          return null;
        }

        public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
        }
      };
      return new PsiElement() {
        public String getText() {
          return CODE.substring(offset, offset + 1);
        }

        public TextRange getTextRange() {
          // The half-open range [offset, offset + 1) matches the single character that getText
          // returns.
          return new TextRange(offset, offset + 1);
        }

        public PsiElement getParent() {
          return literal;
        }

        public <T> T getUserData(com.intellij.openapi.util.Key<T> key) {
          return null;
        }

        public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) {
        }
      };
    }

    public String getName() {
      return "Code.java";
    }

    public VirtualFile getVirtualFile() {
      return null;
    }

    public FileViewProvider getViewProvider() {
      return null;
    }

    public FileType getFileType() {
      return null;
    }

    /**
     * The text is a constant, so the stamp can stay at 0.
     */
    public long getModificationStamp() {
      return 0;
    }
  }

  /** The registered intention, invoked at the literal on the Swing thread (where the open consoles are known). */
  private static void invoke(final Project project) throws Exception {
    // The caret sits inside the literal at the start of "count".
    invoke(project, new CodeFile(project), CODE, CODE.indexOf("count"));
  }

  /** The registered intention, invoked in the file (of the text) at the caret on the Swing thread. */
  private static void invoke(final Project project, final PsiFile file, final String text, final int caret) throws Exception {
    // Takes the className of the first intentionAction element only, so that is the one intention
    // this test exercises.
    String className = PluginXml.getExtensionElements("com.intellij.intentionAction").get(0).getElementsByTagName("className").item(0).getTextContent();
    // The cast fails with ClassCastException if the registered class is not a
    // PsiElementBaseIntentionAction.
    final PsiElementBaseIntentionAction intention = (PsiElementBaseIntentionAction)PluginXml.instantiate(className);
    // invokeAndWait blocks until run returns, so the assertions that follow see the intention's
    // effects; an exception inside run reaches the caller wrapped in InvocationTargetException.
    SwingUtilities.invokeAndWait(new Runnable() {
      public void run() {
        TextComponentEditor editor = new TextComponentEditor();
        ((JTextArea)editor.getContentComponent()).setText(text);
        // The text is set before the caret moves, so the offset is within the document.
        editor.getCaretModel().moveToOffset(caret);
        intention.invoke(project, editor, file);
      }
    });
  }

  @Test
  public void oneConsoleRunsTheQueryTwoGiveTheChoiceNoneTheMessage() throws Exception {
    ProjectImpl project = new ProjectImpl("one");
    JdbcConsole console = examples.JdbcConsole.open(project, com.intellij.persistence.run.actions.ResultActionsTest.dataSource());
    try {
      // Leaves exactly one row, whose value holds a ';' that the statement split must not break
      // on.
      examples.JdbcConsole.run(console, "create table item(v varchar(9));\ninsert into item values ('x;y');", new String[0]);
      invoke(project);
      // in an SQL file, the statement at the caret (here on a quoted name) as parsed: whole, though a literal in it holds a ';'
      String sql = "select 1;\nselect count(*) from \"ITEM\" where v <> 'x;y';\n";
      invoke(project, PsiFileFactory.getInstance(project).createFileFromText("q.sql", GenericDialect.INSTANCE, sql), sql, sql.indexOf("ITEM"));
      // Running an empty script only collects the output: element 0 is the log text, and the rest
      // are result tabs.
      List<String> out = examples.JdbcConsole.run(console, "", new String[0]);
      assertTrue(out.get(0), out.get(0).contains("select count(*) from item\n1 row(s) retrieved\n" +
                                                 "select count(*) from \"ITEM\" where v <> 'x;y'\n1 row(s) retrieved"));
      // Result 1 counts the single row; Result 2 is 0 because that row's v equals 'x;y'.
      assertEquals(Arrays.asList("Result 1:\nCOUNT(*)\n1", "Result 2:\nCOUNT(*)\n0"), out.subList(1, out.size()));
    }
    finally {
      // Disposed in finally so the console's engine is released even when an assertion fails.
      console.getEngine().dispose();
    }

    ProjectImpl two = new ProjectImpl("two");
    examples.JdbcConsole.open(two, com.intellij.persistence.run.actions.ResultActionsTest.dataSource());
    examples.JdbcConsole.open(two, com.intellij.persistence.run.actions.ResultActionsTest.dataSource());
    invoke(two);
    // The popup is read back through the static field that records the last list popup shown.
    assertEquals("Choose Console", ListPopup.ourLastShown.getListStep().getTitle());
    assertEquals(2, ListPopup.ourLastShown.getListStep().getValues().size());

    // A project with no console open leaves an error balloon; the newest entry in Balloon.SHOWN is
    // checked.
    invoke(new ProjectImpl("none"));
    assertEquals("ERROR: Unsupported configuration", Balloon.SHOWN.get(Balloon.SHOWN.size() - 1));
  }
}
