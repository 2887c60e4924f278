/*
 * Edits an SQL data source's name, parent data source and ordered list of DDL file URLs in a
 * dialog, and writes them back to the data source only when OK is accepted. The constructor builds
 * the form, fills the fields from the data source and wires listeners that call updateButtons.
 * updateButtons enables OK only for a non-empty name and a parent chain that does not lead back to
 * the edited data source. On OK the URLs are checked for files mapped to the GenericSQL dialect,
 * and a dialect editor is scheduled for them.
 */
package com.intellij.sql.database;

import com.intellij.ide.presentation.VirtualFilePresentation;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionToolbar;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.options.ex.SingleConfigurableEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.ProjectRootManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Factory;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VfsUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.sql.SqlMessages;
import com.intellij.sql.dialects.SqlDialectMappings;
import com.intellij.sql.dialects.SqlDialectsConfigurable;
import com.intellij.sql.dialects.SqlLanguageDialect;
import com.intellij.sql.psi.SqlFileType;
import com.intellij.ui.AbstractFieldPanel;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.ComboBoxFieldPanel;
import com.intellij.ui.FieldPanel;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.ReorderableListController;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.components.JBList;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.PlatformIcons;
import com.intellij.util.containers.ContainerUtil;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListModel;
import javax.swing.border.TitledBorder;

/**
 * Holds the data source being edited and writes to it only in doOKAction, so Cancel leaves it
 * unchanged.
 */
public class SqlDataSourcePropertiesDialog extends DialogWrapper {
  private JPanel myRootPanel;
  /**
   * Its model holds URL strings, not files, so entries whose files are missing stay listed and can
   * still be saved.
   */
  private final JList myDdlList;
  private JPanel myDdlListPanel;
  private FieldPanel myNameField;
  private ComboBoxFieldPanel myParentField;

  private final Project myProject;
  private final SqlDataSource myDataSource;
  /**
   * True when the data source is new; then every existing data source is offered as a parent.
   */
  private final boolean myOnCreate;

  /**
   * Returns true only if the user closed the dialog with OK, after the edits have been applied to
   * the data source.
   */
  public static boolean showPropertiesDialog(SqlDataSource dataSource, Project project, boolean onCreate) {
    SqlDataSourcePropertiesDialog dialog = new SqlDataSourcePropertiesDialog(project, dataSource, onCreate);
    dialog.show();
    return dialog.isOK();
  }

