// Stand-in for the host IDE's tree-table (a table whose rows are the expanded nodes of a tree; column data from column infos): only the members this project calls.
package com.intellij.ui.dualView;

import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.treetable.TreeColumnInfo;
import com.intellij.util.ui.ColumnInfo;

import javax.swing.*;
import javax.swing.table.*;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.*;

public class TreeTableView extends JTable {
  private static final int INDENT = 16;
  private final ColumnInfo[] myColumns;
  private final JamNodeDescriptor myRoot;
  private final List<JamNodeDescriptor> myRows = new ArrayList<JamNodeDescriptor>();
  private final Map<JamNodeDescriptor, Integer> myDepth = new HashMap<JamNodeDescriptor, Integer>();
  private final Set<Object> myExpanded = new HashSet<Object>();

  public TreeTableView(JamNodeDescriptor root, ColumnInfo[] columns) {
    myRoot = root;
    myColumns = columns;
    setModel(new AbstractTableModel() {
      public int getRowCount() {
        return myRows.size();
      }

      public int getColumnCount() {
        return myColumns.length;
      }

      public String getColumnName(int column) {
        return myColumns[column].getName();
      }

      @SuppressWarnings("unchecked")
      public Object getValueAt(int row, int column) {
        return myColumns[column] instanceof TreeColumnInfo ? myRows.get(row) : myColumns[column].valueOf(myRows.get(row));
      }

      @SuppressWarnings("unchecked")
      public boolean isCellEditable(int row, int column) {
        return myColumns[column].isCellEditable(myRows.get(row));
      }

      @SuppressWarnings("unchecked")
      public void setValueAt(Object value, int row, int column) {
        myColumns[column].setValue(myRows.get(row), value);
      }
    });
    for (int i = 0; i < columns.length; i++) {
      int width = columns[i].getWidth(this);
      TableColumn column = getColumnModel().getColumn(i);
      if (width > 0) {
        column.setMinWidth(width);
        column.setMaxWidth(width);
      }
      else {
        column.setPreferredWidth(75 + columns[i].getAdditionalWidth());
      }
    }
    // Expansion here comes only from the mouse: a double click anywhere in the tree column, or a
    // click within the node's indent plus one step, toggles the node, where the IDE paints a real
    // tree with its own expand handles.
    addMouseListener(new MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        int column = columnAtPoint(e.getPoint());
        if (row < 0 || column < 0 || !(myColumns[column] instanceof TreeColumnInfo)) return;
        int x = e.getX() - getCellRect(row, column, false).x;
        if (e.getClickCount() == 2 || x < (myDepth.get(myRows.get(row)) + 1) * INDENT) toggle(myRows.get(row));
      }
    });
    rebuild();
  }

  public JamNodeDescriptor getNode(int row) {
    return row < 0 || row >= myRows.size() ? null : myRows.get(row);
  }

  private void toggle(JamNodeDescriptor node) {
    Object key = node.getElement();
    if (!myExpanded.remove(key)) myExpanded.add(key);
    rebuild();
  }

  /** Expands every node down to the given depth (0: collapse all). */
  public void expandTo(int levels) {
    myExpanded.clear();
    collect(myRoot, levels);
    rebuild();
  }

  private void collect(SimpleNode node, int levels) {
    if (levels <= 0) return;
    for (SimpleNode child : node.getChildren()) {
      myExpanded.add(child.getElement());
      collect(child, levels - 1);
    }
  }

  /** Reads the tree again from the root, keeping expansion and the selected element. */
  public void rebuild() {
    JamNodeDescriptor selected = getNode(getSelectedRow());
    if (isEditing()) getCellEditor().cancelCellEditing();
    myRows.clear();
    myDepth.clear();
    add(myRoot, -1);
    ((AbstractTableModel)getModel()).fireTableDataChanged();
    if (selected != null) {
      for (int i = 0; i < myRows.size(); i++) {
        if (Objects.equals(myRows.get(i).getElement(), selected.getElement())) getSelectionModel().setSelectionInterval(i, i);
      }
    }
  }

  private void add(JamNodeDescriptor node, int depth) {
    if (depth >= 0) {
      // A node whose update() returns false is dropped with its whole subtree, whereas in the IDE
      // update() only reports whether the node's presentation changed.
      if (!node.update()) return;
      myRows.add(node);
      myDepth.put(node, depth);
    }
    if (depth < 0 || myExpanded.contains(node.getElement()) && !node.isAlwaysLeaf()) {
      for (SimpleNode child : node.getChildren()) add((JamNodeDescriptor)child, depth + 1);
    }
  }

  @SuppressWarnings("unchecked")
  public TableCellRenderer getCellRenderer(int row, int column) {
    JamNodeDescriptor node = myRows.get(row);
    TableCellRenderer renderer = myColumns[column] instanceof TreeColumnInfo ? new TreeRenderer() : myColumns[column].getRenderer(node);
    if (renderer == null) renderer = super.getCellRenderer(row, column);
    return myColumns[column].getCustomizedRenderer(node, renderer);
  }

  @SuppressWarnings("unchecked")
  public TableCellEditor getCellEditor(int row, int column) {
    TableCellEditor editor = myColumns[column].getEditor(myRows.get(row));
    return editor == null ? super.getCellEditor(row, column) : editor;
  }

  /**
   * Marks expansion with a triangle character and indents by a border, where the IDE draws tree
   * lines and handles.
   */
  private class TreeRenderer extends DefaultTableCellRenderer {
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
      JamNodeDescriptor node = (JamNodeDescriptor)value;
      String sign = node.isAlwaysLeaf() ? "   " : myExpanded.contains(node.getElement()) ? "\u25be " : "\u25b8 ";
      super.getTableCellRendererComponent(table, sign + node.getName(), isSelected, hasFocus, row, column);
      setIcon(node.getIcon());
      setToolTipText(node.getTooltip());
      setBorder(BorderFactory.createEmptyBorder(0, myDepth.get(node) * INDENT, 0, 0));
      return this;
    }
  }
}
