/*
 * Builds an in-memory project whose module carries a persistence facet with unit "default",
 * registers a JDBC data source with that project, and drives the schema import dialog for the unit
 * without user input. Confirmation prompts are answered through the Messages test hook before the
 * dialog exists, so no step waits on a question. Every later step reads or edits the same dialog
 * instance, and the generation settings are printed only after OK. The find, table and field
 * helpers walk the Swing component tree to reach widgets the dialog does not hand out directly.
 */
package examples;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.jpa.generation.GenerationSettings;
import com.intellij.jpa.generation.ui.DatabaseRelationshipData;
import com.intellij.jpa.generation.ui.DatabaseSchemaImportDialog;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestDialog;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.ui.dualView.TreeTableView;
import com.jgoodies.forms.layout.FormLayout;

import javax.imageio.ImageIO;
import javax.swing.*;
import java.awt.*;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.sql.DriverManager;

/**
 * Host driver: a project with a module, its persistence facet and unit "default", and a data source;
 * then the "Import Database Schema" dialog for that unit. Without a display it is driven: the data
 * source is chosen, the proposed entities, attributes and relationships are printed, a bad entity
 * prefix is tried, and OK stores the settings. With a display the dialog is shown and saved to
 * schema-import.png. Usage: SchemaImport <jdbc url> <user> <password>
 */
