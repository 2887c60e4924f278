package examples;

import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.psi.*;

/**
 * Host driver: adds a JDBC data source to a project as the IDE's "add data source" command does,
 * prints its database tree (type, name, weight), then the DDL and documentation of one table.
 * Usage: DatabaseTree <jdbc url> <user> <password> [table]
 */
public class DatabaseTree {
  public static void main(String[] args) {
    ProjectImpl project = new ProjectImpl("example");
    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    LocalDataSource dataSource = new LocalDataSource("example", "org.h2.Driver", args[0], args[1], args[2]);
    // The data source is initialised before it is registered and looked up.
    dataSource.init();
    // Only DefaultDbPsiManager receives the new data source. Other managers are left untouched.
    for (DbPsiManagerSpi manager : facade.getDbManagers()) {
      if (manager instanceof DefaultDbPsiManager) {
        ((DefaultDbPsiManager)manager).processAddOrRemove(dataSource, facade.getProjectElement().getContainingFile(), true);
      }
    }
    DbDataSourceElement element = facade.findDataSource(dataSource.getUniqueId());
    print(element, "");
    for (DbTableElement table : element.getTables()) {
      // With a table argument, the name must match exactly. Otherwise the first table that has a
      // foreign key is used. If none matches, nothing more is printed.
      if (args.length > 3 ? table.getName().equals(args[3]) : !table.getForeignKeys().isEmpty()) {
        System.out.println("\n--- DDL of " + table.getName() + " (" + table.getLocationString() + ")\n" + table.getText());
        System.out.println("\n--- documentation of " + table.getName() + "\n" + table.getDocumentation());
        break;
      }
    }
    System.exit(0);
  }

  static void print(DbElement element, String indent) {
    System.out.println(indent + element.getTypeName() + " " + element.getName() + " (" + element.getWeight() + ")");
    // INFORMATION_SCHEMA is summarised by its child count instead of being walked.
    if (element instanceof DbSchemaElement && "INFORMATION_SCHEMA".equals(element.getName())) {
      System.out.println(indent + "  ... " + element.getDbChildren().size() + " system tables");
      return;
    }
    for (DbElement child : element.getDbChildren()) print(child, indent + "  ");
  }
}
