/*
 * Tests the proposals and checks of the database schema import dialog against an in-memory H2
 * schema built once per class. CUSTOMER and ORDERS are linked by a foreign key, which yields a
 * relationship on each side. Before each test, openDialog fixes the global generation settings: no
 * entity prefix, suffix "Entity", primitive types preferred, default relationships on. All
 * expected names and types depend on those settings. It then registers the data source in a fresh
 * project and opens the dialog on persistence unit "default".
 */
package com.intellij.jpa.generation.ui;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.jpa.generation.DatabaseSchemaImporter.MappingInfo;
import com.intellij.jpa.generation.GenerationSettings;
import com.intellij.openapi.module.impl.ModuleImpl;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.ui.RecentsManager;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import java.awt.Component;
import java.awt.Container;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;

import static org.junit.Assert.*;

public class DatabaseSchemaImportDialogTest {
  /**
   * DB_CLOSE_DELAY=-1 keeps the database alive across connections for the whole class.
   */
  private static final String URL = "jdbc:h2:mem:schemaimport;DB_CLOSE_DELAY=-1";
  private DatabaseSchemaImportDialog myDialog;

  @BeforeClass
  public static void createDatabase() throws Exception {
    System.setProperty("java.awt.headless", "true");
    Connection c = DriverManager.getConnection(URL, "sa", "");
    try {
      // The quoted column keeps its exact case. ORDERS.CUSTOMER_ID is the foreign key that becomes
      // the relationship.
      c.createStatement().execute("create table CUSTOMER (ID int primary key, FULL_NAME varchar(100), \"Größe\" int);" +
                                  "create table ORDERS (ID int primary key, CUSTOMER_ID int references CUSTOMER(ID), TOTAL decimal(10,2))");
    }
    finally {
      c.close();
    }
  }

  @Before
  public void openDialog() {
    // These settings are global, so they are reset before every test to undo any change made by an
    // earlier test.
    GenerationSettings.getInstance().setEntityPrefix("");
    GenerationSettings.getInstance().setEntitySuffix("Entity");
    GenerationSettings.getInstance().setPreferPrimitiveTypes(true);
    GenerationSettings.getInstance().setGenerateDefaultRelationships(true);
    ProjectImpl project = new ProjectImpl("test");
    PersistenceFacet facet = new PersistenceFacet(new ModuleImpl("app", project));
    facet.addPersistenceUnit("default");
    LocalDataSource dataSource = new LocalDataSource("h2", "org.h2.Driver", URL, "sa", "");
    dataSource.init();
    DataSourceManagerEx.getInstanceEx(project).addDataSource(dataSource);
    RecentsManager.getInstance(project).registerRecentEntry("ImportMappingsDialog.RecentPackages", "com.example");
    // The focused component is a combo box. Selecting index 0 picks the first entry, and the only
    // data source this project registers is h2.
    myDialog = new DatabaseSchemaImportDialog(facet, "default");
    ((JComboBox)myDialog.getPreferredFocusedComponent()).setSelectedIndex(0);
  }

  /**
   * Linear search by exact name. A missing table fails with an AssertionError that carries the
   * name.
   */
  private DbTableElement table(String name) {
    for (DbTableElement table : myDialog.getDatasource().getTables()) if (table.getName().equals(name)) return table;
    throw new AssertionError(name);
  }

  private MappingInfo column(String table, String column) {
    return myDialog.getInfo(table(table).findColumn(column));
  }

  @Test
  public void proposesEntitiesAttributesAndManyToOneFromForeignKey() {
    // CUSTOMER becomes "Customer" plus the suffix "Entity". FULL_NAME becomes the camel-case
    // attribute "fullName".
    assertEquals("CustomerEntity", myDialog.getEntityName(table("CUSTOMER")));
    assertEquals("OrdersEntity", myDialog.getEntityName(table("ORDERS")));
    assertEquals("fullName", column("CUSTOMER", "FULL_NAME").name);
    assertEquals("größe", column("CUSTOMER", "Größe").name);
    assertEquals("java.math.BigDecimal", column("ORDERS", "TOTAL").type);
    // The foreign key column is disabled as an attribute, because the relationship maps it.
    assertFalse("a foreign key column is left to the relationship", column("ORDERS", "CUSTOMER_ID").enabled);

    List<DatabaseRelationshipData.Role> roles = myDialog.getRelationships(table("ORDERS"));
    assertEquals(1, roles.size());
    // On ORDERS the role is many-to-one, named after CUSTOMER and typed as its entity. On CUSTOMER
    // the opposite role is a one-to-many collection of OrdersEntity named "orders".
    assertEquals("many-to-one", roles.get(0).getMultiplicity());
    assertEquals("customer", myDialog.getInfo(roles.get(0)).name);
    assertEquals("CustomerEntity", myDialog.getInfo(roles.get(0)).type);
    assertSame(table("ORDERS").findColumn("CUSTOMER_ID"), roles.get(0).getRelationship().getJoins().get(0).getSourceColumn());
    DatabaseRelationshipData.Role opposite = myDialog.getRelationships(table("CUSTOMER")).get(0);
    assertEquals("one-to-many orders : java.util.Collection<OrdersEntity>",
                 opposite.getMultiplicity() + " " + myDialog.getInfo(opposite).name + " : " + myDialog.getInfo(opposite).type);
    // A null result means the proposals pass validation.
    assertNull(myDialog.doValidate());
  }

  @Test
  public void rejectsDuplicateEntityNamesAndInvalidIdentifiers() {
    // Setting ORDERS to CUSTOMER's entity name makes the names clash. Restoring it isolates the
    // next check to the invalid identifier.
    myDialog.getInfo(table("ORDERS")).name = "CustomerEntity";
    assertEquals("Two entities are named 'CustomerEntity'", myDialog.doValidate().message);
    myDialog.getInfo(table("ORDERS")).name = "OrdersEntity";
    myDialog.getInfo(table("CUSTOMER").findColumn("FULL_NAME")).name = "full name";
    assertEquals("'full name' is not a valid Java identifier", myDialog.doValidate().message);
  }

  @Test
  public void preferPrimitiveTypesSwitchesColumnTypesBetweenPrimitiveAndBoxed() {
    AbstractButton primitives = button(myDialog.getContentPane(), "Prefer primitive types");
    // The preference starts true from openDialog, so the integer ID is int. Unticking gives the
    // boxed Integer and leaves String unchanged; ticking again restores int.
    assertEquals("int", column("ORDERS", "ID").type);
    primitives.doClick();
    assertEquals("java.lang.Integer", column("ORDERS", "ID").type);
    assertEquals("java.lang.String", column("CUSTOMER", "FULL_NAME").type);
    primitives.doClick();
    assertEquals("int", column("ORDERS", "ID").type);
  }

  /**
   * Depth-first search that returns the first AbstractButton with exactly this text, or null.
   */
  private static AbstractButton button(Container container, String text) {
    for (Component c : container.getComponents()) {
      if (c instanceof AbstractButton && text.equals(((AbstractButton)c).getText())) return (AbstractButton)c;
      AbstractButton found = c instanceof Container ? button((Container)c, text) : null;
      if (found != null) return found;
    }
    return null;
  }
}
