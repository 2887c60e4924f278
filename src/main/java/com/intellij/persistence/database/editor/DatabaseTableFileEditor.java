/*
 * Shows the rows of one database table in an editor tab, backed by a JDBC engine opened on the
 * table's local data source. The constructor restores the export settings and builds a result
 * panel whose properties dialog edits the page size and export settings. It then creates a log
 * console, a toolbar and a popup menu, ties the engine, console and panel to this editor's
 * disposal, routes engine output to the console and panel, and loads the data. initComponents lays
 * out the toolbar above a vertical splitter, with results on top and the log below. The page size
 * and splitter proportion persist in the project properties.
 */
package com.intellij.persistence.database.editor;

import com.intellij.codeHighlighting.BackgroundEditorHighlighter;
import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.ide.DataManager;
import com.intellij.ide.impl.TypeSafeDataProviderAdapter;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.editor.impl.EditorHeaderComponent;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Splitter;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.PopupHandler;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;

public class DatabaseTableFileEditor extends UserDataHolderBase implements FileEditor, TypeSafeDataProvider {
  /**
   * Keys into the project PropertiesComponent: the splitter proportion is written in dispose and
   * read in initComponents, and the page size is written after an OK properties dialog and read in
   * the constructor.
   */
  @NonNls
  private static final String PROPERTY_SPLITTER_PROPORTION = "Database.TableEditor.Splitter";
  @NonNls
  private static final String PROPERTY_PAGE_SIZE = "Database.TableEditor.PageSize";

  private final Project myProject;
  private final DatabaseTableData myTable;
  /**
   * Backs the listener add and remove methods; nothing in this class fires events through it.
   */
  private final PropertyChangeSupport myPropertyChangeSupport = new PropertyChangeSupport(this);
  private final TableResultPanel myResultPanel;
  private final ActionToolbar myToolbar;
  private final JdbcEngine myEngine;
  private final ConsoleView myLogConsole;

  private final JPanel myRootPanel = new JPanel(new BorderLayout());

  public DatabaseTableFileEditor(final Project project, DatabaseTableData table) {
    myProject = project;
    myTable = table;

    // The provider's accept admits only tables whose data source is a LocalDataSource, which is
    // what this cast expects.
    final LocalDataSource dataSource = (LocalDataSource) myTable.getDataSource();
    myEngine = new JdbcEngine(project, dataSource, null);

    final DefaultValuesExtractor valuesExtractor = new DefaultValuesExtractor(new ExternalObjectConverter());
    final PropertiesComponent storage = PropertiesComponent.getInstance(project);
    // The stored export settings are loaded into the extractor before the result panel is built
    // around it.
    DataExportPropertiesComponent.restoreExporterProperties(valuesExtractor, storage);

    myResultPanel = new TableResultPanel(myEngine, valuesExtractor) {
      // Copies the current page size and export settings into the dialog. Only when the dialog
      // closes with OK does it write them back: the page size to the panel and storage, and the
      // export settings to the extractor and storage.
      public void showPropertiesDialog() {
        DatabaseTableEditorPropertiesDialog dialog = new DatabaseTableEditorPropertiesDialog(myProject);
        dialog.getGeneral().setResultPageSize(myResultPanel.getPageSize());

        dialog.getExport().setIncludeHeader(valuesExtractor.isIncludeHeader());
        dialog.getExport().setIncludeRowNumbers(valuesExtractor.isIncludeRowNumbers());
        dialog.getExport().setStringOpeningQuote(valuesExtractor.getOpeningQuote());
        dialog.getExport().setStringClosingQuote(valuesExtractor.getClosingQuote());
        dialog.getExport().setValuesSeparator(valuesExtractor.getSeparator());

        dialog.show();
        if (dialog.isOK()) {
          myResultPanel.setPageSize(dialog.getGeneral().getPageSize());
          DataExportPropertiesComponent.storeExporterProperties(valuesExtractor, storage, dialog.getExport());

          // Reads the size back from the panel, so the stored value is whatever the panel holds
          // after setPageSize.
          storage.setValue(PROPERTY_PAGE_SIZE, String.valueOf(myResultPanel.getPageSize()));
        }
      }

      @Override
      public void afterLastRowAdded(int total) {
        super.afterLastRowAdded(total);
        myToolbar.updateActionsImmediately();
      }
    };
    // A missing or non-numeric stored value falls back to 50.
    myResultPanel.setPageSize(StringUtil.parseInt(storage.getValue(PROPERTY_PAGE_SIZE), 50));

    myLogConsole = new ConsoleViewImpl(project, true);

    // One action group serves both the toolbar and the table's right-click popup menu.
    ActionGroup actions = (ActionGroup) ActionManager.getInstance().getAction("Console.TableResult.Group");
    myToolbar = ActionManager.getInstance().createActionToolbar("EditorToolbar", actions, true);

    PopupHandler.installPopupHandler(myResultPanel.getTable(), actions, "EditorPopup", ActionManager.getInstance());

    // Registering these as children of this editor means disposing the editor through Disposer, as
    // the provider's disposeEditor does, disposes them as well.
    Disposer.register(this, myEngine);
    Disposer.register(this, myLogConsole);
    Disposer.register(this, myResultPanel);

    myEngine.setEditable(true);
    // Output goes to the log console and, through the panel's EDT-safe wrapper, to the result
    // panel; the handler is set before loading so the first results reach both.
    myEngine.setOutputHandler(OutputHandler.ConsoleOutputEx.createHandlerEx(myLogConsole, myResultPanel.getEDTSafeWrapper()));

    myResultPanel.loadTableData(table, 1);

    // Lets the platform ask calcData for data such as the help id while focus is anywhere inside
    // the root panel.
    DataManager.registerDataProvider(myRootPanel, new TypeSafeDataProviderAdapter(this));

    initComponents();
  }

