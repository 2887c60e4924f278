// Stand-in for the host IDE's per-file language settings page (a table of the project's files and folders, the value picked in a combo): only the members this project calls.
package com.intellij.util.ui.tree;

import com.intellij.lang.PerFileMappings;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.ColoredTableCellRenderer;
import com.intellij.ui.SimpleTextAttributes;
import org.jetbrains.annotations.NotNull;

import javax.swing.*;
import javax.swing.table.AbstractTableModel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LanguagePerFileConfigurable<T> implements Configurable {
  private final Project myProject;
  private final PerFileMappings<T> myMappings;
  private final String myCaption;
  private final String myValueTitle;
  private final String myOverrideQuestion;
  private final String myOverrideTitle;
  private final Map<VirtualFile, T> myNewMappings = new HashMap<VirtualFile, T>();
  private final List<VirtualFile> myFiles = new ArrayList<VirtualFile>();
  private JTable myTable;
  private JPanel myComponent;

  protected LanguagePerFileConfigurable(Project project, Class<T> valueClass, PerFileMappings<T> mappings, String caption,
                                        String valueTitle, String overrideQuestion, String overrideTitle) {
    myProject = project;
    myMappings = mappings;
    myCaption = caption;
    myValueTitle = valueTitle;
    myOverrideQuestion = overrideQuestion;
    myOverrideTitle = overrideTitle;
  }

  protected abstract String visualize(@NotNull T t);

  /** Draws the value of a file with none of its own; false leaves the cell empty. */
  protected boolean handleDefaultValue(VirtualFile file, ColoredTableCellRenderer renderer) {
    return false;
  }

  /** The value as edited on the page: the file's own, else its nearest folder's, else the project's. */
  public T getNewMapping(VirtualFile file) {
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      if (myNewMappings.containsKey(f)) return myNewMappings.get(f);
    }
    return myNewMappings.get(null);
  }

  public void selectFile(VirtualFile file) {
    createComponent();
    if (!myFiles.contains(file)) myFiles.add(file);
    ((AbstractTableModel)myTable.getModel()).fireTableDataChanged();
    int row = myFiles.indexOf(file);
    myTable.getSelectionModel().setSelectionInterval(row, row);
  }

  public JComponent createComponent() {
    if (myTable == null) {
      // A flat table of paths stands in here for the IDE's file tree table, which shows the files
      // and folders as an expandable tree.
      myTable = new JTable(new Model());
      JComboBox values = new JComboBox();
      values.addItem(null);
      for (T value : myMappings.getAvailableValues()) values.addItem(value);
      values.setRenderer(new DefaultListCellRenderer() {
        @SuppressWarnings("unchecked")
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focus) {
          return super.getListCellRendererComponent(list, value == null ? "" : visualize((T)value), index, selected, focus);
        }
      });
      myTable.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(values));
      myTable.getColumnModel().getColumn(1).setCellRenderer(new ColoredTableCellRenderer() {
        @SuppressWarnings("unchecked")
        protected void customizeCellRenderer(JTable table, Object value, boolean selected, boolean hasFocus, int row, int column) {
          if (value != null) append(visualize((T)value), SimpleTextAttributes.REGULAR_ATTRIBUTES);
          else handleDefaultValue(myFiles.get(row), this);
        }
      });
      reset();
      myComponent = new JPanel(new BorderLayout(0, 6));
      myComponent.add(new JLabel("<html>" + myCaption + "</html>"), BorderLayout.NORTH);
      myComponent.add(new JScrollPane(myTable), BorderLayout.CENTER);
    }
    return myComponent;
  }

  public boolean isModified() {
    return !myNewMappings.equals(myMappings.getMappings());
  }

  public void apply() {
    myMappings.setMappings(new HashMap<VirtualFile, T>(myNewMappings));
  }

  /** Takes the stored mappings; lists the content roots with everything below them, then other mapped files. */
  public void reset() {
    myNewMappings.clear();
    myNewMappings.putAll(myMappings.getMappings());
    myFiles.clear();
    for (VirtualFile root : ProjectRootManager.getInstance(myProject).getContentRoots()) addWithChildren(root);
    for (VirtualFile file : myNewMappings.keySet()) {
      if (file != null && !myFiles.contains(file)) myFiles.add(file);
    }
    if (myTable != null) ((AbstractTableModel)myTable.getModel()).fireTableDataChanged();
  }

  private void addWithChildren(VirtualFile file) {
    myFiles.add(file);
    VirtualFile[] children = file.getChildren();
    java.util.Arrays.sort(children, new java.util.Comparator<VirtualFile>() {
      public int compare(VirtualFile a, VirtualFile b) {
        return a.getName().compareTo(b.getName());
      }
    });
    for (VirtualFile child : children) addWithChildren(child);
  }

  public void disposeUIResources() {
    myTable = null;
    myComponent = null;
  }

  private class Model extends AbstractTableModel {
    public int getRowCount() {
      return myFiles.size();
    }

    public int getColumnCount() {
      return 2;
    }

    public String getColumnName(int column) {
      return column == 0 ? "File/Directory" : myValueTitle;
    }

    public Object getValueAt(int row, int column) {
      return column == 0 ? myFiles.get(row).getPath() : myNewMappings.get(myFiles.get(row));
    }

    public boolean isCellEditable(int row, int column) {
      return column == 1;
    }

    @SuppressWarnings("unchecked")
    public void setValueAt(Object value, int row, int column) {
      VirtualFile file = myFiles.get(row);
      if (value == null) myNewMappings.remove(file); else myNewMappings.put(file, (T)value);
      // Files below with another value of their own keep it unless the user lets the folder's override it.
      List<VirtualFile> below = new ArrayList<VirtualFile>();
      for (Map.Entry<VirtualFile, T> entry : myNewMappings.entrySet()) {
        if (entry.getKey() != null && entry.getKey().getPath().startsWith(file.getPath() + "/") && !entry.getValue().equals(value)) below.add(entry.getKey());
      }
      if (value != null && !below.isEmpty() && Messages.showYesNoDialog(myOverrideQuestion, myOverrideTitle, null) == Messages.YES) {
        for (VirtualFile f : below) myNewMappings.remove(f);
      }
      fireTableDataChanged();
    }
  }
}