public class SchemaImport {
  public static void main(String[] args) throws Exception {
    ProjectImpl project = new ProjectImpl("example");
    PersistenceFacet facet = new PersistenceFacet(new ModuleImpl("app", project));
    facet.addPersistenceUnit("default");
    // The driver class name comes from whichever registered JDBC driver accepts the url, so any
    // url whose driver is on the classpath works; DriverManager.getDriver throws SQLException when
    // none accepts it.
    LocalDataSource dataSource = new LocalDataSource("example", DriverManager.getDriver(args[0]).getClass().getName(), args[0], args[1], args[2]);
    dataSource.init();
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    // Every Messages question is logged and answered OK, so a prompt raised while the dialog works
    // never blocks the run.
    Messages.setTestDialog(new TestDialog() {
      public int show(String message) {
        System.out.println("asked: " + message + " -> Yes");
        return Messages.OK;
      }
    });

    DatabaseSchemaImportDialog dialog = new DatabaseSchemaImportDialog(facet, "default");
    ((JComboBox)dialog.getPreferredFocusedComponent()).setSelectedIndex(0);
    // getDatasource is read only after the combo selection above, so these are the tables of the
    // chosen data source.
    for (DbTableElement table : dialog.getDatasource().getTables()) {
      // Tables of the standard SQL metadata schema are skipped so only user tables are listed.
      if ("INFORMATION_SCHEMA".equals(table.getSchema())) continue;
      System.out.println(table.getName() + " -> entity " + dialog.getEntityName(table));
      for (DbColumnElement column : table.getColumns()) {
        System.out.println("  column " + column.getName() + " -> "
                           + (dialog.getInfo(column).enabled ? "[x] " : "[ ] ") + dialog.getInfo(column).name + " : " + dialog.getInfo(column).type);
      }
      // Each role is one side of a proposed relationship; its opposite role gives the table at the
      // other end.
      for (DatabaseRelationshipData.Role role : dialog.getRelationships(table)) {
        System.out.println("  relation " + role.getMultiplicity() + " " + role.getOppositeRole().getTable().getName() + ": "
                           + role.getAttribute() + " : " + dialog.getInfo(role).type);
      }
    }
    // The validation text is printed while the package field still holds whatever the dialog put
    // there.
    System.out.println("with no package: " + dialog.getDialogErrorText());
    field(dialog.getContentPane(), "Package").setText("com.example.model");
    JTextField prefix = field(dialog.getContentPane(), "Entity prefix");
    // A prefix starting with a digit cannot begin a Java identifier; the printed text shows what
    // the dialog reports for it.
    prefix.setText("2x");
    System.out.println("prefix '2x': " + dialog.getDialogErrorText());
    // The prefix is cleared again before OK, so the stored prefix is the one read back below.
    prefix.setText("");
    System.out.println("prefix '': " + dialog.getDialogErrorText());
    field(dialog.getContentPane(), "Entity suffix").setText("Bean");
    // The table lookup is by exact, case-sensitive name.
    System.out.println("suffix 'Bean': BOOKS -> " + dialog.getEntityName(table(dialog, "BOOKS")));
    // The settings singleton is read only after this click, so the values printed are those OK
    // stored.
    dialog.clickDefaultButton();
    GenerationSettings settings = GenerationSettings.getInstance();
    System.out.println("OK: exit code " + dialog.getExitCode() + ", stored prefix '" + settings.getEntityPrefix() + "' suffix '"
                       + settings.getEntitySuffix() + "' annotations " + settings.isGenerateAnnotations() + " primitives "
                       + settings.isPreferPrimitiveTypes() + " relationships " + settings.isGenerateDefaultRelationships()
                       + " add to unit " + settings.isAddToUnit() + ", package '" + dialog.getPackageName() + "', unit "
                       + dialog.getPersistenceUnit().getName().getValue());

    if (!GraphicsEnvironment.isHeadless()) {
      // A second dialog is built because the first has already been closed by OK.
      final DatabaseSchemaImportDialog shown = new DatabaseSchemaImportDialog(facet, "default");
      ((JComboBox)shown.getPreferredFocusedComponent()).setSelectedIndex(0);
      // show() is modal and blocks this thread, so both timers are started first and fire on the
      // event thread while the dialog is open; the instance initialiser makes each one-shot.
      new Timer(1000, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          TreeTableView tree = find(shown.getContentPane(), TreeTableView.class);
          tree.expandTo(1);
          for (int row = 0; row < tree.getRowCount(); row++) {
            if ("AUTHORS".equals(tree.getNode(row).getName())) {
              tree.getSelectionModel().setSelectionInterval(row, row);
              // Scrolls twelve rows past the AUTHORS row, clamped to the last row; with AUTHORS at
              // row 3 of 10 rows, min(15, 9) = 9.
              tree.scrollRectToVisible(tree.getCellRect(Math.min(row + 12, tree.getRowCount() - 1), 0, true));
            }
          }
        }
      }) {{ setRepeats(false); start(); }};
      // Fires after the 1000 ms selection timer, so the captured image shows the selected,
      // scrolled tree.
      new Timer(2500, new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          Window window = SwingUtilities.getWindowAncestor(shown.getContentPane());
          BufferedImage image = new BufferedImage(window.getWidth(), window.getHeight(), BufferedImage.TYPE_INT_RGB);
          window.paint(image.getGraphics());
          try {
            ImageIO.write(image, "png", new File("schema-import.png"));
            System.out.println("saved schema-import.png");
          }
          catch (Exception ex) {
            ex.printStackTrace();
          }
          // Closing the dialog ends the blocking show() call, letting main reach exit.
          shown.close(1);
        }
      }) {{ setRepeats(false); start(); }};
      shown.show();
    }
    System.exit(0);
  }

  /**
   * Depth-first in component order; a match is returned before its children are searched, and null
   * comes back when nothing matches.
   */
  private static <T> T find(Container container, Class<T> aClass) {
    for (Component c : container.getComponents()) {
      T found = aClass.isInstance(c) ? aClass.cast(c) : c instanceof Container ? find((Container)c, aClass) : null;
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Returns null when no table has exactly this name.
   */
  private static DbTableElement table(DatabaseSchemaImportDialog dialog, String name) {
    for (DbTableElement table : dialog.getDatasource().getTables()) if (table.getName().equals(name)) return table;
    return null;
  }

  /**
   * Returns the first text field found depth-first, for a form cell that wraps its field in a
   * container.
   */
  private static JTextField field(Container container) {
    for (Component c : container.getComponents()) {
      JTextField found = c instanceof JTextField ? (JTextField)c : c instanceof Container ? field((Container)c) : null;
      if (found != null) return found;
    }
    return null;
  }

  /** The text field in the form row of the label that starts so. */
  private static JTextField field(Container container, String label) {
    for (Component c : container.getComponents()) {
      // Grid constraints can only be read when this container's own layout is a FormLayout;
      // otherwise the search descends below.
      if (c instanceof JLabel && String.valueOf(((JLabel)c).getText()).startsWith(label) && container.getLayout() instanceof FormLayout) {
        FormLayout layout = (FormLayout)container.getLayout();
        Component next = null;
        for (Component f : container.getComponents()) {
          // Among components in the label's row to its right, the one with the smallest column
          // wins: a label at x=1 with fields at x=3 and x=5 picks x=3.
          if (layout.getConstraints(f).gridY == layout.getConstraints(c).gridY && layout.getConstraints(f).gridX > layout.getConstraints(c).gridX
              && (next == null || layout.getConstraints(f).gridX < layout.getConstraints(next).gridX)) next = f;
        }
        // A neighbouring cell that is not a text field is treated as a wrapper and searched for
        // its first text field.
        return next instanceof JTextField ? (JTextField)next : field((Container)next);
      }
      // The label may sit in a nested panel, so the search recurses into every child container.
      JTextField found = c instanceof Container ? field((Container)c, label) : null;
      if (found != null) return found;
    }
    return null;
  }
}