  private void initComponents() {
    EditorHeaderComponent topPanel = new EditorHeaderComponent();

    myToolbar.setTargetComponent(myResultPanel);
    JComponent toolbarComponent = myToolbar.getComponent();
    toolbarComponent.setOpaque(false);
    topPanel.add(toolbarComponent, BorderLayout.CENTER);
    myRootPanel.add(topPanel, BorderLayout.NORTH);

    PropertiesComponent storage = PropertiesComponent.getInstance(myProject);
    // A missing or unparsable stored value gives 0.9, so the result panel takes 90% of the height.
    float proportion = (float) StringUtil.parseDouble(storage.getValue(PROPERTY_SPLITTER_PROPORTION), 0.9);

    // true makes the split vertical, so the first component, the results, sits above the log
    // console.
    Splitter splitter = new Splitter(true, proportion);
    splitter.setBackground(myResultPanel.getBackground());
    splitter.setFirstComponent(myResultPanel);

    JComponent consoleComponent = myLogConsole.getComponent();
    splitter.setSecondComponent(consoleComponent);
    splitter.setDividerWidth(5);

    myRootPanel.add(splitter, BorderLayout.CENTER);
  }

  public Project getProject() {
    return myProject;
  }

  @NotNull
  public JComponent getComponent() {
    return myRootPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return myResultPanel.getTable();
  }

  @NotNull
  public String getName() {
    return myTable.toString();
  }

  @NotNull
  public FileEditorState getState(@NotNull FileEditorStateLevel level) {
    return FileEditorState.INSTANCE;
  }

  public void setState(@NotNull FileEditorState fileEditorState) {
  }

  public boolean isModified() {
    return false;
  }

  public boolean isValid() {
    return true;
  }

  public void selectNotify() {

  }

  public void deselectNotify() {
  }

  public void addPropertyChangeListener(@NotNull PropertyChangeListener propertyChangeListener) {
    myPropertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
  }

  public void removePropertyChangeListener(@NotNull PropertyChangeListener propertyChangeListener) {
    myPropertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
  }

  public BackgroundEditorHighlighter getBackgroundHighlighter() {
    return null;
  }

  @NotNull
  public DatabaseTableEditorLocation getCurrentLocation() {
    return new DatabaseTableEditorLocation(this, myResultPanel.getCurrentRow(), myResultPanel.getCurrentColumn());
  }

  public StructureViewBuilder getStructureViewBuilder() {
    return null;
  }

  /**
   * Saves only the splitter proportion; the engine, console and panel registered in the
   * constructor are disposed as children. The result panel's parent is the splitter created in
   * initComponents, which is what the cast reads.
   */
  public void dispose() {
    PropertiesComponent storage = PropertiesComponent.getInstance(myProject);
    storage.setValue(PROPERTY_SPLITTER_PROPORTION, String.valueOf(((Splitter) myResultPanel.getParent()).getProportion()));
  }

  public void calcData(DataKey key, DataSink sink) {
    // Answers only the help id; any other key leaves the sink untouched.
    if (PlatformDataKeys.HELP_ID.equals(key)) {
      sink.put(PlatformDataKeys.HELP_ID, "reference.table.editor");
    }
  }
}
