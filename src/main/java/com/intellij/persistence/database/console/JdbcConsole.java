/*
 * Ties a query console's editor and toolbar to a JdbcEngine for one data source. The constructor
 * wires the engine's output handler and builds the tabular result handler with the export settings
 * and page size restored from the project's properties. It also ties the engine's disposal to the
 * console's. The Execute action parses the editor document into statements and hands each one to
 * the engine. The properties action edits the page size and export settings and stores them back
 * into the same project properties.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ui.layout.PlaceInGrid;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionPlaces;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.persistence.run.TableTabularDataHandler;
import com.intellij.sql.dialects.generic.GenericDialect;
import com.intellij.ui.content.Content;
import com.intellij.util.PlatformIcons;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.Icon;
import javax.swing.KeyStroke;

/** The JDBC query console of a data source: SQL in the editor, run statement by statement through its JdbcEngine. */
public class JdbcConsole extends AbstractQueryLanguageConsole<JdbcEngine> {
  public static final DataKey<JdbcConsole> JDBC_CONSOLE_KEY = DataKey.create("JDBC_CONSOLE_KEY");
  public static final String TOOL_WINDOW_ID = "Database Console";
  /**
   * Project property key under which the result page size is kept as a decimal string.
   */
  private static final String PROPERTY_PAGE_SIZE = "JdbcConsole.PageSize";

  /**
   * Statements are split with the generic SQL dialect, whatever database the data source points
   * to.
   */
  private final SqlScriptModel myScriptModel = new SqlScriptModel(GenericDialect.INSTANCE);
  private final TableTabularDataHandler myTabularDataHandler;
  private final AnAction myExecuteAction = new DumbAwareAction("Execute", "Run the console's statements", null) {
    public void actionPerformed(AnActionEvent e) {
      // The model is refreshed from the editor text right before running, so the statements that
      // run are the ones in the editor at the click.
      myScriptModel.documentChanged(getLanguageConsole().getEditorDocument());
      executeQueries(myScriptModel);
    }
  };
  private final AnAction myPropertiesAction = new DumbAwareAction("Console Properties", "Result page size and export settings", PlatformIcons.PROPERTIES_ICON) {
    public void actionPerformed(AnActionEvent e) {
      showPropertiesDialog();
    }
  };

  public JdbcConsole(Project project, LocalDataSource dataSource, ConsoleRunConfiguration runConfiguration, String initialText) {
    super(project, dataSource.getName(), GenericDialect.INSTANCE, new JdbcEngine(project, dataSource, runConfiguration));
    getEngine().setOutputHandler(new MyOutputHandler());
    DefaultValuesExtractor valuesExtractor = new DefaultValuesExtractor(new ExternalObjectConverter());
    PropertiesComponent storage = PropertiesComponent.getInstance(project);
    // The handler built below holds this same extractor, and showPropertiesDialog reads it back
    // through the handler, so the restored settings are what the dialog starts from.
    DataExportPropertiesComponent.restoreExporterProperties(valuesExtractor, storage);
    myTabularDataHandler = new MyTabularDataHandler(valuesExtractor, getEngine());
    // A missing or unparsable stored value gives 0, and the engine's row loop treats a page size
    // of 0 or less as no page limit.
    myTabularDataHandler.setPageSize(StringUtil.parseInt(storage.getValue(PROPERTY_PAGE_SIZE), 0));
    // Disposing the console disposes the engine, which closes the connection and destroys the
    // server process on the engine's thread.
    Disposer.register(this, getEngine());
    getLanguageConsole().getEditorDocument().insertString(0, initialText);
  }

  public TableTabularDataHandler getTabularDataHandler() {
    return myTabularDataHandler;
  }

  /** The console's settings: the result page size and the export settings, kept in the project's properties on OK. */
  public JdbcConsolePropertiesDialog showPropertiesDialog() {
    DefaultValuesExtractor valuesExtractor = (DefaultValuesExtractor)myTabularDataHandler.getValuesExtractor();
    JdbcConsolePropertiesDialog dialog = new JdbcConsolePropertiesDialog(getProject());
    dialog.getGeneral().setResultPageSize(myTabularDataHandler.getPageSize());
    dialog.getExport().setIncludeHeader(valuesExtractor.isIncludeHeader());
    dialog.getExport().setIncludeRowNumbers(valuesExtractor.isIncludeRowNumbers());
    dialog.getExport().setStringOpeningQuote(valuesExtractor.getOpeningQuote());
    dialog.getExport().setStringClosingQuote(valuesExtractor.getClosingQuote());
    dialog.getExport().setValuesSeparator(valuesExtractor.getSeparator());
    dialog.show();
    // On cancel nothing changes. On OK the page size is set first and then the handler's own value
    // is stored, so what gets saved is whatever the handler made of the dialog's value.
    if (dialog.isOK()) {
      PropertiesComponent storage = PropertiesComponent.getInstance(getProject());
      myTabularDataHandler.setPageSize(dialog.getGeneral().getPageSize());
      storage.setValue(PROPERTY_PAGE_SIZE, String.valueOf(myTabularDataHandler.getPageSize()));
      DataExportPropertiesComponent.storeExporterProperties(valuesExtractor, storage, dialog.getExport());
    }
    return dialog;
  }

  public String getToolWindowId() {
    return TOOL_WINDOW_ID;
  }

  public Icon getToolWindowIcon() {
    return DatabaseIcons.CONSOLE_ICON;
  }

  /** Runs every statement of the editor (Ctrl+Enter). */
  public AnAction getExecuteAction() {
    return myExecuteAction;
  }

  protected void buildConsoleUi() {
    AnAction toggleParameters = initParameterView(myScriptModel);
    getUi().getOptions().setLeftToolbar(new DefaultActionGroup(myExecuteAction, toggleParameters, myPropertiesAction), ActionPlaces.UNKNOWN);
    Content console = getUi().createContent(ID_CONSOLE, getConsoleView().getComponent(), getTitle(), DatabaseIcons.CONSOLE_ICON, getEditorComponent());
    console.setCloseable(false);
    getUi().addContent(console, 0, PlaceInGrid.center, false);
    // Ctrl+Enter is bound only on the console editor's component, not across the whole tool
    // window.
    myExecuteAction.registerCustomShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_DOWN_MASK)),
                                              getLanguageConsole().getConsoleEditor().getComponent());
  }

  public ScriptModel getScriptModel() {
    return myScriptModel;
  }

  protected void executeQueryInner(String query, ScriptModel model) {
    // The model is ignored here. Each statement text goes straight to the engine, which queues it
    // on its single thread, so statements run in the order they are handed in.
    getEngine().executeQuery(query);
  }

  public void calcData(DataKey key, DataSink sink) {
    // Only JDBC_CONSOLE_KEY is answered, which lets actions find this console from its UI; other
    // keys are left unfilled.
    if (JDBC_CONSOLE_KEY.equals(key)) sink.put(JDBC_CONSOLE_KEY, this);
  }
}
