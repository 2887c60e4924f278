/*
 * Writes a temporary folder holding a ddl directory with two scripts plus a scratch script, makes
 * it a module content root, then runs three steps on that one project in order. The folder's
 * dialect is chosen in the settings table and applied before orders.sql is loaded as PSI, so the
 * printed language reflects the new mapping. The SqlDataSourceManager found in step two is reused
 * in step three to register the DDL data source that scratch.sql is mapped to. With a display and
 * a prefix argument, both windows are painted to PNG files before exit.
 */
package examples;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.module.ModuleManager;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.roots.ModuleRootManager;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbPsiManagerSpi;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.sql.database.SqlDataSource;
import com.intellij.sql.database.SqlDataSourceManager;
import com.intellij.sql.database.SqlDataSourcePropertiesDialog;
import com.intellij.sql.dialects.SqlDataSourceMappings;
import com.intellij.sql.dialects.SqlDataSourceMappingsImpl;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlLanguageDialect;

import javax.imageio.ImageIO;
import javax.swing.*;
import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

/**
 * Host driver for the SQL settings: opens the project configurable "SQL Dialects" as registered in
 * plugin.xml, maps a folder to a dialect as a user would in its table, applies, and reads a file's
 * dialect back; then opens the DDL data source dialog on a data source whose parent chain comes
 * back to itself; then shows the mapped file parsed in its dialect, and a name in another file resolved
 * through a DDL data source of it. Usage: SqlSettings [dialect id, default MySQL] [png prefix: with a display, saves
 * both windows as PNG files]
 */
public class SqlSettings {
  public static void main(String[] args) throws Exception {
    String dialectId = args.length > 0 ? args[0] : "MySQL";
    File dir = Files.createTempDirectory("sqlsettings").toFile();
    new File(dir, "ddl").mkdir();
    // Each file first gets a placeholder statement; orders.sql and scratch.sql are then
    // overwritten, so customers.sql alone keeps "select 1;".
    for (String name : new String[]{"ddl/orders.sql", "ddl/customers.sql", "scratch.sql"}) Files.writeString(new File(dir, name).toPath(), "select 1;");
    Files.writeString(new File(dir, "ddl/orders.sql").toPath(), "CREATE TABLE orders (id INT AUTO_INCREMENT PRIMARY KEY, customer_id INT);\n");
    Files.writeString(new File(dir, "scratch.sql").toPath(), "SELECT o.customer_id FROM orders o;\n");
    ProjectImpl project = new ProjectImpl("example");
    VirtualFile root = LocalFileSystem.getInstance().findFileByIoFile(dir);
    ModuleRootManager.getInstance(ModuleManager.getInstance(project).newModule("example")).addContentRoot(root);

    // 1. The settings page: pick the dialect for the folder "ddl" in the table, then apply.
    Configurable page = null;
    // The loop keeps the last registered project configurable; page stays null when none is
    // registered.
    for (Object o : project.getExtensions("com.intellij.projectConfigurable")) page = (Configurable)o;
    JComponent component = page.createComponent();
    JTable table = find(component, JTable.class);
    SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);
    for (SqlLanguageDialect dialect : mappings.getAvailableValues()) {
      // Column 1 of the ddl folder's row receives the dialect whose ID matches; rowOf gives -1 if
      // that folder has no row.
      if (dialect.getID().equals(dialectId)) table.setValueAt(dialect, rowOf(table, root.findFileByRelativePath("ddl")), 1);
    }
    System.out.println("page \"" + page.getDisplayName() + "\", rows as rendered:");
    for (int row = 0; row < table.getRowCount(); row++) {
      // Each cell is rendered rather than read, so the output shows what a user would see,
      // including inherited values.
      Component cell = table.getCellRenderer(row, 1).getTableCellRendererComponent(table, table.getValueAt(row, 1), false, false, row, 1);
      // A rendered text containing the HTML italic tag is taken as an inherited mapping.
      boolean inherited = ((JLabel)cell).getText().contains("<i>");
      // The temp directory's path is cut off the row value: with dir "/tmp/sqlsettings1" and row
      // "/tmp/sqlsettings1/ddl" this prints "./ddl".
      System.out.println("  ." + table.getValueAt(row, 0).toString().substring(dir.getPath().length()) + " -> " + cell + (inherited ? " (inherited, gray italic)" : ""));
    }
    // Reports whether the table edit left the page modified; apply then writes the mapping into
    // SqlDialectMappings.
    System.out.println("modified: " + page.isModified());
    page.apply();
    VirtualFile orders = root.findFileByRelativePath("ddl/orders.sql");
    // orders.sql has no mapping of its own, so its dialect comes from the ddl folder; scratch.sql
    // sits outside that folder.
    System.out.println("after apply, the mapping of ddl/orders.sql: " + mappings.getMapping(orders).getID()
                       + "; of scratch.sql: " + mappings.getMapping(root.findFileByRelativePath("scratch.sql")).getID());
    PsiFile ordersPsi = PsiManager.getInstance(project).findFile(orders);
    // The parent of the first leaf shows which PSI node type the dialect's parser built.
    System.out.println("ddl/orders.sql is parsed as " + ordersPsi.getLanguage().getID() + ": " + ordersPsi.findElementAt(0).getParent().getClass().getSimpleName());

