/*
 * Shows a modal dialog for mapping the tables, columns and relationships of a chosen database data
 * source to JPA entities, and collects the settings that drive that generation. The whole model
 * sits in a lazily filled map from each table, column or relationship role to its MappingInfo
 * (enabled flag, mapped name, type, error text), which a tree table both reads and edits.
 * Relationship roles are also indexed per table, and the guessed ones are tracked separately so
 * they can be dropped and recalculated. Changing the data source, the name prefix or suffix, the
 * primitive-type preference or a cell rewrites those infos and refreshes the tree. Validation
 * walks every table, column and role to report the first error, and OK or Cancel stores the
 * options in the shared GenerationSettings before asking for confirmation.
 */
package com.intellij.jpa.generation.ui;

import com.intellij.ide.CommonActionsManager;
import com.intellij.ide.DataManager;
import com.intellij.ide.TreeExpander;
import com.intellij.ide.TypePresentationService;
import com.intellij.ide.util.PackageChooserDialog;
import com.intellij.ide.util.treeView.NodeDescriptor;
import com.intellij.jam.view.tree.JamNodeDescriptor;
import com.intellij.jam.view.treetable.JamTreeTableView;
import com.intellij.jam.view.treetable.JamTreeTableViewExpander;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.model.common.persistence.mapping.JpaAttributeType;
import com.intellij.javaee.model.xml.persistence.PersistenceUnit;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.util.JamCommonUtil;
import com.intellij.jpa.JpaMessages;
import com.intellij.jpa.actions.NewGroupPersistence;
import com.intellij.jpa.generation.DatabaseSchemaImporter;
import com.intellij.jpa.generation.GenerationSettings;
import com.intellij.jpa.util.JpaUtil;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.EmptyAction;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.module.LanguageLevelUtil;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseDataKeys;
import com.intellij.persistence.PersistenceDataKeys;
import com.intellij.persistence.PersistenceHelper;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbDataSourceElementImpl;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.view.DatabaseNode;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistenceMappings;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.manipulators.PersistenceAction;
import com.intellij.persistence.model.manipulators.PersistenceFacetManipulator;
import com.intellij.persistence.model.manipulators.PersistenceManipulator;
import com.intellij.persistence.util.JavaContainerType;
import com.intellij.persistence.util.JdbcTypesUtil;
import com.intellij.persistence.util.PersistenceCommonUtil;
import com.intellij.pom.java.LanguageLevel;
import com.intellij.psi.JavaPsiFacade;
import com.intellij.psi.PsiElementFactory;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.PsiNameHelper;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.PsiType;
import com.intellij.psi.search.GlobalSearchScope;
import com.intellij.psi.util.PsiTypesUtil;
import com.intellij.ui.BooleanTableCellEditor;
import com.intellij.ui.BooleanTableCellRenderer;
import com.intellij.ui.ComboboxWithBrowseButton;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.RecentsManager;
import com.intellij.ui.ReferenceEditorComboWithBrowseButton;
import com.intellij.ui.TreeTableSpeedSearch;
import com.intellij.ui.dualView.TreeTableView;
import com.intellij.ui.treeStructure.SimpleNode;
import com.intellij.ui.treeStructure.treetable.TreeColumnInfo;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.Function;
import com.intellij.util.IncorrectOperationException;
import com.intellij.util.JavaeeIcons;
import com.intellij.util.NullableFunction;
import com.intellij.util.PlatformIcons;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.descriptors.ConfigFileMetaData;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ComboBoxCellEditor;
import com.intellij.util.xml.DomElement;
import com.intellij.util.xml.DomManager;
import com.intellij.util.xml.DomService;
import com.intellij.util.xml.ui.CaptionComponent;
import com.intellij.util.xml.ui.DomCollectionControl;
import com.intellij.util.xml.ui.StripeTableCellRenderer;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ToolTipManager;
import javax.swing.border.TitledBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseSchemaImportDialog extends DialogWrapper implements TypeSafeDataProvider {
  /**
   * Legend image shown under the tree. It is handed to LegendStatusAndProgressIcon, which also
   * acts as the progress indicator for the usage cache.
   */
  private static final Icon LEGEND = IconLoader.getIcon("/javaee/databaseSchemaImportLegend.png");
  /**
   * Orders tables by their qualified database name, so two tables with the same name in different
   * schemas still sort apart.
   */
  static final Comparator<DatabaseTableLongInfo> TABLE_COMPARATOR = new Comparator<DatabaseTableLongInfo>() {
    public int compare(DatabaseTableLongInfo o1, DatabaseTableLongInfo o2) {
      return DbUtil.getElementQualifiedName(o1).compareTo(DbUtil.getElementQualifiedName(o2));
    }
  };
  /**
   * Orders columns by plain name only, which is enough because columns are only compared within
   * one table.
   */
  static final Comparator<DatabaseColumnInfo> TABLE_FIELD_COMPARATOR = new Comparator<DatabaseColumnInfo>() {
    public int compare(DatabaseColumnInfo o1, DatabaseColumnInfo o2) {
      return o1.getName().compareTo(o2.getName());
    }
  };
  private final Project myProject;
  private final PsiNameHelper myPsiNameHelper;
  /**
   * Keys are table, column or relationship-role objects, plus null for a missing element. getInfo
   * fills the map lazily, so an entry exists only once something has asked for it.
   */
  private final Map<Object, DatabaseSchemaImporter.MappingInfo> myInfoMap;
  /**
   * Table to the roles owned by that table, each relationship appearing once under its source
   * table and once under its target table. Guessed and user-made roles share these lists.
   */
  private final Map<DatabaseTableLongInfo, List<DatabaseRelationshipData.Role>> myRelationsMap;
  /**
   * Relationships added by the default-relationship guess, kept so recalcDefaultRelationships can
   * pull exactly these roles back out of myRelationsMap before guessing again.
   */
  private final List<DatabaseRelationshipData> myDefaultRelations;
  /**
   * Message of the first invalid element in table, column, role order, set by recalcTreeErrors and
   * used as the last check in getDialogErrorText.
   */
  private String myFirstTreeError;
  private final LegendStatusAndProgressIcon myLegend;
  private JPanel myPanel;
  private JPanel myTreePanel;
  private JLabel myPackageLabel;
  private ReferenceEditorComboWithBrowseButton myPackageComponent;
  private JCheckBox myCbAddToUnit;
  private TextFieldWithBrowseButton myMappingName;
  private ComboboxWithBrowseButton myCbUnits;
  private JCheckBox myCbGenerateAnnotations;
  private JCheckBox myCbPreferPrimitiveTypes;
  private ComboboxWithBrowseButton myDatasourceComponent;
  private JTextField myTfEntityNameSuffix;
  private JTextField myTfEntityNamePrefix;
  private CaptionComponent myCaptionComponent;
  private JCheckBox myCbGuessRelationships;
  private JPanel myPackagePanel;
  private JCheckBox myCbGenerateSeparateXML;
  private JCheckBox myCbGenerateSingleXml;
  private JCheckBox myCbGenerateColumnProps;
  private final MyJavaeeTreeView myTreeView;
  private final PersistenceFacet myFacet;
  /**
   * Persistence unit fixed by the caller, or null when the user may pick a unit. When set, the
   * unit combo and the add-to-unit checkbox are locked.
   */
  private final String myUnitName;
  /**
   * Mirrors the data source combo selection, updated only through datasourceChanged. The tree,
   * validation and actions all read this field rather than the combo.
   */
  private DbDataSourceElement myDatasource;
  /**
   * Current preference applied to new column infos. The checkbox listener compares against it so
   * that box or unbox work runs only on a real change.
   */
  private boolean myPreferPrimitiveTypes;
  /**
   * Suffix last applied to entity names. The document listener keeps it equal to the text field,
   * and uses the previous value to find and strip the old suffix.
   */
  private String myEntityNameSuffix;
  private String myEntityNamePrefix;
  private final DataSourceObjectUsageCache myUsagesCache;

  /**
   * Order matters: setupUI must create the components before any listener is attached,
   * setupControls must run before restoreDialogValues so restored values see the right enabled
   * states, and refreshControls loads the selected data source last.
   */
  public DatabaseSchemaImportDialog(PersistenceFacet facet, String unitName) {
    super(facet.getModule().getProject(), false);

    setupUI();

    myInfoMap = new HashMap<Object, DatabaseSchemaImporter.MappingInfo>();
    myRelationsMap = new HashMap<DatabaseTableLongInfo, List<DatabaseRelationshipData.Role>>();
    myDefaultRelations = new ArrayList<DatabaseRelationshipData>();
    myPreferPrimitiveTypes = true;
    myEntityNameSuffix = "Entity";
    myEntityNamePrefix = "";

    setTitle(JpaMessages.message("dialog.title.import.database.schema"));
    myFacet = facet;
    myUnitName = unitName;
    myProject = facet.getModule().getProject();
    myLegend = new LegendStatusAndProgressIcon(LEGEND);
    // Usage cache over the module and its dependencies. It reports progress into the legend and
    // repaints the tree when new usage data arrives.
    myUsagesCache = new DataSourceObjectUsageCache(myProject, GlobalSearchScope.moduleWithDependenciesScope(myFacet.getModule())) {
      @Override
      protected ProgressIndicator createProgressIndicator() {
        return myLegend;
      }

      @Override
      protected void cacheUpdated() {
        // The update is posted to the UI thread with the dialog's modality so it can run while
        // this modal dialog is open. The check on isShowing skips work once the table is gone.
        ApplicationManager.getApplication().invokeLater(new Runnable() {
          public void run() {
            final TreeTableView component = myTreeView.getTreeTableView();
            if (component.isShowing()) {
              myTreeView.updateUsagesCache();
              component.invalidate();
              component.repaint();
            }
          }
        }, ModalityState.stateForComponent(myPanel));
      }
    };
    myTreeView = new MyJavaeeTreeView(myProject);

    ToolTipManager.sharedInstance().registerComponent(myTreeView.getTreeTableView());
    // Both the cache and the legend are disposed together with the tree view, which dispose()
    // releases.
    Disposer.register(myTreeView, myUsagesCache);
    Disposer.register(myTreeView, myLegend);
    setupControls();
    myPsiNameHelper = JavaPsiFacade.getInstance(myProject).getNameHelper();
    // DialogWrapper.init builds the dialog around createCenterPanel, so the panel must already be
    // complete here.
    init();
    restoreDialogValues();
    refreshControls();
  }

  protected String getDimensionServiceKey() {
    return "#com.intellij.jpa.generation.ui.DatabaseSchemaImportDialog";
  }

  /**
   * Settings are stored before the confirmation, so they are saved even if the user declines and
   * stays in the dialog.
   */
  protected void doOKAction() {
    storeDialogValues();
    if (askUserIfItsOkToCloseAndLoseEverything(true)) {
      super.doOKAction();
    }
  }

  /**
   * Runs after setupControls. The prefix and suffix fields already have the rename listener, so
   * setting their text here renames any existing entity infos and updates the cached prefix and
   * suffix through that listener.
   */
  private void restoreDialogValues() {
    final GenerationSettings settings = GenerationSettings.getInstance();
    myTfEntityNamePrefix.setText(settings.getEntityPrefix());
    myTfEntityNameSuffix.setText(settings.getEntitySuffix());

    // The annotation box is disabled when the module's language level is below 1.5, and then keeps
    // the unselected state set in setupControls instead of the stored value.
    if (myCbGenerateAnnotations.isEnabled()) {
      myCbGenerateAnnotations.setSelected(settings.isGenerateAnnotations());
    }
    // Single-file XML is restored only when separate-file XML is off, keeping the two boxes
    // mutually exclusive as their listeners do.
    final boolean generateSingle = settings.isGenerateSingleXml() && !settings.isGenerateSeparateXml();
    myCbGenerateSingleXml.setSelected(generateSingle);
    myCbGenerateSeparateXML.setSelected(settings.isGenerateSeparateXml());
    myCbGenerateColumnProps.setSelected(settings.isGenerateColumnProperties());

    myMappingName.setEnabled(generateSingle);
    if (myCbAddToUnit.isEnabled()) {
      myCbAddToUnit.setSelected(settings.isAddToUnit());
      // The unit combo is editable only when no unit was fixed by the caller and adding to a unit
      // is requested.
      myCbUnits.setEnabled(myUnitName == null && myCbAddToUnit.isSelected());
    }
    
    myPreferPrimitiveTypes = settings.isPreferPrimitiveTypes();
    myCbPreferPrimitiveTypes.setSelected(myPreferPrimitiveTypes);

    myCbGuessRelationships.setSelected(settings.isGenerateDefaultRelationships());
  }

  /**
   * Writes the cached prefix and suffix rather than the text fields; the document listener keeps
   * both equal. The package text is also registered as a recent entry under the same key the
   * package combo reads.
   */
  private void storeDialogValues() {
    final GenerationSettings settings = GenerationSettings.getInstance();
    settings.setEntityPrefix(myEntityNamePrefix);
    settings.setEntitySuffix(myEntityNameSuffix);
    settings.setGenerateAnnotations(myCbGenerateAnnotations.isSelected());
    settings.setGenerateSingleXml(myCbGenerateSingleXml.isSelected());
    settings.setGenerateSeparateXml(myCbGenerateSeparateXML.isSelected());
    settings.setGenerateColumnProperties(myCbGenerateColumnProps.isSelected());
    settings.setAddToUnit(myCbAddToUnit.isSelected());

    RecentsManager.getInstance(myProject).registerRecentEntry("ImportMappingsDialog.RecentPackages", myPackageComponent.getText());

    settings.setPreferPrimitiveTypes(myCbPreferPrimitiveTypes.isSelected());
    settings.setGenerateDefaultRelationships(myCbGuessRelationships.isSelected());
  }

  /**
   * Returns true at once when there is no data source or it has no tables, since nothing would be
   * generated or lost. Otherwise it asks a yes or no question whose text depends on OK versus
   * Cancel.
   */
  private boolean askUserIfItsOkToCloseAndLoseEverything(final boolean okAction) {
    return getDatasource() == null || getDatasource().getTables().size() == 0 ||
           Messages.showYesNoDialog(getContentPane(),
                                    okAction ? JpaMessages.message("message.text.confirm.generate.orm")
                                             : JpaMessages.message("message.text.confirm.discard.orm"), getTitle(),
                                    Messages.getQuestionIcon()) ==
           DialogWrapper.OK_EXIT_CODE;
  }

  /**
   * Like OK, settings are stored first and the dialog stays open if the user answers no.
   */
  public void doCancelAction() {
    storeDialogValues();
    if (askUserIfItsOkToCloseAndLoseEverything(false)) {
      super.doCancelAction();
    }
  }

  protected JComponent createCenterPanel() {
    return myPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return myDatasourceComponent.getComboBox();
  }

  /**
   * Unregisters the tooltip component that the constructor registered, then disposes the tree
   * view, which also disposes the usage cache, the legend and the modification listener tied to
   * it.
   */
  protected void dispose() {
    ToolTipManager.sharedInstance().unregisterComponent(myTreeView.getTreeTableView());
    Disposer.dispose(myTreeView);
    super.dispose();
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp("newEJBmap_to_datasource");
  }

  public String getPackageName() {
    return myPackageComponent.getText();
  }

  public boolean isGenerateSeparateXmlPerEntity() {
    return myCbGenerateSeparateXML.isSelected();
  }

  public boolean isGenerateColumnProperties() {
    return myCbGenerateColumnProps.isSelected();
  }

  /**
   * A single primary column yields its mapped type. With two or more primary columns the default
   * key type for the table's entity type is used. With none, pkField stays null and getInfo(null)
   * gives an info whose type is null, so null is returned.
   */
  private String getPrimaryKeyType(DatabaseTableLongInfo tableData) {
    DatabaseColumnInfo pkField = null;
    for (DatabaseColumnInfo fieldData : tableData.getColumns()) {
      if (fieldData.isPrimary()) {
        if (pkField != null) {
          return DatabaseSchemaImporter.getDefaultPrimaryKeyType(getInfo(tableData).type);
        }
        pkField = fieldData;
      }
    }
    return getInfo(pkField).type;
  }

  /**
   * Tree errors are gathered synchronously into errorMap, but written into the infos only after
   * the tree refresh completes, so the cell renderers pick up the new messages on the next paint.
   */
  protected ValidationInfo doValidate() {
    final Map<Object, String> errorMap = new HashMap<Object, String>();
    recalcTreeErrors(errorMap);
    myTreeView.refreshTreeTable().doWhenDone(new Runnable() {
      public void run() {
        for (Object o : errorMap.keySet()) {
          getInfo(o).errorMessage = errorMap.get(o);
        }
        myTreeView.getTreeTableView().revalidate();

        myTreeView.getTreeTableView().repaint();
      }
    });
    // The returned message already reflects myFirstTreeError, because recalcTreeErrors set it
    // before this line.
    final String message = getDialogErrorText();
    return message == null ? null : new ValidationInfo(message);
  }

  /**
   * Checks run in a fixed order and the first failure wins: data source, package, prefix, suffix,
   * mapping choice, unit, persistence unit for annotations, at least one enabled table, then the
   * first tree error. Null means the dialog is valid.
   */
  @Nullable
  public String getDialogErrorText() {
    if (myDatasourceComponent.getComboBox().getSelectedItem() == null) {
      return JpaMessages.message("ids.error.no.datasource.selected");
    }
    if (!myPsiNameHelper.isQualifiedName(myPackageComponent.getText())) {
      return JpaMessages.message("ids.error.invalid.package", myPackageComponent.getText());
    }
    // The prefix is tested with an underscore appended, so it only has to be a valid start of a
    // name. For example prefix 1x gives 1x_, which fails because it starts with a digit.
    if (!myPsiNameHelper.isIdentifier(myEntityNamePrefix + "_")) {
      return JpaMessages.message("ids.error.inalid.entity.prefix", myEntityNamePrefix);
    }
    // The suffix is tested behind a leading underscore, so it only has to be a valid tail. Suffix
    // 2 gives _2, which passes even though 2 alone is not an identifier.
    if (!myPsiNameHelper.isIdentifier("_" + myEntityNameSuffix)) {
      return JpaMessages.message("ids.error.inalid.entity.suffix", myEntityNameSuffix);
    }
    // With single-file XML the path must point to an existing local file. Otherwise annotations or
    // separate XML must be on, because some mapping output is required.
    if (myCbGenerateSingleXml.isSelected()) {
      final String mappingPath = myMappingName.getText();
      if (StringUtil.isEmpty(mappingPath) || LocalFileSystem.getInstance().findFileByPath(mappingPath) == null) {
        return JpaMessages.message("ids.error.xml.mapping.file.invalid", mappingPath);
      }
    }
    else if (!myCbGenerateAnnotations.isSelected() && !myCbGenerateSeparateXML.isSelected()) {
      return JpaMessages.message("ids.error.no.mapping.selected");
    }
    if (myCbAddToUnit.isSelected() && StringUtil.isEmpty((String)myCbUnits.getComboBox().getSelectedItem())) {
      return JpaMessages.message("ids.error.no.unit.selected");
    }
    // Annotation mappings need at least one persistence unit in the facet. The message names the
    // facet's unit type as presented by the type presentation service.
    if (myCbGenerateAnnotations.isSelected() && myFacet.getPersistenceUnits().isEmpty()) {
      return JpaMessages
        .message("ids.error.unit.required", TypePresentationService.getService().getTypePresentableName(myFacet.getPersistenceUnitClass()));
    }
    // A table counts as enabled only if its info says so. Because getInfo creates missing infos,
    // tables never shown in the tree count as enabled by default.
    boolean atLeastOneTableEnabled = false;
    for (DbTableElement tableData : myDatasource.getTables()) {
      if (getInfo(tableData).enabled) {
        atLeastOneTableEnabled = true;
        break;
      }
    }
    if (!atLeastOneTableEnabled) {
      return JpaMessages.message("ids.error.no.table.selected");
    }

    if (myFirstTreeError != null) {
      return myFirstTreeError;
    }
    return null;
  }

  private void setupControls() {
    myCaptionComponent.setIcon(JavaeeIcons.DB_SCHEMA_IMPORT_BIG);
    // Reconfigures the data source combo whenever the database model changes. The listener is tied
    // to myTreeView, so it is removed when the tree view is disposed.
    DbPsiFacade.getInstance(myProject).addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {
      public void modificationCountChanged(final DbPsiFacade modificationTracker) {
        configureDatasourcesCombo();
      }
    }, myTreeView);
    configureDatasourcesCombo();
    myTreeView.getTreeTableView().getTableHeader().setVisible(true);
    myTreeView.getTreeTableView().setIntercellSpacing(new Dimension(1, 0));
    myTreePanel.setLayout(new BorderLayout());
    myTreePanel.add(myTreeView.getComponent(), BorderLayout.CENTER);
    myTreePanel.add(myLegend.getComponent(), BorderLayout.SOUTH);
    myPanel.doLayout();

    // Only the SELECTED half of a selection change reloads the data source, so each change loads
    // once instead of once for the deselected item too.
    myDatasourceComponent.getComboBox().addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        if (e.getStateChange() == ItemEvent.SELECTED) {
          datasourceChanged();
        }
      }
    });
    // The browse button shows a popup with the database view's add and properties actions. Closing
    // the popup rebuilds the combo so newly added or renamed data sources appear.
    myDatasourceComponent.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        final DefaultActionGroup group = new DefaultActionGroup();
        group.add(EmptyAction.wrap(ActionManager.getInstance().getAction("DatabaseView.AddAction")));
        group.add(EmptyAction.wrap(ActionManager.getInstance().getAction("DatabaseView.PropertiesAction")));

        final ListPopup popup = JBPopupFactory.getInstance()
          .createActionGroupPopup(null, group, DataManager.getInstance().getDataContext(myDatasourceComponent),
                                  JBPopupFactory.ActionSelectionAid.NUMBERING,
                                  true);
        popup.setFinalRunnable(new Runnable() {
          public void run() {
            configureDatasourcesCombo();
          }
        });
        popup.showUnderneathOf(myDatasourceComponent.getButton());
      }
    });
    // Gives those popup actions the database facade and the currently loaded data source through
    // the data context of the combo.
    DataManager.registerDataProvider(myDatasourceComponent, new DataProvider() {
      public Object getData(@NonNls String dataId) {
        if (DatabaseDataKeys.DB_PSI_FACADE.is(dataId)) {
          return DbPsiFacade.getInstance(myProject);
        }
        if (DatabaseDataKeys.DATA_SOURCE_CONTEXT.is(dataId)) {
          return getDatasource();
        }
        return null;
      }
    });
    // Package combo with a package chooser. It shares the recents key with storeDialogValues, so
    // previously used packages are offered.
    myPackageComponent = new ReferenceEditorComboWithBrowseButton(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        final PackageChooserDialog chooser = new PackageChooserDialog(JpaMessages.message("dialog.title.choose.jpa.classes.package"), myProject);
        chooser.selectPackage(myPackageComponent.getText());
        chooser.show();
        PsiPackage aPackage = chooser.getSelectedPackage();
        if (aPackage != null) {
          myPackageComponent.setText(aPackage.getQualifiedName());
        }
      }
    }, "", myProject, false, "ImportMappingsDialog.RecentPackages");
    myPackageLabel.setLabelFor(myPackageComponent);
    // myPackagePanel is an empty BorderLayout holder created in setupUI for this component.
    myPackagePanel.add(myPackageComponent, BorderLayout.CENTER);

    setupMappingsAndUnitCombos(myFacet, myMappingName, myCbUnits, myUnitName, myCbAddToUnit);

    // Single-file and separate-file XML exclude each other, so selecting either clears the other.
    // The mapping path field is usable only while single-file is selected.
    myCbGenerateSingleXml.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        myCbGenerateSeparateXML.setSelected(false);
        myMappingName.setEnabled(myCbGenerateSingleXml.isSelected());
        myCbAddToUnit.setEnabled(myUnitName == null);
      }
    });
    myCbGenerateSeparateXML.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        myCbGenerateSingleXml.setSelected(false);
        myMappingName.setEnabled(myCbGenerateSingleXml.isSelected());
      }
    });
    // Annotations need language level 1.5 or higher for the module. Below that the box is both
    // unselected and disabled.
    final boolean canHaveAnnos = LanguageLevel.JDK_1_5.compareTo(LanguageLevelUtil.getEffectiveLanguageLevel(myFacet.getModule())) <= 0;
    myCbGenerateAnnotations.setSelected(canHaveAnnos);
    myCbGenerateAnnotations.setEnabled(canHaveAnnos);
    myCbPreferPrimitiveTypes.setSelected(myPreferPrimitiveTypes);
    // Switching the preference rewrites the type of every column info created so far, for example
    // int to java.lang.Integer when unchecked and back when checked. Columns without an info yet
    // get the new preference in createInfo.
    myCbPreferPrimitiveTypes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        final boolean selected = myCbPreferPrimitiveTypes.isSelected();
        if (selected != myPreferPrimitiveTypes) {
          myPreferPrimitiveTypes = selected;
          for (Map.Entry<Object, DatabaseSchemaImporter.MappingInfo> entry : myInfoMap.entrySet()) {
            if (entry.getKey() instanceof DatabaseColumnInfo) {
              final DatabaseSchemaImporter.MappingInfo info = entry.getValue();
              info.type =
                (myPreferPrimitiveTypes ? PsiTypesUtil.unboxIfPossible(info.type) : PsiTypesUtil.boxIfPossible(info.type));
            }
          }
          myTreeView.refreshTreeTable();
        }
      }
    });
    // Toggling the guess removes or recomputes the guessed relationships and redraws the tree.
    myCbGuessRelationships.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        recalcDefaultRelationships();
        myTreeView.refreshTreeTable();
      }
    });
    // Renames entity infos when the prefix or suffix text changes, for each keystroke. A name is
    // rewritten only if it still starts with the old prefix or ends with the old suffix, so names
    // the user has typed over are kept.
    final DocumentAdapter suffixPrefixAdapter = new DocumentAdapter() {
      protected void textChanged(final DocumentEvent e) {
        String prefix = myTfEntityNamePrefix.getText();
        String suffix = myTfEntityNameSuffix.getText();
        final boolean prefixChanged = !prefix.equals(myEntityNamePrefix);
        final boolean suffixChanged = !suffix.equals(myEntityNameSuffix);
        if (!suffixChanged && !prefixChanged) return;
        final int prefixLen = myEntityNamePrefix.length();
        final int suffixLen = myEntityNameSuffix.length();
        boolean changed = false;
        for (Map.Entry<Object, DatabaseSchemaImporter.MappingInfo> entry : myInfoMap.entrySet()) {
          if (entry.getKey() instanceof DatabaseTableLongInfo) {
            DatabaseSchemaImporter.MappingInfo info = entry.getValue();
            final String entityName = info.name;
            final int curLen = entityName.length();
            // Worked case: with prefix empty and suffix Entity, name OrderEntity and new suffix
            // Bean give start 0 and length 11 minus 6 equals 5, so Order plus Bean yields
            // OrderBean.
            final boolean processPrefix = prefixChanged && entityName.startsWith(myEntityNamePrefix);
            final boolean processSuffix = suffixChanged && entityName.endsWith(myEntityNameSuffix);
            if (!processPrefix && !processSuffix) continue;
            changed = true;
            final int start = processPrefix ? prefixLen : 0;
            final int length = curLen - (processSuffix ? suffixLen : 0);
            final String newName = (processPrefix ? prefix : "") + entityName.substring(start, length) + (processSuffix ? suffix : "");
            info.name = newName;
            // The entity type follows the name, and roles pointing at this table then recompute
            // their attribute types from it.
            info.type = newName;
            updateRelationOnTypeChanges(entry.getKey());
          }
        }
        // The cached values are updated even when no info changed, so the next keystroke compares
        // against the current text.
        myEntityNamePrefix = prefix;
        myEntityNameSuffix = suffix;
        if (changed) myTreeView.refreshTreeTable();
      }
    };
    myTfEntityNamePrefix.setText(myEntityNamePrefix);
    myTfEntityNameSuffix.setText(myEntityNameSuffix);
    myTfEntityNamePrefix.getDocument().addDocumentListener(suffixPrefixAdapter);
    myTfEntityNameSuffix.getDocument().addDocumentListener(suffixPrefixAdapter);
  }

  /**
   * Wires a mapping-file chooser, a persistence unit combo and an add-to-unit checkbox for a
   * facet. When a unit name is given, that unit is selected and the combo and checkbox are locked.
   */
  public static void setupMappingsAndUnitCombos(final PersistenceFacet facet,
                                                final TextFieldWithBrowseButton mappingName,
                                                final ComboboxWithBrowseButton cbUnits,
                                                final String myUnitName,
                                                final JCheckBox cbAddToUnit) {
    mappingName.getButton().setIcon(PlatformIcons.ADD_ICON);
    mappingName.setEnabled(false);
    mappingName.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // One action per mapping format the facet supports. Choosing a file writes its path into
        // the field, or clears the field when the chooser is cancelled.
        final Map<ConfigFileMetaData, Class<? extends PersistenceMappings>> metaDatas = facet.getSupportedDomMappingFormats();
        final List<AnAction> actions = ContainerUtil.mapNotNull(metaDatas.keySet(), new Function<ConfigFileMetaData, AnAction>() {
          public AnAction fun(final ConfigFileMetaData metaData) {
            return new AnAction(metaData.getTitle(), metaData.getTitle(), StdFileTypes.XML.getIcon()) {
              public void actionPerformed(AnActionEvent e) {
                final String result = chooseFile(facet.getModule(), metaData, metaDatas.get(metaData));
                mappingName.setText(result == null ? "" : result);
              }
            };
          }
        });
        runPopup(actions, mappingName.getButton(), DataManager.getInstance().getDataContext(cbAddToUnit));
      }
    });
    cbUnits.getButton().setIcon(PlatformIcons.ADD_ICON);
    cbUnits.setEnabled(false);
    cbUnits.getComboBox().setEditable(false);
    // Lists only unit names outside libraries, in sorted order, since those are the units that can
    // receive new classes.
    cbUnits.getComboBox().setModel(new DefaultComboBoxModel(getPersistenceUnitNames(facet).toArray()));
    if (myUnitName != null) {
      cbUnits.getComboBox().setSelectedItem(myUnitName);
      cbUnits.setButtonEnabled(false);
      cbUnits.setEnabled(false);
      cbAddToUnit.setSelected(true);
      cbAddToUnit.setEnabled(false);
    }
    String unitName = TypePresentationService.getService().getTypePresentableName(facet.getPersistenceUnitClass());
    // The index is searched in lower case so a capital S also matches, while the substring splits
    // keep the name's original case.
    int sIndex = unitName.toLowerCase().indexOf('s');
    // mark the first 's' as the checkbox mnemonic
    if (sIndex > -1) unitName = unitName.substring(0, sIndex) + '\u001b' + unitName.substring(sIndex);
    // Replaces the text that setupUI loaded from the bundle with a message that includes the unit
    // type name.
    cbAddToUnit.setText(JpaMessages.message("checkbox.database.schema.import.add.to.unit", unitName));
    // Offers only the facet manipulator's create actions whose group id equals 10. After one runs,
    // the combo is rebuilt so the new unit is listed and selected.
    cbUnits.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        final PersistenceManipulator<PersistenceFacet> manipulator =
          PersistenceHelper.getHelper().getManipulatorsRegistry().getManipulator(facet, PersistenceFacetManipulator.class);
        assert manipulator != null;
        final Runnable runnable = new Runnable() {
          public void run() {
            updateUnitCombobox(facet, cbUnits);
          }
        };
        List<AnAction> createUnitActions =
          ContainerUtil.mapNotNull(manipulator.getCreateActions(), new Function<PersistenceAction, AnAction>() {
            public AnAction fun(final PersistenceAction action) {
              return action.getGroupId() == 10
                     ? NewGroupPersistence.createAnAction(facet.getModule().getProject(), action, runnable)
                     : null;
            }
          });
        runPopup(createUnitActions, cbUnits.getButton(), DataManager.getInstance().getDataContext(cbAddToUnit));
      }
    });
    cbAddToUnit.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        cbUnits.setEnabled(myUnitName == null && cbAddToUnit.isSelected());
      }
    });
  }

  /**
   * No actions does nothing. A single action runs directly if its update leaves it enabled,
   * without a popup. Several actions are sorted by text and shown in a popup under the given
   * component.
   */
  private static void runPopup(final List<AnAction> actions, final JComponent underneathOf, final DataContext dataContext) {
    if (actions.size() == 0) return;
    if (actions.size() == 1) {
      final AnAction action = actions.get(0);
      final AnActionEvent event =
        new AnActionEvent(null, dataContext, "", action.getTemplatePresentation(), ActionManager.getInstance(), 0);
      action.update(event);
      if (event.getPresentation().isEnabled()) {
        action.actionPerformed(event);
      }
    }
    else {
      Collections.sort(actions, new Comparator<AnAction>() {
        public int compare(final AnAction o1, final AnAction o2) {
          return Comparing.compare(o1.getTemplatePresentation().getText(), o2.getTemplatePresentation().getText());
        }
      });
      final DefaultActionGroup group = new DefaultActionGroup("", true);
      for (AnAction action : actions) {
        group.add(action);
      }
      JBPopupFactory.getInstance().createActionGroupPopup("", group, dataContext, null, false).showUnderneathOf(underneathOf);
    }
  }

  /**
   * Rebuilds the model and chooses the selection in this order: the first name not in the old
   * model, else the old selection if still present, else the first name, else null. Example: model
   * a, b with b selected and new names a, b, c selects c.
   */
  private static void updateUnitCombobox(final PersistenceFacet facet, final ComboboxWithBrowseButton cbUnits) {
    final List<String> currentNames = getPersistenceUnitNames(facet);
    final ArrayList<String> currentNamesCopy = new ArrayList<String>(currentNames);
    final DefaultComboBoxModel model = (DefaultComboBoxModel)cbUnits.getComboBox().getModel();
    for (int i = 0; i < model.getSize(); i++) {
      currentNamesCopy.remove(model.getElementAt(i));
    }
    final String selectedElement = currentNamesCopy.size() > 0 ? currentNamesCopy.get(0) :
                                   currentNames.contains((String)model.getSelectedItem()) ? (String)model.getSelectedItem() :
                                   currentNames.size() > 0 ? currentNames.get(0) :
                                   null;
    model.removeAllElements();
    for (String currentName : currentNames) {
      model.addElement(currentName);
    }
    model.setSelectedItem(selectedElement);
  }

  private static List<String> getPersistenceUnitNames(PersistenceFacet facet) {
    // Units that come from libraries map to null and are dropped by mapNotNull. The remaining
    // names are sorted alphabetically.
    final List<String> strings = ContainerUtil.mapNotNull(facet.getPersistenceUnits(), new NullableFunction<PersistencePackage, String>() {
      public String fun(final PersistencePackage persistenceUnit) {
        return JamCommonUtil.isInLibrary(persistenceUnit) ? null : persistenceUnit.getName().getValue();
      }
    });
    Collections.sort(strings);
    return strings;
  }

  /**
   * Returns the path of the XML file chosen or created for the given mapping format, or null if
   * none was picked.
   */
  @Nullable
  public static String chooseFile(final Module module,
                                  final ConfigFileMetaData metaData,
                                  final Class<? extends PersistenceMappings> domClass) {
    final VirtualFile file =
      JpaUtil.chooseXmlFile(module, metaData, domClass, JpaMessages.message("title.new.persistence.mappings"));
    return file == null ? null : file.getPath();
  }

  /**
   * Reloads the combo contents from the database facade while keeping the previously selected data
   * source selected.
   */
  private void configureDatasourcesCombo() {
    final DbDataSourceElement datasource = (DbDataSourceElement)myDatasourceComponent.getComboBox().getSelectedItem();
    DbUIUtil.configureDataSourceComboBox(myDatasourceComponent.getComboBox(), DbPsiFacade.getInstance(myProject).getDataSources());
    myDatasourceComponent.getComboBox().setSelectedItem(datasource);
  }

  private void refreshControls() {
    datasourceChanged();
  }

  /**
   * Recomputes every element's error in table, then column, then role order, each inside a read
   * action. Results go into errorMap, including null for elements without errors, and the first
   * non-null message becomes myFirstTreeError.
   */
  private void recalcTreeErrors(final Map<Object, String> errorMap) {
    myFirstTreeError = null;
    if (myDatasource != null) {
      final Processor<Object> processor = new Processor<Object>() {
        public boolean process(final Object o) {
          final String errors = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
            @Nullable
            public String compute() {
              return getErrorMessage(o);
            }
          });
          errorMap.put(o, errors);
          if (errors != null && myFirstTreeError == null) {
            myFirstTreeError = errors;
          }
          return true;
        }
      };

      if (!ContainerUtil.process(myDatasource.getTables(), processor)) return;
      for (DatabaseTableLongInfo tableData : myDatasource.getTables()) {
        if (!ContainerUtil.process(tableData.getColumns(), processor)) return;
        final List<DatabaseRelationshipData.Role> roleList = myRelationsMap.get(tableData);
        if (roleList != null && !ContainerUtil.process(roleList, processor)) return;
      }
    }
  }

  /**
   * Order matters: usages are prefetched for the new source, guessed relationships are rebuilt
   * against its tables, and only then is the tree reset to show them.
   */
  private void datasourceChanged() {
    myDatasource = (DbDataSourceElement)myDatasourceComponent.getComboBox().getSelectedItem();
    if (myDatasource != null) myUsagesCache.prefetchUsages(myDatasource);
    recalcDefaultRelationships();
    myTreeView.reset();
  }

  /**
   * Always removes the previously guessed roles from myRelationsMap, so relationships the user
   * added stay. New guesses are made only when the box is checked and a data source is loaded, and
   * their role infos get fresh names and types.
   */
  private void recalcDefaultRelationships() {
    final boolean selected = myCbGuessRelationships.isSelected();
    for (DatabaseRelationshipData relation : myDefaultRelations) {
      DatabaseSchemaImporter.removeFromMap(myRelationsMap, relation.getSource().getTable(), relation.getSource());
      DatabaseSchemaImporter.removeFromMap(myRelationsMap, relation.getTarget().getTable(), relation.getTarget());
    }
    myDefaultRelations.clear();
    if (selected && myDatasource != null) {
      myDefaultRelations.addAll(DatabaseSchemaImporter.calculateDefaultRelationships(myDatasource.getTables(), myRelationsMap, myPsiNameHelper));
      for (DatabaseRelationshipData relationshipData : myDefaultRelations) {
        updateRelationshipInfo(relationshipData.getSource());
        updateRelationshipInfo(relationshipData.getTarget());
      }
    }
  }

  /**
   * Returns the live role list for the table, or an empty list when it has none, so callers never
   * get null.
   */
  public List<DatabaseRelationshipData.Role> getRelationships(DatabaseTableLongInfo tableData) {
    List<DatabaseRelationshipData.Role> list = myRelationsMap.get(tableData);
    return list == null ? Collections.<DatabaseRelationshipData.Role>emptyList() : list;
  }

  /**
   * Removes only the first role identical to the given one, comparing by reference, from the list
   * of that role's own table.
   */
  private void deleteRelationship(final DatabaseRelationshipData.Role data) {
    for (Iterator<DatabaseRelationshipData.Role> it = myRelationsMap.get(data.getTable()).iterator(); it.hasNext();) {
      DatabaseRelationshipData.Role role = it.next();
      if (role == data) {
        it.remove();
        break;
      }
    }
  }

  /**
   * With add true both roles are registered under their own tables. In either case the role infos
   * are refreshed from the roles, which is how an edited relationship updates its displayed name
   * and type.
   */
  private void addOrUpdateRelationship(final DatabaseRelationshipData relation, final boolean add) {
    final DatabaseRelationshipData.Role sourceRole = relation.getSource();
    final DatabaseRelationshipData.Role targetRole = relation.getTarget();
    if (add) {
      DatabaseSchemaImporter.addToMap(myRelationsMap, sourceRole.getTable(), sourceRole);
      DatabaseSchemaImporter.addToMap(myRelationsMap, targetRole.getTable(), targetRole);
    }
    updateRelationshipInfo(sourceRole);
    updateRelationshipInfo(targetRole);
  }

  private void updateRelationshipInfo(DatabaseRelationshipData.Role sourceRole) {
    DatabaseSchemaImporter.MappingInfo sourceInfo = getInfo(sourceRole);
    sourceInfo.name = sourceRole.getAttribute();
    sourceInfo.type = getCmrAttributeType(sourceRole);
  }

  /**
   * Without a container type the attribute type is simply the opposite table's entity type. With
   * one, the collection text is built from that entity type and a key type, taken from the map key
   * column when set and otherwise from the opposite table's primary key type; generics are used
   * only when the module's language level has autoboxing.
   */
  private String getCmrAttributeType(final DatabaseRelationshipData.Role role) {
    final JavaContainerType type = role.getContainerType();
    String typeName = getInfo(role.getOppositeRole().getTable()).type;
    return type == null ? typeName : type
      .getCollectionTypeText(LanguageLevelUtil.getEffectiveLanguageLevel(myFacet.getModule()).hasEnumKeywordAndAutoboxing(),
                             typeName, role.getMapKey() == null
                                       ? getPrimaryKeyType(role.getOppositeRole().getTable())
                                       : getInfo(role.getMapKey()).type);
  }

  /**
   * Called when a table's entity type or a column's type changes. Roles whose opposite table is
   * that table or whose map key is that column recompute their types; since the unused one of
   * tableData and fieldData is null, roles without a map key also match and are recomputed.
   */
  private void updateRelationOnTypeChanges(final Object element) {
    final DatabaseTableLongInfo tableData = element instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)element : null;
    final DatabaseColumnInfo fieldData = element instanceof DatabaseColumnInfo ? (DatabaseColumnInfo)element : null;
    assert tableData != null || fieldData != null;
    for (List<DatabaseRelationshipData.Role> roles : myRelationsMap.values()) {
      for (DatabaseRelationshipData.Role role : roles) {
        if (role.getOppositeRole().getTable() == tableData || role.getMapKey() == fieldData) {
          getInfo(role).type = getCmrAttributeType(role);
        }
      }
    }
  }

  public DbDataSourceElement getDatasource() {
    return myDatasource;
  }

  /**
   * Pretty name of the table wrapped in the current prefix and suffix, so with the default suffix
   * Entity every new table name ends in Entity.
   */
  private String getPrettyEntityName(DatabaseTableLongInfo tableData) {
    String name = DatabaseSchemaImporter.getPrettyName(tableData.getName(), true, myPsiNameHelper);
    return myEntityNamePrefix + name + myEntityNameSuffix;
  }

  /**
   * Returns the mapped entity type rather than the name; the two start equal and are kept equal by
   * the map-as column.
   */
  @Nullable
  public String getEntityName(DatabaseTableLongInfo tableData) {
    return tableData == null ? null : getInfo(tableData).type;
  }

  /**
   * Returns the stored info, creating and storing it on first request. Access is synchronized on
   * the map, and createInfo for a role calls back into getInfo, which the reentrant lock allows.
   */
  public DatabaseSchemaImporter.MappingInfo getInfo(Object obj) {
    synchronized (myInfoMap) {
      DatabaseSchemaImporter.MappingInfo result = myInfoMap.get(obj);
      if (result == null) {
        myInfoMap.put(obj, result = createInfo(obj));
      }
      return result;
    }
  }

  private DatabaseSchemaImporter.MappingInfo createInfo(Object obj) {
    boolean enabled;
    String name;
    String type;
    // Tables start enabled with name and type both set to the pretty entity name.
    if (obj instanceof DatabaseTableLongInfo) {
      enabled = true;
      name = getPrettyEntityName((DatabaseTableLongInfo)obj);
      type = getPrettyEntityName((DatabaseTableLongInfo)obj);
    }
    else if (obj instanceof DatabaseColumnInfo) {
      DatabaseColumnInfo fieldData = (DatabaseColumnInfo)obj;
      // A column starts enabled if it is primary or not a foreign key, so a plain foreign-key
      // column starts excluded while a key column that is also foreign stays included.
      enabled = fieldData.isPrimary() || !fieldData.isForeign();
      name = DatabaseSchemaImporter.getPrettyFieldName(fieldData, myPsiNameHelper);
      type = JdbcTypesUtil.getJavaType(fieldData, myPreferPrimitiveTypes);
    }
    else if (obj instanceof DatabaseRelationshipData.Role) {
      DatabaseRelationshipData.Role role = (DatabaseRelationshipData.Role)obj;
      // A role starts enabled only if it has an attribute name and its own table is enabled. Its
      // type starts as the opposite table's entity type.
      enabled = StringUtil.isNotEmpty(role.getAttribute()) && getInfo(role.getTable()).enabled;
      name = role.getAttribute();
      type = getInfo(role.getOppositeRole().getTable()).type;
    }
    else {
      // Null yields a disabled, empty info. Any other kind of object is rejected with an
      // AssertionError.
      if (obj != null) throw new AssertionError(obj);
      enabled = false;
      name = null;
      type = null;
    }
    return new DatabaseSchemaImporter.MappingInfo(enabled, name, type);
  }

  @Nullable
  private String getErrorMessage(final Object element) {
    final DatabaseSchemaImporter.MappingInfo info = getInfo(element);
    if (!info.enabled) return null;
    if (!myPsiNameHelper.isIdentifier(info.name, LanguageLevel.HIGHEST)) {
      return JpaMessages.message("db.schema.import.not.identifier", info.name);
    }
    // Matches other enabled elements with the same non-empty name. The element itself is skipped
    // by identity.
    Condition<Object> condition = new Condition<Object>() {
      public boolean value(final Object data) {
        if (data == element) return false;
        DatabaseSchemaImporter.MappingInfo info2 = getInfo(data);
        return info2.enabled && !"".equals(info.name) && Comparing.equal(info.name, info2.name);
      }
    };
    // Entity names must be unique across all tables of the data source. Column and role names must
    // be unique within their table, where columns and roles share one namespace.
    if (element instanceof DatabaseTableLongInfo) {
      if (ContainerUtil.find(myDatasource.getTables(), condition) != null) {
        return JpaMessages.message("db.schema.import.duplicate.entity.name", info.name);
      }
    }
    else {
      final DatabaseTableLongInfo tableData = element instanceof DatabaseColumnInfo
                                              ? ((DatabaseColumnInfo)element).getTable()
                                              : ((DatabaseRelationshipData.Role)element).getTable();
      if (ContainerUtil.find(tableData.getColumns(), condition) != null ||
          ContainerUtil.find(getRelationships(tableData), condition) != null) {
        return JpaMessages.message("db.schema.import.duplicate.attribute.name", info.name);
      }
    }
    // A role is invalid if the table it points to is excluded, or if its map key column is
    // excluded.
    if (element instanceof DatabaseRelationshipData.Role) {
      final DatabaseRelationshipData.Role role = (DatabaseRelationshipData.Role)element;
      final DatabaseTableLongInfo targetTable = role.getOppositeRole().getTable();
      if (!getInfo(targetTable).enabled) {
        return JpaMessages.message("db.schema.import.opposite.table.not.enabled", DbUtil.getElementQualifiedName(targetTable));
      }
      if (role.getMapKey() != null) {
        final DatabaseSchemaImporter.MappingInfo mapKeyInfo = getInfo(role.getMapKey());
        if (!mapKeyInfo.enabled) {
          return JpaMessages.message("db.schema.import.map.key.field.not.enabled", mapKeyInfo.name);
        }
      }
    }
    else if (element instanceof DatabaseColumnInfo) {
      // The column type text must parse as a Java type and pass the facet model's check for a
      // basic attribute. java.sql.Clob and java.sql.Blob are passed as lob types to that check.
      final PsiElementFactory elementFactory = JavaPsiFacade.getInstance(myProject).getElementFactory();
      try {
        PsiType type = elementFactory.createTypeFromText(info.type, null);
        String problem = myFacet.getModelValidator(null).getAttributeTypeProblem(PersistenceCommonUtil.getTypeInfo(type), JpaAttributeType.BASIC, "java.sql.Clob".equals(info.type) || "java.sql.Blob".equals(info.type));
        if (problem != null) {
          return problem;
        }
      }
      catch (IncorrectOperationException e) {
        return JpaMessages.message("db.schema.import.invalid.type", info.type);
      }
    }
    return null;
  }

  /**
   * With add-to-unit checked, the unit with the selected name is returned if it exists. Otherwise
   * a mock element is created, of the facet's unit class when that is a DOM element type and of
   * PersistenceUnit when it is not.
   */
  public PersistencePackage getPersistenceUnit() {
    if (myCbAddToUnit.isSelected()) {
      final String unitName = (String)myCbUnits.getComboBox().getSelectedItem();
      PersistencePackage unit = ContainerUtil.find(myFacet.getPersistenceUnits(), new Condition<PersistencePackage>() {
        public boolean value(final PersistencePackage o) {
          return unitName.equals(o.getName().getValue());
        }
      });
      if (unit != null) return unit;
    }
    final Class<?> aClass = myFacet.getPersistenceUnitClass();
    return (PersistencePackage)DomManager.getDomManager(myFacet.getModule().getProject())
      .createMockElement((Class)(DomElement.class.isAssignableFrom(aClass) ? aClass : PersistenceUnit.class),
                         myFacet.getModule(), true);
  }

  /**
   * Returns annotation mappings when annotations are selected, the XML file's mappings for
   * single-file XML, a merged model when both apply, and null when neither applies.
   */
  @Nullable
  public PersistenceMappings getPersistenceMapping() {
    final PersistenceMappings annoMappings = myCbGenerateAnnotations.isSelected() ? myFacet.getAnnotationEntityMappings() : null;
    final PersistenceMappings mappings;
    if (myCbGenerateSingleXml.isSelected()) {
      final String mappingFileName = myMappingName.getText();
      final VirtualFile file = LocalFileSystem.getInstance().findFileByPath(mappingFileName);
      // A missing file or one that is not a mappings root leaves domMappings null, so only the
      // annotation mappings, possibly null, are used.
      final PsiFile psiFile = file == null ? null : PsiManager.getInstance(myFacet.getModule().getProject()).findFile(file);
      final PersistenceMappings domMappings =
        JamCommonUtil.getRootElement(psiFile, PersistenceMappings.class, myFacet.getModule());
      if (domMappings != null) {
        mappings = annoMappings == null
                   ? domMappings
                   : DomService.getInstance().createModelMerger().mergeModels(PersistenceMappings.class, domMappings, annoMappings);
      }
      else {
        mappings = annoMappings;
      }
    }
    else {
      mappings = annoMappings;
    }
    return mappings;
  }

  /**
   * Exposes the persistence facet to actions run from within the dialog.
   */
  public void calcData(final DataKey key, final DataSink sink) {
    if (PersistenceDataKeys.PERSISTENCE_FACET == key) {
      sink.put(PersistenceDataKeys.PERSISTENCE_FACET, myFacet);
    }
  }

  /** Builds the form components of the dialog. */
  private void setupUI() {
    // The outer form stacks the caption, the general panel, the growing schema tree panel and the
    // generation panel in rows 1, 3, 5 and 7 of the middle column, between thin margins.
    myPanel = new JPanel();
    myPanel.setLayout(new FormLayout("fill:5px:noGrow,fill:609px:grow,left:5px:noGrow", "fill:d:noGrow,top:4dlu:noGrow,fill:d:noGrow,top:4dlu:noGrow,center:d:grow,top:4dlu:noGrow,fill:d:noGrow"));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new FormLayout("fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:d:grow,left:4dlu:noGrow,fill:d:grow,left:4dlu:noGrow,fill:max(d;4px):grow", "center:max(d;4px):noGrow,top:4dlu:noGrow,center:d:grow,top:4dlu:noGrow,center:max(d;4px):noGrow"));
    panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$BoldSmallWithIndent");
    myPanel.add(panel1, new CellConstraints(2, 7, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    panel1.setBorder(IdeBorderFactory.BoldSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("messages/JpaBundle").getString("border.database.schema.import.generation"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final JCheckBox checkBox1;
    checkBox1 = new JCheckBox();
    myCbGenerateAnnotations = checkBox1;
    loadButtonText(checkBox1,ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.database.schema.import.generate.annotations"));
    panel1.add(checkBox1, new CellConstraints(1, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox2;
    checkBox2 = new JCheckBox();
    myCbAddToUnit = checkBox2;
    // This bundle text is later replaced in setupMappingsAndUnitCombos with a message that
    // includes the persistence unit type name.
    loadButtonText(checkBox2,ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.database.schema.import.add.to.unit"));
    panel1.add(checkBox2, new CellConstraints(1, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final TextFieldWithBrowseButton mappingNameField;
    mappingNameField = new TextFieldWithBrowseButton();
    myMappingName = mappingNameField;
    // The mapping path is not typed in; it is filled only through the browse button's chooser.
    mappingNameField.setEditable(false);
    panel1.add(mappingNameField, new CellConstraints(3, 3, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final ComboboxWithBrowseButton unitsCombo;
    unitsCombo = new ComboboxWithBrowseButton();
    myCbUnits = unitsCombo;
    panel1.add(unitsCombo, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox3;
    checkBox3 = new JCheckBox();
    myCbGenerateSeparateXML = checkBox3;
    loadButtonText(checkBox3,ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.database.schema.import.generate.separate.xml"));
    panel1.add(checkBox3, new CellConstraints(5, 3, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox4;
    checkBox4 = new JCheckBox();
    myCbGenerateSingleXml = checkBox4;
    loadButtonText(checkBox4,ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.database.schema.import.generate.single.xml"));
    panel1.add(checkBox4, new CellConstraints(1, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox5;
    checkBox5 = new JCheckBox();
    myCbGenerateColumnProps = checkBox5;
    loadButtonText(checkBox5,ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.database.schema.import.generate.column.properties"));
    panel1.add(checkBox5, new CellConstraints(5, 1, 3, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new FormLayout("left:5px:noGrow,fill:d:noGrow,left:4dlu:noGrow,fill:d:grow,left:4dlu:noGrow,fill:d:noGrow,left:4dlu:noGrow,fill:d:grow,left:5px:noGrow", "center:max(d;4px):noGrow,top:4dlu:noGrow,center:max(d;4px):noGrow,top:4dlu:noGrow,center:d:noGrow"));
    panel2.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$BoldSmallWithIndent");
    myPanel.add(panel2, new CellConstraints(2, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    panel2.setBorder(IdeBorderFactory.BoldSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("messages/JpaBundle").getString("border.database.schema.import.general"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final ComboboxWithBrowseButton datasourceCombo;
    datasourceCombo = new ComboboxWithBrowseButton();
    myDatasourceComponent = datasourceCombo;
    panel2.add(datasourceCombo, new CellConstraints(4, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JTextField suffixField;
    suffixField = new JTextField();
    myTfEntityNameSuffix = suffixField;
    panel2.add(suffixField, new CellConstraints(8, 3, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel suffixLabel;
    suffixLabel = new JLabel();
    loadLabelText(suffixLabel,ResourceBundle.getBundle("messages/JpaBundle").getString("label.database.schema.import.entity.suffix"));
    panel2.add(suffixLabel, new CellConstraints(6, 3, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel packageLabel;
    packageLabel = new JLabel();
    myPackageLabel = packageLabel;
    loadLabelText(packageLabel,ResourceBundle.getBundle("messages/JpaBundle").getString("label.database.schema.import.package"));
    panel2.add(packageLabel, new CellConstraints(2, 3, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel prefixLabel;
    prefixLabel = new JLabel();
    loadLabelText(prefixLabel,ResourceBundle.getBundle("messages/JpaBundle").getString("label.database.schema.import.entity.prefix"));
    panel2.add(prefixLabel, new CellConstraints(6, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JTextField prefixField;
    prefixField = new JTextField();
    myTfEntityNamePrefix = prefixField;
    panel2.add(prefixField, new CellConstraints(8, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JPanel panel3 = new JPanel();
    panel3.setLayout(new FormLayout("fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:max(d;4px):noGrow,left:4dlu:noGrow,fill:d:grow", "center:d:grow"));
    panel2.add(panel3, new CellConstraints(2, 5, 7, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox6;
    checkBox6 = new JCheckBox();
    myCbPreferPrimitiveTypes = checkBox6;
    loadButtonText(checkBox6,ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.database.schema.import.prefer.primitive.types"));
    panel3.add(checkBox6, new CellConstraints(1, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    panel3.add(new Spacer(), new CellConstraints(5, 1, 1, 1, CellConstraints.FILL, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JCheckBox checkBox7;
    checkBox7 = new JCheckBox();
    myCbGuessRelationships = checkBox7;
    loadButtonText(checkBox7,ResourceBundle.getBundle("messages/JpaBundle").getString("checkbox.database.schema.import.generate.default.relationships"));
    panel3.add(checkBox7, new CellConstraints(3, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JLabel datasourceLabel;
    datasourceLabel = new JLabel();
    loadLabelText(datasourceLabel,ResourceBundle.getBundle("messages/JpaBundle").getString("combobox.title.choose.datasource"));
    panel2.add(datasourceLabel, new CellConstraints(2, 1, 1, 1, CellConstraints.LEFT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JPanel panel4 = new JPanel();
    panel4.setLayout(new BorderLayout(0, 0));
    // Empty BorderLayout holder; setupControls adds the package combo to it.
    myPackagePanel = panel4;
    panel2.add(panel4, new CellConstraints(4, 3, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final CaptionComponent captionComponent;
    captionComponent = new CaptionComponent();
    myCaptionComponent = captionComponent;
    captionComponent.setDescriptionText(ResourceBundle.getBundle("messages/JpaBundle").getString("caption.database.schema.import.description"));
    captionComponent.setText(ResourceBundle.getBundle("messages/JpaBundle").getString("caption.database.schema.import.text"));
    myPanel.add(captionComponent, new CellConstraints(2, 1, 1, 1, CellConstraints.DEFAULT, CellConstraints.DEFAULT, new Insets(0, 0, 0, 0)));
    final JPanel panel5 = new JPanel();
    panel5.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1));
    // Schema tree holder; setupControls switches it to BorderLayout and adds the tree and the
    // legend.
    myTreePanel = panel5;
    panel5.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$BoldSmallWithoutIndent");
    myPanel.add(panel5, new CellConstraints(2, 5, 1, 1, CellConstraints.DEFAULT, CellConstraints.FILL, new Insets(0, 0, 0, 0)));
    panel5.setBorder(IdeBorderFactory.BoldSmallWithoutIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle("messages/JpaBundle").getString("border.database.schema.import.schema"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() { return myPanel; }

  /**
   * Splits a mnemonic marker out of the text: the first ampersand followed by another character
   * marks that character, a doubled ampersand yields one literal ampersand, and a trailing one is
   * dropped. Example: &Package: becomes Package: with mnemonic P at index 0.
   */
  private void loadLabelText( JLabel result,String text ) {
    StringBuffer result_ = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for( int i = 0; i < text.length(); i++ ) {
      if( text.charAt(i) == '&' ) {
        i++;
        if( i == text.length() ) break;
        if( !haveMnemonic && text.charAt(i) != '&' ) {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result_.length();
        }
      }
      result_.append( text.charAt(i) );
    }
    result.setText(result_.toString());
    if( haveMnemonic ) {
      result.setDisplayedMnemonic(mnemonic);
      result.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }
  /**
   * Same parsing as loadLabelText, but sets the mnemonic on a button or checkbox. Example: Save &&
   * Exit becomes Save & Exit with no mnemonic.
   */
  private void loadButtonText( AbstractButton result,String text ) {
    StringBuffer result_ = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for( int i = 0; i < text.length(); i++ ) {
      if( text.charAt(i) == '&' ) {
        i++;
        if( i == text.length() ) break;
        if( !haveMnemonic && text.charAt(i) != '&' ) {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result_.length();
        }
      }
      result_.append( text.charAt(i) );
    }
    result.setText(result_.toString());
    if( haveMnemonic ) {
      result.setMnemonic(mnemonic);
      result.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * Tree table over the data source's tables, columns and roles, with columns for usage,
   * inclusion, database name, mapped name and type. It reads and writes the outer dialog's info
   * map directly.
   */
  private class MyJavaeeTreeView extends JamTreeTableView {
    public MyJavaeeTreeView(Project project) {
      super(project, new MyNodeDescriptor(project));
      getTreeTableView().setFocusCycleRoot(true);
      getTreeTableView().setShowVerticalLines(true);
      getTreeTableView().setIntercellSpacing(new Dimension(1, 0));
      // Selection uses a darkened light gray, matching the stripe renderer used elsewhere.
      getTreeTableView().setSelectionBackground(StripeTableCellRenderer.darken(Color.LIGHT_GRAY));
      init();
      new TreeTableSpeedSearch(getTreeTableView());
    }

    /**
     * Only column 0 shows usage flags, so only it is recomputed when the cache changes.
     */
    public void updateUsagesCache() {
      recacheColumn(0);
    }

    /**
     * Shows the tree only when a data source is loaded and has tables; otherwise the empty pane
     * text explains which case applies.
     */
    protected boolean isShowTree() {
      return myDatasource != null && !myDatasource.getTables().isEmpty();
    }

    @NotNull
    protected String getEmptyPaneText() {
      final String text = myDatasource == null
                          ? JpaMessages.message("message.text.select.datasource")
                          : JpaMessages.message("message.text.no.tables.found.try.refresh", myDatasource.getName());
      return text;
    }

    @Nullable
    protected ActionGroup createPopupActionGroup() {
      return createToolbarActions();
    }

    /**
     * The error text is read once when the renderer is built. Cells with an error get red text, a
     * red border and the error as tooltip; other cells show their value as tooltip.
     */
    private TableCellRenderer getErrorTableCellRenderer(final JamNodeDescriptor o, final TableCellRenderer renderer) {
      final String errorMessage = getInfo(o.getElement()).errorMessage;
      return new DefaultTableCellRenderer() {
        public Component getTableCellRendererComponent(JTable table,
                                                       Object value,
                                                       boolean isSelected,
                                                       final boolean hasFocus,
                                                       final int row,
                                                       final int column) {
          Component component = renderer.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
          if (errorMessage != null) component.setForeground(Color.RED);
          else component.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
          if (component instanceof JComponent) {
            final JComponent jcomp = (JComponent)component;
            jcomp.setToolTipText(errorMessage != null ? errorMessage : value == null ? null : value.toString());
            jcomp.setBorder(errorMessage == null ? BorderFactory.createEmptyBorder(1, 1, 1, 1) : BorderFactory.createLineBorder(Color.RED));
          }
          return component;
        }
      };
    }

    protected ColumnInfo[] createColumnInfos() {
      return new ColumnInfo[]{
        new ColumnInfo<JamNodeDescriptor, DataSourceObjectUsageCache.UsageFlag>(" ") {
          // One panel is shared by every cell of this column; the renderer only recolours it and
          // changes its tooltip before returning it.
          final JPanel panel = new JPanel();

          public int getWidth(JTable table) {
            return 5;
          }

          public DataSourceObjectUsageCache.UsageFlag valueOf(final JamNodeDescriptor object) {
            return myUsagesCache.getUsageFlag(object.getElement());
          }

          public TableCellRenderer getCustomizedRenderer(JamNodeDescriptor o, final TableCellRenderer renderer) {
            return new TableCellRenderer() {
              public Component getTableCellRendererComponent(JTable table,
                                                             Object value,
                                                             boolean isSelected,
                                                             boolean hasFocus,
                                                             int row,
                                                             int column) {
                final Color color;
                final String text;
                final DataSourceObjectUsageCache.UsageFlag usageFlag = (DataSourceObjectUsageCache.UsageFlag)value;
                // Null means the cache knows nothing about the element yet. Each known flag gets
                // its own colour and tooltip, and an unknown flag value is rejected.
                if (usageFlag == null) {
                  color = Color.WHITE;
                  text = JpaMessages.message("description.usage.info.null");
                }
                else {
                  switch (usageFlag) {
                    case PENDING:
                      color = Color.WHITE;
                      text = JpaMessages.message("description.usage.info.pending");
                      break;
                    case NONE:
                      color = Color.GREEN.brighter().brighter().brighter();
                      text = JpaMessages.message("description.usage.info.none");
                      break;
                    case LOCAL:
                      color = Color.YELLOW.brighter();
                      text = JpaMessages.message("description.usage.info.local");
                      break;
                    case GLOBAL:
                      color = Color.CYAN.darker();
                      text = JpaMessages.message("description.usage.info.global");
                      break;
                    default:
                      throw new AssertionError();
                  }
                }
                panel.setBackground(color);
                panel.setToolTipText(text);
                return panel;
              }
            };
          }
        },
        new ColumnInfo<JamNodeDescriptor, Boolean>(" ") {
          public int getWidth(JTable table) {
            return new JCheckBox().getPreferredSize().width + 1;
          }

          public Boolean valueOf(JamNodeDescriptor object) {
            return getInfo(object.getElement()).enabled;
          }

          // Sets the element's inclusion, then makes the parent included only if some child
          // remains included, and pushes the value down to children. Children without a mapped
          // name stay excluded even when the parent is included.
          public void setValue(JamNodeDescriptor o, Boolean aValue) {
            final DatabaseSchemaImporter.MappingInfo info = getInfo(o.getElement());
            if (info.enabled == aValue) return;
            info.enabled = aValue;
            final JamNodeDescriptor parent = (JamNodeDescriptor)o.getParentDescriptor();
            // The root descriptor has a null element, so table nodes do not update any parent.
            if (parent != null && parent.getElement() != null) {
              boolean hasSelected = false;
              for (SimpleNode sibling : parent.getChildren()) {
                if (getInfo(sibling.getElement()).enabled) {
                  hasSelected = true;
                  break;
                }
              }
              getInfo(parent.getElement()).enabled = hasSelected;
            }
            for (SimpleNode child : o.getChildren()) {
              final DatabaseSchemaImporter.MappingInfo childInfo = getInfo(child.getElement());
              childInfo.enabled = aValue && StringUtil.isNotEmpty(childInfo.name);
            }
          }

          public boolean isCellEditable(JamNodeDescriptor o) {
            return true;
          }

          public TableCellRenderer getRenderer(JamNodeDescriptor o) {
            return new BooleanTableCellRenderer() {
              public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                final JComponent component = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                component.setToolTipText(Boolean.TRUE.equals(value)
                                         ? JpaMessages.message("dialog.datasource.include")
                                         : JpaMessages.message("dialog.datasource.exclude"));
                return component;
              }
            };
          }

          public TableCellEditor getEditor(final JamNodeDescriptor item) {
            return new BooleanTableCellEditor();
          }
        },
        new TreeColumnInfo(JpaMessages.message("dialog.datasource.schema.import.column.database")),
        new ColumnInfo<JamNodeDescriptor, String>(JpaMessages.message("dialog.datasource.schema.import.column.map.as")) {
          public int getAdditionalWidth() {
            return 120;
          }

          public String valueOf(JamNodeDescriptor object) {
            return getInfo(object.getElement()).name;
          }

          // For a table the entity type follows the new name and dependent role types are
          // recomputed. For a role the new name is also written back as the role's attribute.
          public void setValue(JamNodeDescriptor o, String aValue) {
            Object element = o.getElement();
            DatabaseSchemaImporter.MappingInfo info = getInfo(element);
            if (Comparing.equal(info.name, aValue)) return;
            info.name = aValue;
            if (element instanceof DatabaseTableLongInfo) {
              getInfo(element).type = aValue;
              updateRelationOnTypeChanges(element);
            }
            else if (element instanceof DatabaseRelationshipData.Role) {
              ((DatabaseRelationshipData.Role)element).setAttribute(info.name);
            }
            myTreeView.refreshTreeTable();
          }

          public boolean isCellEditable(JamNodeDescriptor o) {
            return true;
          }

          public TableCellRenderer getCustomizedRenderer(JamNodeDescriptor o, TableCellRenderer renderer) {
            return getErrorTableCellRenderer(o, renderer);
          }

          public TableCellEditor getEditor(JamNodeDescriptor item) {
            DefaultCellEditor editor = new DefaultCellEditor(new JTextField()) {
              public Component getTableCellEditorComponent(final JTable table,
                                                           final Object value,
                                                           final boolean isSelected,
                                                           final int row,
                                                           final int column) {
                final Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
                ((JComponent)component).setBorder(null);
                // The editor copies the renderer's background for the cell, so editing keeps the
                // row's stripe colour.
                final Color color = table.getCellRenderer(row, column).getTableCellRendererComponent(table, value, false, false, row, column)
                  .getBackground();
                component.setBackground(color);
                return component;
              }
            };
            editor.setClickCountToStart(1);
            return editor;
          }
        },
        new ColumnInfo<JamNodeDescriptor, String>(JpaMessages.message("dialog.datasource.schema.import.column.type")) {
          public int getAdditionalWidth() {
            return 120;
          }

          public String valueOf(JamNodeDescriptor object) {
            return getInfo(object.getElement()).type;
          }

          // Typing a new type also refreshes roles that use this column as their map key.
          public void setValue(JamNodeDescriptor o, String aValue) {
            final DatabaseSchemaImporter.MappingInfo info = getInfo(o.getElement());
            if (Comparing.equal(info.type, aValue)) return;
            info.type = aValue;
            updateRelationOnTypeChanges(o.getElement());
          }

          // Only column types are editable. Table types follow the entity name and role types are
          // derived from their relationship.
          public boolean isCellEditable(JamNodeDescriptor o) {
            return o.getElement() instanceof DatabaseColumnInfo;
          }

          public TableCellRenderer getCustomizedRenderer(JamNodeDescriptor o, TableCellRenderer renderer) {
            return getErrorTableCellRenderer(o, renderer);
          }

          public TableCellEditor getEditor(final JamNodeDescriptor item) {
            final ComboBoxCellEditor editor = new ComboBoxCellEditor() {
              protected boolean isComboboxEditable() {
                return true;
              }

              // Offers the Java type variants for the column's JDBC type, length and precision
              // under the current primitive preference. A custom current type not among them is
              // put first so it stays selectable.
              protected List<String> getComboBoxItems() {
                String type = getInfo(item.getElement()).type;
                if (item.getElement() instanceof DatabaseColumnInfo) {
                  DatabaseColumnInfo columnInfo = (DatabaseColumnInfo)item.getElement();
                  List<String> list = Arrays.asList(JdbcTypesUtil.getJavaTypeVariants(columnInfo.getJdbcType(),
                                                                                      myPreferPrimitiveTypes,
                                                                                      columnInfo.getLength(),
                                                                                      columnInfo.getPrecision()));
                  if (!list.contains(type)) {
                    ArrayList<String> result = new ArrayList<String>();
                    result.add(type);
                    result.addAll(list);
                    return result;
                  }
                  return list;
                }
                else {
                  return Collections.singletonList(type);
                }
              }

              public Component getTableCellEditorComponent(final JTable table,
                                                           final Object value,
                                                           final boolean isSelected,
                                                           final int row,
                                                           final int column) {
                final Component component = super.getTableCellEditorComponent(table, value, isSelected, row, column);
                final Color color = table.getCellRenderer(row, column).getTableCellRendererComponent(table, value, false, false, row, column)
                  .getBackground();
                ((JComboBox)component).getEditor().getEditorComponent().setBackground(color);
                return component;
              }
            };
            editor.setClickCountToStart(1);
            return editor;
          }
        }
      };
    }

    @Nullable
    protected ActionGroup createActionGroup(boolean isPopup) {
      AnAction addRelationship = new AnAction(JpaMessages.message("action.text.add.relationship"), null, DomCollectionControl.ADD_ICON) {
        public void actionPerformed(final AnActionEvent e) {
          final DatabaseRelationshipData data = new DatabaseRelationshipData();
          // Nothing happens without a selection. A selected table becomes the source table, while
          // for a column or role the parent table is used.
          final NodeDescriptor nodeDescriptor = getSelectedDescriptor();
          if (nodeDescriptor == null) return;
          final DatabaseTableLongInfo tableData;
          final DatabaseColumnInfo tableFieldData;
          if (nodeDescriptor.getElement() instanceof DatabaseTableLongInfo) {
            tableData = (DatabaseTableLongInfo)nodeDescriptor.getElement();
            tableFieldData = null;
          }
          else {
            tableFieldData =
              nodeDescriptor.getElement() instanceof DatabaseColumnInfo ? (DatabaseColumnInfo)nodeDescriptor.getElement() : null;
            tableData = (DatabaseTableLongInfo)nodeDescriptor.getParentDescriptor().getElement();
          }
          data.getSource().setTable(tableData);
          if (tableFieldData != null) {
            final List<DatabaseForeignKeyInfo> list =
              ContainerUtil.findAll(tableFieldData.getTable().getForeignKeys(), new Condition<DatabaseForeignKeyInfo>() {
                public boolean value(final DatabaseForeignKeyInfo key) {
                  return false;
                }
              });
            final DatabaseColumnInfo tableFieldDataTarget;
            if (!list.isEmpty()) {
              DatabaseColumnInfo tmp = null;
              fkLoop:
              for (DatabaseForeignKeyInfo key : tableFieldData.getTable().getForeignKeys()) {
                for (int i = 0, count = key.getColumnCount(); i < count; i++) {
                  if (tableFieldData == key.getColumn(i)) {
                    data.getTarget().setTable(key.getRefTable());
                    tmp = key.getRefColumn(i);
                    break fkLoop;
                  }
                }
              }
              tableFieldDataTarget = tmp;
            }
            else {
              tableFieldDataTarget = null;
            }
            // Seeds the source attribute with the column's current mapped name and records a join
            // starting from that column.
            data.getSource().setAttribute(getInfo(tableFieldData).name);
            data.getJoins().add(new DatabaseRelationshipData.Join(tableFieldData, null, null, tableFieldDataTarget));
          }
          DatabaseRelationshipDialog dialog = new DatabaseRelationshipDialog(getProject(), getTemplatePresentation().getText(), data, DatabaseSchemaImportDialog.this);
          dialog.show();
          // On OK both tables are included so the new relationship can validate, and both roles
          // are registered and given infos.
          if (dialog.isOK()) {
            getInfo(data.getSource().getTable()).enabled = true;
            getInfo(data.getTarget().getTable()).enabled = true;
            addOrUpdateRelationship(data, true);
          }
        }

        public void update(final AnActionEvent e) {
          boolean enabled = false;
          final NodeDescriptor nodeDescriptor = getSelectedDescriptor();
          if (nodeDescriptor != null) {
            final Object element = nodeDescriptor.getElement();
            if (element instanceof DatabaseTableLongInfo ||
                element instanceof DatabaseColumnInfo ||
                element instanceof DatabaseRelationshipData.Role) enabled = true;
          }
          e.getPresentation().setEnabled(enabled);
        }
      };
      AnAction editRelationship =
        new AnAction(JpaMessages.message("action.text.edit.relationship"), null, DomCollectionControl.EDIT_ICON) {
          // The selection is a role here, because update enables this action only for role nodes.
          // The existing relationship is edited in place and only its infos are refreshed
          // afterwards.
          public void actionPerformed(final AnActionEvent e) {
            final NodeDescriptor nodeDescriptor = getSelectedDescriptor();
            if (nodeDescriptor == null) return;
            final DatabaseRelationshipData.Role role = (DatabaseRelationshipData.Role)nodeDescriptor.getElement();
            DatabaseRelationshipDialog dialog =
              new DatabaseRelationshipDialog(getProject(), getTemplatePresentation().getText(), role.getRelationship(),
                                             DatabaseSchemaImportDialog.this);
            dialog.show();
            if (dialog.isOK()) {
              addOrUpdateRelationship(role.getRelationship(), false);
            }
          }

          public void update(final AnActionEvent e) {
            boolean enabled = false;
            final NodeDescriptor nodeDescriptor = getSelectedDescriptor();
            if (nodeDescriptor != null) {
              final Object element = nodeDescriptor.getElement();
              if (element instanceof DatabaseRelationshipData.Role) enabled = true;
            }
            e.getPresentation().setEnabled(enabled);
          }
        };
      AnAction deleteRelationship =
        new AnAction(JpaMessages.message("action.text.delete.relationship"), null, DomCollectionControl.REMOVE_ICON) {
          // Removes both ends of the relationship from their tables' role lists. Their infos stay
          // in the map, keyed by the role objects.
          public void actionPerformed(final AnActionEvent e) {
            final NodeDescriptor nodeDescriptor = getSelectedDescriptor();
            if (nodeDescriptor == null) return;
            final DatabaseRelationshipData.Role role = (DatabaseRelationshipData.Role)nodeDescriptor.getElement();
            deleteRelationship(role);
            deleteRelationship(role.getOppositeRole());
          }

          public void update(final AnActionEvent e) {
            boolean enabled = false;
            final NodeDescriptor nodeDescriptor = getSelectedDescriptor();
            if (nodeDescriptor != null) {
              final Object element = nodeDescriptor.getElement();
              if (element instanceof DatabaseRelationshipData.Role) enabled = true;
            }
            e.getPresentation().setEnabled(enabled);
          }
        };
      AnAction refreshDataSource =
        new AnAction(JpaMessages.message("action.text.synchronize.datasource.contents"), null, PlatformIcons.SYNCHRONIZE_ICON) {
          public void actionPerformed(final AnActionEvent e) {
            // Refreshes the underlying data source, then reloads it so tables and guessed
            // relationships are rebuilt. Update enables this only when the element wraps such a
            // data source.
            DataSourceUiUtil.refreshDatasource(myProject,
                                               (DataSource)((DbDataSourceElementImpl)myDatasource).getDelegate(), Condition.TRUE);
            datasourceChanged();
          }

          public void update(final AnActionEvent e) {
            boolean enabled = myDatasource instanceof DbDataSourceElementImpl && ((DbDataSourceElementImpl)myDatasource).getDelegate() instanceof DataSource;
            e.getPresentation().setEnabled(enabled);
          }
        };

      final DefaultActionGroup group = new DefaultActionGroup();
      group.add(addRelationship);
      group.add(editRelationship);
      group.add(deleteRelationship);
      group.addSeparator();
      group.add(refreshDataSource);
      // Select-all and expand or collapse actions appear only in the toolbar, not in the popup
      // menu.
      if (!isPopup) {
        group.addSeparator();
        group.add(new MySelectAllAction(JpaMessages.message("action.text.select.all"), PlatformIcons.SELECT_ALL_ICON, true));
        group.add(new MySelectAllAction(JpaMessages.message("action.text.unselect.all"), PlatformIcons.UNSELECT_ALL_ICON, false));
        group.addSeparator();
        final TreeExpander expander = new JamTreeTableViewExpander(this);
        CommonActionsManager actionsManager = CommonActionsManager.getInstance();
        group.add(actionsManager.createExpandAllAction(expander, getTreeTableView()));
        group.add(actionsManager.createCollapseAllAction(expander, getTreeTableView()));
      }
      return group;
    }

    private class MySelectAllAction extends AnAction {
      private final boolean mySelectAll;

      public MySelectAllAction(final String title, final Icon icon, final boolean selectAll) {
        super(title, title, icon);
        mySelectAll = selectAll;
      }

      /**
       * Sets the inclusion flag on every info created so far, including columns and roles never
       * shown in the tree.
       */
      public void actionPerformed(final AnActionEvent e) {
        for (DatabaseSchemaImporter.MappingInfo mappingInfo : myInfoMap.values()) {
          mappingInfo.enabled = mySelectAll;
        }
        myTreeView.refreshTreeTable();
      }

      /**
       * Enabled when a data source is loaded and at least one existing info differs from the
       * target state.
       */
      public void update(final AnActionEvent e) {
        boolean enabled = false;
        if (myDatasource != null) {
          for (DatabaseSchemaImporter.MappingInfo mappingInfo : myInfoMap.values()) {
            if (mappingInfo.enabled != mySelectAll) {
              enabled = true;
              break;
            }
          }
        }
        e.getPresentation().setEnabled(enabled);
      }
    }
  }

  /**
   * Invisible root of the tree, with a null element. Its children are one descriptor per table of
   * the loaded data source, or none without a data source.
   */
  private class MyNodeDescriptor extends JamNodeDescriptor<Object> {
    protected MyNodeDescriptor(Project project) {
      super(project, null, null, null);
    }

    protected String getNewNodeText() {
      return null;
    }

    public JamNodeDescriptor[] getChildren() {
      if (myDatasource == null) return EMPTY_ARRAY;
      return ContainerUtil
        .map2Array(myDatasource.getTables(), JamNodeDescriptor.class, new Function<DbTableElement, JamNodeDescriptor>() {
          public JamNodeDescriptor fun(final DbTableElement s) {
            return new DbElementDescriptor(getProject(), MyNodeDescriptor.this, s);
          }
        });
    }
  }

  /**
   * Node for one database element. Tables list their columns, any nested tables and then their
   * relationship roles; columns are always leaves.
   */
  private class DbElementDescriptor extends JamNodeDescriptor<DbElement> {
    public DbElementDescriptor(final Project project, final JamNodeDescriptor<?> parent, final DbElement element) {
      super(project, parent, null, element);
    }

    public SimpleNode[] getChildren() {
      final DbElement element = getElement();
      ArrayList<SimpleNode> list = new ArrayList<SimpleNode>();
      // Children from the base descriptor come first, followed by column or table children of the
      // element, so other kinds of database children are not shown.
      ContainerUtil.addAll(list, super.getChildren());
      for (DbElement child : element.getDbChildren()) {
        if (child instanceof DatabaseColumnInfo || child instanceof DatabaseTableInfo) {
          list.add(new DbElementDescriptor(getProject(), this, child));
        }
      }
      if (element instanceof DbTableElement) {
        for (DatabaseRelationshipData.Role info : getRelationships((DatabaseTableLongInfo)element)) {
          list.add(new DatabaseRelationshipRoleNodeDescriptor(getProject(), this, getParameters(), info));
        }
      }
      return list.toArray(new SimpleNode[list.size()]);
    }

    public boolean isAlwaysLeaf() {
      return getElement() instanceof DatabaseColumnInfo;
    }

    protected String getNewNodeText() {
      return DatabaseNode.getElementName(getElement());
    }

    protected Icon getNewOpenIcon() {
      return getElement().getIcon();
    }

    protected Icon getNewClosedIcon() {
      return getElement().getIcon();
    }

    public boolean isValid() {
      return getElement().isValid();
    }

    /**
     * Returning null for an element that is no longer valid lets the tree drop the node.
     */
    public DbElement updateElement() {
      if (!getElement().isValid()) return null;
      return getElement();
    }

    public String getTooltip() {
      return getElement().getTypeName();
    }

    public int getWeight() {
      return getElement().getWeight();
    }
  }

}
