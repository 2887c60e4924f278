/*
 * Dialog that gathers the JDBC console property editors into three tabs: general, data export and
 * text mode. Callers fill and read the settings through the component getters; the dialog itself
 * stores no setting values.
 */
package com.intellij.persistence.database.console;

import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.ui.components.JBTabbedPane;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public class JdbcConsolePropertiesDialog extends DialogWrapper {
  private final Project myProject;
  private final JdbcConsoleGeneralPropertiesComponent myGeneral = new JdbcConsoleGeneralPropertiesComponent();
  private final DataExportPropertiesComponent myExport = new DataExportPropertiesComponent();
  private final JdbcConsoleTextModePropertiesComponent myTextMode;
  private final JTabbedPane myRootPane = new JBTabbedPane();

  public JdbcConsolePropertiesDialog(final Project project) {
    super(project, false);
    myProject = project;
    // Created in the constructor rather than at the field because it takes the dialog itself.
    myTextMode = new JdbcConsoleTextModePropertiesComponent(this);
    setTitle(DatabaseMessages.message("jdbc.console.properties.title"));
    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.general.tab"), myGeneral.getComponent());
    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.export.tab"), myExport.getComponent());
    myRootPane.addTab(DatabaseMessages.message("jdbc.console.props.textmode.tab"), myTextMode.getComponent());
    // Called last because DialogWrapper.init asks createCenterPanel for the tabbed pane, which
    // must already hold all three tabs.
    init();
  }

  protected Action[] createActions() {
    // Adds Help beside OK and Cancel; pressing it opens the help topic in doHelpAction.
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp("reference.database.tool.window.properties");
  }

  public Project getProject() {
    return myProject;
  }

  protected JComponent createCenterPanel() {
    return myRootPane;
  }

  public JdbcConsoleGeneralPropertiesComponent getGeneral() {
    return myGeneral;
  }

  public DataExportPropertiesComponent getExport() {
    return myExport;
  }

  public JdbcConsoleTextModePropertiesComponent getTextMode() {
    return myTextMode;
  }

  protected String getDimensionServiceKey() {
    // Key under which DialogWrapper remembers this dialog's size and position between openings.
    return "com.intellij.persistence.database.console.JdbcConsolePropertiesDialog";
  }
}
