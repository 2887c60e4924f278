/*
 * Shows one row per entity, backed directly by the given list. Column 0 shows the entity name and
 * column 1 the managed bean name, and only column 1 can be edited. Edits write straight into the
 * row's EntityGenerateInfo, so getItems returns the same objects carrying the user's names.
 */
package com.intellij.jsf.generation.ui;

import com.intellij.jsf.generation.EntityGenerateInfo;
import com.intellij.openapi.module.Module;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.util.PersistenceModelBrowser;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.AbstractTableModel;
import java.util.List;

/** The entities to generate for, one row each; the managed bean name of a row can be edited. */
public class FacesGenerationTableView extends JTable {
  private final List<EntityGenerateInfo> myItems;

  public FacesGenerationTableView(final List<EntityGenerateInfo> items, Module module, PersistencePackage unit, PersistenceModelBrowser browser) {
    myItems = items;
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setModel(new AbstractTableModel() {
      public int getRowCount() {
        // Reads the list on every call, so the row count follows the list.
        return items.size();
      }

      public int getColumnCount() {
        return 2;
      }

      public String getColumnName(int column) {
        return column == 0 ? "Entity" : "Managed Bean";
      }

      public Object getValueAt(int row, int column) {
        EntityGenerateInfo info = items.get(row);
        return column == 0 ? info.getEntityName() : info.getManagedBeanName();
      }

      public boolean isCellEditable(int row, int column) {
        // Only the managed bean column takes edits; entity names are fixed.
        return column == 1;
      }

      public void setValueAt(Object value, int row, int column) {
        // Trims the typed text; a null or blank entry becomes empty.
        String name = value == null ? "" : value.toString().trim();
        // Empty text is stored as null, so isDefaultSettings is true again and the template text
        // falls back to the entity name plus the suffix: "  " on Customer gives CustomerBean with
        // suffix Bean.
        items.get(row).setManagedBeanName(name.length() == 0 ? null : name);
        // Tells the table to repaint the row with the stored, trimmed value.
        fireTableRowsUpdated(row, row);
      }
    });
  }

  public List<EntityGenerateInfo> getItems() {
    return myItems;
  }
}