  protected SqlDataSourcePropertiesDialog(Project project, final SqlDataSource dataSource, boolean onCreate) {
    super(project, false);
    myProject = project;
    myDataSource = dataSource;
    myOnCreate = onCreate;

    // Must run first: it creates the panels and fields that every following line uses.
    $$$setupUI$$$();

    myNameField.setLabelText(SqlMessages.message("label.text.edit.datasource.name"));
    myNameField.setText(dataSource.getName());
    myNameField.createComponent();
    setChangeListener(myNameField);

    myParentField.setLabelText(SqlMessages.message("label.text.edit.datasource.parent"));
    final DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(project);
    DbDataSourceElement[] parentVariants = dbPsiFacade.getDataSources();
    // When editing an existing data source, its own element is removed from the parent choices so
    // it cannot be picked as its own parent; a new one is not yet in the list.
    DbUIUtil.configureDataSourceComboBox(
      myParentField.getComboBox(),
      onCreate ? parentVariants : ArrayUtil.remove(parentVariants, ContainerUtil.find(parentVariants, new Condition<DbDataSourceElement>() {
        public boolean value(DbDataSourceElement element) {
          return element.getDelegate() == dataSource;
        }
      })),
      true
    );
    DataSourceInfo parentDataSource = dataSource.getParentDataSource();
    // Preselects the current parent by its unique id, or leaves the combo box empty when there is
    // none.
    myParentField.getComboBox().setSelectedItem(parentDataSource == null ? null : dbPsiFacade.findDataSource(parentDataSource.getUniqueId()));
    myParentField.createComponent();
    // Not editable, so the parent can only be one of the listed data sources.
    myParentField.getComboBox().setEditable(false);
    myParentField.getComboBox().addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        // Only SELECTED events re-run the check, so the DESELECTED event for the old item causes
        // no extra pass.
        if (e.getStateChange() == ItemEvent.SELECTED) updateButtons();
      }
    });

    final DefaultListModel listModel = new DefaultListModel();
    // Keeps the stored order, which the move up and move down actions can change.
    for (String url : dataSource.getUrls()) {
      listModel.addElement(url);
    }
    myDdlList = new JBList(listModel);
    myDdlListPanel.add(ScrollPaneFactory.createScrollPane(myDdlList), BorderLayout.CENTER);
    myDdlList.setCellRenderer(new ColoredListCellRenderer() {
      protected void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus) {
        String url = (String)value;
        // URLs that resolve show their path with a folder or file icon; unresolved ones show the
        // converted path in error style with no icon.
        VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
        if (file != null) {
          append(file.getPath(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
          setIcon(file.isDirectory() ? PlatformIcons.FOLDER_ICON : VirtualFilePresentation.getIcon(file));
        }
        else {
          append(VfsUtil.urlToPath(url), SimpleTextAttributes.ERROR_ATTRIBUTES);
          setIcon(null);
        }
      }
    });

    DefaultActionGroup actions = new DefaultActionGroup();
    final ReorderableListController<String> listController = ReorderableListController.create(myDdlList, actions);
    // The false argument makes the toolbar vertical, placed east of the list.
    ActionToolbar actionToolbar = ActionManager.getInstance().createActionToolbar("unknown", actions, false);
    myDdlListPanel.add(actionToolbar.getComponent(), BorderLayout.EAST);

    listController.addAddMultipleAction(SqlMessages.message("action.title.add.ddl.file"), new Factory<Collection<String>>() {
      public Collection<String> create() {
        // Picked files become URL strings, which the controller adds to the list model.
        return doChooseFiles();
      }
    }, true);
    listController.addRemoveAction(SqlMessages.message("action.title.remove.ddl.file"));
    listController.addMoveUpAction();
    listController.addMoveDownAction();

    setTitle(SqlMessages.message("dialog.title.data.source.properties"));

    // init builds the dialog from createCenterPanel and createActions; updateButtons then sets the
    // first OK state, so an empty name starts with OK disabled.
    init();
    updateButtons();
  }

  protected String getDimensionServiceKey() {
    // Key under which the dialog's size and location are remembered.
    return "sql.DataSourcePropertiesDialog";
  }

  private void updateButtons() {
    // With an empty name OK is disabled but no error text is shown.
    boolean nameSet = StringUtil.isNotEmpty(myNameField.getText());
    if (nameSet) {
      DbPsiFacade dbPsiFacade = DbPsiFacade.getInstance(myProject);
      DbDataSourceElement parent = (DbDataSourceElement)myParentField.getComboBox().getSelectedItem();
      // Walks up the parent chain while parents are SqlDataSource instances. Example: editing A
      // and choosing B whose parent is A, the first pass checks B, moves to A, and the second pass
      // finds A equal to the edited source and reports a cycle.
      while (parent != null && parent.getDelegate() instanceof SqlDataSource) {
        if (parent.getDelegate() == myDataSource) {
          setErrorText(SqlMessages.message("error.text.data.source.cyclic.dependency.found"));
          getOKAction().setEnabled(false);
          return;
        }
        parent = dbPsiFacade.findDataSource(((SqlDataSource)parent.getDelegate()).getParentID());
      }
      // Clears any earlier cycle message once the chain ends without reaching the edited source.
      setErrorText(null);
      getOKAction().setEnabled(true);
    }
    else {
      getOKAction().setEnabled(false);
    }
  }

  private void setChangeListener(AbstractFieldPanel field) {
    // Each field takes a single listener; a second call on the same field fails the assertion when
    // assertions are enabled.
    assert field.getChangeListener() == null;
    field.setChangeListener(new Runnable() {
      public void run() {
        updateButtons();
      }
    });
  }

  private Collection<String> doChooseFiles() {
    // Allows selecting several files but not folders.
    FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, false, false, false, true) {
      public boolean isFileVisible(VirtualFile file, boolean showHiddenFiles) {
        // Folders are shown only if the default visibility check also passes; files of the SQL
        // file type are shown regardless of it.
        return super.isFileVisible(file, showHiddenFiles) && file.isDirectory() ||
               file.getFileType() == SqlFileType.INSTANCE;
      }
    };
    // Browsing is limited to the project's content roots.
    descriptor.setRoots(ProjectRootManager.getInstance(myProject).getContentRoots());
    descriptor.setTitle(SqlMessages.message("dialog.title.choose.ddl.files"));

    VirtualFile[] files = FileChooser.chooseFiles(myDdlList, descriptor);
    // Cancelling the chooser gives an empty list, so nothing is added.
    if (files.length == 0) return Collections.emptyList();
    return ContainerUtil.map2List(files, new Function<VirtualFile, String>() {
      public String fun(VirtualFile virtualFile) {
        return virtualFile.getUrl();
      }
    });
  }

  protected JComponent createCenterPanel() {
    return myRootPanel;
  }

  protected void doOKAction() {
    ListModel model = myDdlList.getModel();
    // Copies the list in its displayed order, which is the order saved to the data source.
    final String[] urls = new String[model.getSize()];
    for (int i = 0; i < urls.length; i++) {
      urls[i] = (String)model.getElementAt(i);
    }

    // A false result would keep the dialog open and the data source untouched.
    if (!checkGenericDialectUsage(myProject, Arrays.asList(urls))) return;

    // The dialog is closed first, then name, parent and URLs are written to the data source.
    super.doOKAction();
    myDataSource.setName(myNameField.getText());
    myDataSource.setParent((DataSourceInfo)myParentField.getComboBox().getSelectedItem());
    myDataSource.setUrls(urls);
  }

  protected Action[] createActions() {
    return new Action[]{getOKAction(), getCancelAction(), getHelpAction()};
  }

  protected void doHelpAction() {
    // Opens the help topic for this dialog.
    HelpManager.getInstance().invokeHelp("reference.tools.datasource.sql.properties");
  }

  /**
   * Resolves each URL, skipping those with no file, and collects the resolved files. If any of
   * them is mapped to GenericSQL, a dialect editor is scheduled with the first such file selected.
   * The result is true on every path, so the caller proceeds at once.
   */
  public static boolean checkGenericDialectUsage(final Project project, Collection<String> urls) {
    VirtualFileManager fileManager = VirtualFileManager.getInstance();

    final SqlDialectMappings mappings = SqlDialectMappings.getInstance(project);

    // A Ref, because the anonymous Runnable below can only read final variables.
    final Ref<VirtualFile> selectFile = Ref.create(null);
    final ArrayList<VirtualFile> files = new ArrayList<VirtualFile>(urls.size());

    for (String url : urls) {
      VirtualFile file = fileManager.findFileByUrl(url);
      if (file != null) {
        files.add(file);
        // Only the first GenericSQL file is recorded; later ones are still validated in the editor
        // through the files list.
        if (selectFile.isNull() && mappings.getMapping(file).getID().equals("GenericSQL")) {
          selectFile.set(file);
        }
      }
    }

    if (!selectFile.isNull()) {
      // Runs later on the UI thread with non-modal state, so the editor opens after the current
      // dialog has closed; the project's disposed condition cancels it if the project closes
      // first.
      ApplicationManager.getApplication().invokeLater(new Runnable() {
        public void run() {
          final SqlDialectsConfigurable configurable = new SqlDialectsConfigurable(project);
          SingleConfigurableEditor editor = new SingleConfigurableEditor(project, configurable) {
            protected ValidationInfo doValidate() {
              for (VirtualFile file : files) {
                // Checks the mapping as currently edited, not the saved one, so the user must move
                // every listed file off GenericSQL before the editor accepts.
                SqlLanguageDialect dialect = configurable.getNewMapping(file);

                if (dialect != null && dialect.getID().equals("GenericSQL")) {
                  return new ValidationInfo(SqlMessages.message("generic.sql.dialect.usage.error.message", VfsUtil.urlToPath(file.getPresentableUrl())));
                }
              }
              return super.doValidate();
            }

            protected boolean postponeValidation() {
              // Validation runs immediately rather than being delayed.
              return false;
            }
          };
          // Preselects the first GenericSQL file so the user sees it at once.
          configurable.selectFile(selectFile.get());
          editor.show();
        }
      }, ModalityState.NON_MODAL, project.getDisposed());
    }

    return true;
  }

  /**
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    // Layout: name field at the top, DDL list with its toolbar in the center, and the parent combo
    // box in a bottom panel.
    myRootPanel = new JPanel();
    myRootPanel.setLayout(new BorderLayout(0, 0));
    myDdlListPanel = new JPanel();
    myDdlListPanel.setLayout(new BorderLayout(0, 0));
    myDdlListPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    myRootPanel.add(myDdlListPanel, BorderLayout.CENTER);
    myDdlListPanel
      .setBorder(IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle.getBundle(
        "messages/SqlBundle").getString("title.border.ddl.files"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                                                                             null, null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new BorderLayout(0, 0));
    myRootPanel.add(panel1, BorderLayout.SOUTH);
    myParentField = new ComboBoxFieldPanel();
    panel1.add(myParentField, BorderLayout.SOUTH);
    myNameField = new FieldPanel();
    myRootPanel.add(myNameField, BorderLayout.NORTH);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {return myRootPanel;}
}
