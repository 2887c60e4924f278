package examples;

import com.intellij.ide.diff.DirDiffModel;
import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.diff.DirDiffManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;

import java.util.List;

/**
 * Does the IDE's part for "Compare": adds two H2 data sources, selects the table of each in the database view and
 * runs the registered compare action; prints each pair of the directory diff (source | target | how they differ)
 * and, for a changed pair, the DDL of both.
 * Usage: CompareTables <jdbc url 1> <jdbc url 2> <user> <password> <table>
 */
public class CompareTables {
  public static void main(String[] args) throws Exception {
    ProjectImpl project = new ProjectImpl("example");
    // Both tables use the same user, password and table name. Only the URL differs, so the diff
    // pairs one table across two databases.
    PsiElement[] tables = {table(project, args[0], args[2], args[3], args[4]), table(project, args[1], args[2], args[3], args[4])};
    for (DirDiffModel.Entry entry : compare(project, tables)) {
      System.out.println(entry);
      if (entry.type == DirDiffModel.DiffType.CHANGED) {
        // The content bytes of both sides are read as UTF-8 DDL text.
        System.out.println("  " + new String(entry.source.getContent(), "UTF-8") + "  /  " + new String(entry.target.getContent(), "UTF-8"));
      }
    }
    // Ends the JVM even while threads the platform started are still running.
    System.exit(0);
  }

  static PsiElement table(Project project, String url, String user, String password, String table) throws Exception {
    LocalDataSource dataSource = JdbcConsole.h2DataSource(url, user, password);
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    return TableEditor.findTable(DbPsiFacade.getInstance(project).findDataSource(dataSource.getUniqueId()), table);
  }

  /** Runs the compare action with the elements selected; the rows of the diff it shows. */
  public static List<DirDiffModel.Entry> compare(final Project project, final PsiElement[] selection) {
    AnAction action = ActionManager.getInstance().getAction("Database.CompareElements");
    AnActionEvent event = new AnActionEvent(new DataContext() {
      public Object getData(String dataId) {
        // The context answers only the project and the element array. Every other key gets null.
        return PlatformDataKeys.PROJECT.getName().equals(dataId) ? project :
               LangDataKeys.PSI_ELEMENT_ARRAY.getName().equals(dataId) ? selection : null;
      }
    });
    action.update(event);
    // update decides from the data context whether Compare applies. When it is off, the action is
    // not run and the caller gets an exception instead.
    if (!event.getPresentation().isEnabled()) throw new IllegalArgumentException("Compare is off for this selection");
    action.actionPerformed(event);
    // The rows come from the diff model the action left shown in this project, not from a value
    // the action returns.
    return DirDiffManager.getInstance(project).getShownModel().getEntries();
  }
}