    // 2. The DDL data source dialog: "orders" has the parent "orders-test", whose parent is "orders".
    DbPsiFacade facade = DbPsiFacade.getInstance(project);
    SqlDataSourceManager manager = null;
    // The last SqlDataSourceManager among the registered managers is kept and reused in step
    // three.
    for (DbPsiManagerSpi m : facade.getDbManagers()) if (m instanceof SqlDataSourceManager) manager = (SqlDataSourceManager)m;
    SqlDataSource a = new SqlDataSource(project, "orders");
    SqlDataSource b = new SqlDataSource(project, "orders-test");
    // The third url names a file that is not written here.
    a.setUrls(new String[]{orders.getUrl(), root.findFileByRelativePath("scratch.sql").getUrl(), "file:///gone/old.sql"});
    // addDataSource returns the element used as a parent, so adding a and then b closes the chain
    // orders → orders-test → orders.
    b.setParent(manager.addDataSource(a));
    a.setParent(manager.addDataSource(b));
    SqlDataSourcePropertiesDialog dialog = new SqlDataSourcePropertiesDialog(project, a, false) {};
    // The error text and OK state printed are those the dialog computes for that cyclic parent
    // chain.
    System.out.println("dialog \"" + dialog.getTitle() + "\" on \"orders\": error \"" + dialog.getErrorText() + "\", OK enabled: " + dialog.isOKActionEnabled());

    // 3. A DDL data source of ddl/orders.sql (its parent's default schemas let its objects be named unqualified), mapped to scratch.sql.
    LocalDataSource parent = new LocalDataSource("h2", "org.h2.Driver", "jdbc:h2:mem:settings", "sa", "");
    parent.setDefaultSchemas("*.*");
    parent.init();
    DataSourceManagerEx.getInstanceEx(project).addDataSource(parent);
    // The DDL data source gets the H2 data source as parent and holds only orders.sql.
    SqlDataSource ddl = new SqlDataSource(project, "ddl");
    ddl.setParent(parent);
    ddl.setUrls(new String[]{orders.getUrl()});
    manager.addDataSource(ddl);
    PsiFile scratch = PsiManager.getInstance(project).findFile(root.findFileByRelativePath("scratch.sql"));
    ((SqlDataSourceMappingsImpl)SqlDataSourceMappings.getInstance(project)).addMapping(scratch, ddl.getUniqueId());
    // indexOf finds the first "orders", offset 26 in "SELECT o.customer_id FROM orders o;", which
    // is the table name after FROM.
    PsiElement target = scratch.findReferenceAt(scratch.getText().indexOf("orders")).resolve();
    System.out.println("in scratch.sql (mapped to DDL data source \"ddl\"), orders resolves to " + SqlNavigate.describe(target) + (target == null ? "" : " in " + target.getContainingFile().getName()));

    // Screenshots need both a display and the PNG prefix; otherwise main simply returns.
    if (args.length > 1 && !GraphicsEnvironment.isHeadless()) {
      JFrame frame = new JFrame(page.getDisplayName());
      frame.setContentPane(component);
      frame.setSize(720, 320);
      frame.setVisible(true);
      // The pause lets the frame lay out and paint before it is captured on the event thread.
      Thread.sleep(1000);
      SwingUtilities.invokeAndWait(new Runnable() {
        public void run() {
          save(frame, args[1] + "-dialects.png");
        }
      });
      frame.dispose();
      // dialog.show() blocks, so this one-shot timer is started first; after 1500 ms it saves and
      // disposes each showing JDialog, which returns from show.
      Timer timer = new Timer(1500, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
              save(w, args[1] + "-datasource.png");
              w.dispose();
            }
          }
        }
      });
      timer.setRepeats(false);
      timer.start();
      dialog.show();
      System.exit(0);
    }
  }

  private static int rowOf(JTable table, VirtualFile file) {
    // Rows are matched by equals against the file's path in column 0; -1 means no row matched.
    for (int row = 0; row < table.getRowCount(); row++) if (table.getValueAt(row, 0).equals(file.getPath())) return row;
    return -1;
  }

  /**
   * Depth-first in component order; a matching container is returned before its children are
   * searched.
   */
  private static <T> T find(Container container, Class<T> type) {
    for (Component c : container.getComponents()) {
      if (type.isInstance(c)) return type.cast(c);
      T found = c instanceof Container ? find((Container)c, type) : null;
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Paints the window into an RGB image of its current size; a write failure is rethrown unchecked
   * so it is not lost on the event thread.
   */
  private static void save(Window window, String path) {
    BufferedImage image = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_RGB);
    window.paint(image.getGraphics());
    try {
      ImageIO.write(image, "png", new File(path));
      System.out.println("saved " + path);
    }
    catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
