/*
 * Checks the database tools built around the model: the rename handler, the diagram's node content
 * and its drag-and-drop rules. h2Table creates a PEOPLE table in a named in-memory H2 database,
 * registers it through the data source manager of a fresh project and returns the table element.
 * Each test passes its own database name, so none of them sees another's table. The rename helper
 * resolves a handler from a data context holding only the element, answers every input prompt with
 * NEW and returns the prompts it was shown.
 */
package com.intellij.persistence.database;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestInputDialog;
import com.intellij.persistence.database.psi.*;
import com.intellij.persistence.database.uml.DbDiagramCategoryManager;
import com.intellij.persistence.database.uml.DbDiagramExtras;
import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.RenameableFakePsiElement;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.rename.RenameHandlerRegistry;
import org.junit.Test;

import javax.swing.Icon;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.*;

import static org.junit.Assert.*;

public class DbToolsTest {
  static {
    // A static initializer sets headless mode as soon as the class loads, before any test reaches
    // UI code.
    System.setProperty("java.awt.headless", "true");
  }

  private static DbTableElement h2Table(String db) throws Exception {
    String url = "jdbc:h2:mem:" + db + ";DB_CLOSE_DELAY=-1";
    Connection c = DriverManager.getConnection(url, "sa", "");
    try {
      // NAME is declared before ID so the diagram test can show that the key column moves ahead of
      // declaration order.
      c.createStatement().execute("create table PEOPLE (NAME varchar(10), ID int primary key)");
    }
    finally {
      c.close();
    }
    DbPsiFacade facade = DbPsiFacade.getInstance(new ProjectImpl("test"));
    LocalDataSource dataSource = new LocalDataSource(db, "org.h2.Driver", url, "sa", "");
    dataSource.init();
    DataSourceManagerEx.getInstanceEx(facade.getProject()).addDataSource(dataSource);
    // The table is found through the model by the data source's unique id and then by its exact
    // name.
    for (DbTableElement table : facade.findDataSource(dataSource.getUniqueId()).getTables()) {
      if (table.getName().equals("PEOPLE")) return table;
    }
    throw new AssertionError("no table");
  }

  /**
   * A minimal renameable PSI element whose name starts as OLD and changes only through setName, so
   * the test can tell whether a rename reached it.
   */
  private static class Named extends RenameableFakePsiElement {
    private String myName = "OLD";

    Named() {
      super(null);
    }

    public String getName() {
      return myName;
    }

    public PsiElement setName(String name) {
      myName = name;
      return this;
    }

    public Icon getIcon() {
      return null;
    }
  }

  private static List<String> rename(final DbElement element) {
    final List<String> asked = new ArrayList<String>();
    DataContext context = new DataContext() {
      public Object getData(String id) {
        // Answers only the PSI element key, and null for anything else, so the handler is chosen
        // from the element alone.
        return LangDataKeys.PSI_ELEMENT.getName().equals(id) ? element : null;
      }
    };
    RefactoringActionHandler handler = RenameHandlerRegistry.getInstance().getRenameHandler(context);
    // The registry must pick the database rename handler for a DbElement.
    assertTrue(handler instanceof DbRenameHandler);
    // The replacement dialog records each prompt and returns NEW; the finally block restores the
    // default even if invoke throws.
    Messages.setTestInputDialog(new TestInputDialog() {
      public String show(String message) {
        asked.add(message);
        return "NEW";
      }
    });
    try {
      handler.invoke(null, null, null, context);
    }
    finally {
      Messages.setTestInputDialog(null);
    }
    return asked;
  }

  @Test
  public void renameGoesToThePsiDelegate() {
    final Named delegate = new Named();
    // A wrapper element that has Named as its delegate and keeps its own name fixed at wrapper.
    DbElementImpl element = new DbElementImpl(null) {
      public DbElement getDbParent() {
        return null;
      }

      public List<? extends DbElement> getDbChildren() {
        return Collections.emptyList();
      }

      public DbElementType getType() {
        return DbElementType.values()[0];
      }

      public Object getDelegate() {
        return delegate;
      }

      public String getName() {
        return "wrapper";
      }

      public Icon getIcon() {
        return null;
      }
    };
    // Exactly one prompt is shown, the new name reaches the delegate, and the wrapper's own name
    // stays the same.
    assertEquals(1, rename(element).size());
    assertEquals("NEW", delegate.getName());
    assertEquals("wrapper", element.getName());
  }

  @Test
  public void renameOfAnElementWithoutPsiDelegateDoesNothing() throws Exception {
    DbTableElement table = h2Table("rename");
    // A table read from the database has no PSI delegate, so no prompt appears and the name stays
    // PEOPLE.
    assertTrue(rename(table).isEmpty());
    assertEquals("PEOPLE", table.getName());
  }

  @Test
  public void diagramListsKeyColumnsFirstAndOnlyColumns() throws Exception {
    DbTableElement table = h2Table("diagram");
    List<Object> elements = new ArrayList<Object>(table.getColumns());
    // The primary key is mixed in with the columns so the test can check that it is filtered out.
    elements.add(table.getPrimaryKey());
    List<String> names = new ArrayList<String>();
    // Node content keeps only column elements and puts the key column ID before NAME.
    for (Object o : new DbDiagramCategoryManager().getNodeContent(elements, null)) names.add(((DbColumnElement)o).getName());
    assertEquals(Arrays.asList("ID", "NAME"), names);
  }

  @Test
  public void tablesAndDataSourcesCanBeDropped() throws Exception {
    DbTableElement table = h2Table("dnd");
    DbDiagramExtras extras = new DbDiagramExtras();
    // Tables and data sources are accepted when dropped onto the diagram, and columns are not.
    assertTrue(extras.getDnDProvider().isAcceptedForDnD(table, table.getProject()));
    assertTrue(extras.getDnDProvider().isAcceptedForDnD(table.getDataSource(), table.getProject()));
    assertFalse(extras.getDnDProvider().isAcceptedForDnD(table.getColumns().get(0), table.getProject()));
    // A dropped table wraps to a one-element array holding the table itself.
    assertArrayEquals(new DbElement[]{table}, extras.getDnDProvider().wrapToModelObject(table, table.getProject()));
  }
}
