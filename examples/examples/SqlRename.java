package examples;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestInputDialog;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.psi.PsiManager;
import com.intellij.refactoring.rename.RenameHandlerRegistry;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.database.SqlDataSourceManager;
import com.intellij.sql.dialects.SqlDialectMappings;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Host driver for a rename in the database tree: makes a copy of the file the one file of a DDL data source (its
 * folder mapped to the dialect) and prints the data source's tree; then renames tables of the tree as the IDE's rename
 * command does (the rename handler the registry picks for the element, the new name typed into its input dialog),
 * printing the file's text and the tree after each; last the DDL of each table.
 * Usage: SqlRename <dialect> <file.sql> <table>=<new name> ...
 */
public class SqlRename {
  public static void main(String[] args) throws Exception {
    if (args.length < 2) {
      System.err.println("usage: SqlRename <dialect> <file.sql> <table>=<new name> ...");
      System.exit(2);
    }
    // The rename edits a copy in a fresh temporary folder, so the input file stays untouched. The
    // folder is new, so Files.copy never finds the target already there.
    File copy = new File(Files.createTempDirectory("sqlrename").toFile(), Paths.get(args[1]).getFileName().toString());
    Files.copy(Paths.get(args[1]), copy.toPath());
    ProjectImpl project = new ProjectImpl("example");
    VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(copy);
    // The dialect is mapped to the copy's folder, so the copy is parsed in it.
    SqlDialectMappings.getInstance(project).setMapping(file.getParent(), ParseSql.findDialect(args[0]));
    SqlDataSource ddl = new SqlDataSource(project, "ddl");
    ddl.setUrls(new String[]{file.getUrl()});
    DbDataSourceElement dataSource = null;
    // The DDL data source is added through the SqlDataSourceManager among the database managers.
    // dataSource stays null when there is none.
    for (DbPsiManagerSpi manager : DbPsiFacade.getInstance(project).getDbManagers()) {
      if (manager instanceof SqlDataSourceManager) dataSource = ((SqlDataSourceManager)manager).addDataSource(ddl);
    }
    DatabaseTree.print(dataSource, "");
    for (int i = 2; i < args.length; i++) {
      // Splits at the first "=" only, so the new name may contain "=". Each argument needs an "=",
      // because rename[1] is read.
      final String[] rename = args[i].split("=", 2);
      DbTableElement table = null;
      // The exact, case-sensitive name is matched; the last matching table wins, and table is null
      // when none matches.
      for (DbTableElement t : dataSource.getTables()) if (t.getName().equals(rename[0])) table = t;
      final DbTableElement element = table;
      // The context answers only PSI_ELEMENT, with the table, so the registry chooses the rename
      // handler for that element.
      DataContext context = new DataContext() {
        public Object getData(String dataId) {
          return LangDataKeys.PSI_ELEMENT.getName().equals(dataId) ? element : null;
        }
      };
      // The rename's input dialog is answered with the new name, and the prompt is printed with
      // its answer.
      Messages.setTestInputDialog(new TestInputDialog() {
        public String show(String message) {
          System.out.println("\n" + message + " " + rename[1]);
          return rename[1];
        }
      });
      RenameHandlerRegistry.getInstance().getRenameHandler(context).invoke(project, null, null, context);
      // Shows the copy's text after each rename, followed by the tree.
      System.out.print(PsiManager.getInstance(project).findFile(file).getText());
      DatabaseTree.print(dataSource, "");
    }
    for (DbTableElement table : dataSource.getTables()) System.out.println("\n" + table.getText());
    System.exit(0);
  }
}
