/*
 * Shows a dialog with two tabs: a general tab holding the page-size form and an export tab holding
 * the export settings form. The caller fills both forms through getGeneral and getExport before
 * show, and reads them back after an OK close; the dialog itself copies no values. The button row
 * offers OK, Cancel and Help, and Help uses the fixed help id.
 */
package com.intellij.persistence.database.editor;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.ui.components.JBTabbedPane;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class DatabaseTableEditorPropertiesDialog extends DialogWrapper {
  private final Project myProject;
  private final DatabaseTableEditorGeneralPropertiesComponent myGeneral = new DatabaseTableEditorGeneralPropertiesComponent();
  private final DataExportPropertiesComponent myExport = new DataExportPropertiesComponent();

  private final JTabbedPane myRootPane = new JBTabbedPane();

  public DatabaseTableEditorPropertiesDialog(Project project) {
    super(project, false);

    myProject = project;
    setTitle(DatabaseMessages.message("jdbc.table.editor.properties.title"));

    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.general.tab"), myGeneral.getComponent());
    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.export.tab"), myExport.getComponent());

    // init runs after both tabs are added, so createCenterPanel hands back a tab pane that already
    // holds them.
    init();
  }

  public Project getProject() {
    return myProject;
  }

  protected JComponent createCenterPanel() {
    return myRootPane;
  }

  public DatabaseTableEditorGeneralPropertiesComponent getGeneral() {
    return myGeneral;
  }

  public DataExportPropertiesComponent getExport() {
    return myExport;
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected String getHelpId() {
    return "reference.data.sources.table.editor.properties";
  }

  @SuppressWarnings("RefusedBequest")
  protected String getDimensionServiceKey() {
    // Keying the remembered size and position by the class name gives every instance of this
    // dialog the same saved bounds.
    return DatabaseTableEditorPropertiesDialog.class.getName();
  }
}
