/*
 * Builds and drives a Swing form for generating JSF pages, managed beans and converters from the
 * persistent entities of one persistence unit, with a live preview of the generated text. The
 * constructor lays out the form, builds one EntityGenerateInfo per entity for the table, and
 * creates a GenerateSettings object. It then wires the listeners and refreshes the preview and
 * path fields. Table selection, table edits, tab switches and suffix edits all lead to
 * updatePreview, which fills only the editor on the visible tab, using the template named for the
 * selected entity. Package, pages folder and faces config choices go into GenerateSettings as soon
 * as they are made. The suffix and checkbox values are copied in whenever getGenerateSettings is
 * called, and isOKActionEnabled reads readiness from those settings.
 */
package com.intellij.jsf.generation.ui;

import com.intellij.ide.ui.ListCellRendererWrapper;
import com.intellij.javaee.web.WebRoot;
import com.intellij.javaee.web.facet.WebFacet;
import com.intellij.javaee.web.ui.WebPathChooserDescriptor;
import com.intellij.jsf.generation.EntityGenerateInfo;
import com.intellij.jsf.generation.FacesGenerationTemplateUtil;
import com.intellij.jsf.generation.FacesGenerationTemplatesFactory;
import com.intellij.jsf.generation.GenerateSettings;
import com.intellij.jsf.resources.FacesBundle;
import com.intellij.jsf.ui.FacesIcons;
import com.intellij.jsf.utils.FacesConfigUtils;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.EditorFactory;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.fileChooser.FileChooserDialog;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileTypes.LanguageFileType;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.ui.PackageChooser;
import com.intellij.openapi.ui.TextFieldWithBrowseButton;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.peer.PeerFactory;
import com.intellij.persistence.facet.PersistenceFacet;
import com.intellij.persistence.model.PersistencePackage;
import com.intellij.persistence.model.PersistentEntity;
import com.intellij.persistence.util.PersistenceCommonUtil;
import com.intellij.persistence.util.PersistenceModelBrowser;
import com.intellij.psi.PsiPackage;
import com.intellij.psi.xml.XmlFile;
import com.intellij.ui.DocumentAdapter;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.components.JBTabbedPane;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.ConstantFunction;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.xml.ui.BaseControl;
import com.intellij.util.xml.ui.CaptionComponent;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Holds the form fields bound by $$$setupUI$$$, along with the settings and entity list that last
 * across user actions; every preview and path update works on these shared fields.
 */
public class FacesGenerationPanel implements Disposable {
  private CaptionComponent myCaption;
  private JPanel myRootPane;
  private JPanel myTablePanel;
  private JPanel mySettingPanel;
  private JTabbedPane myTabbedPane;
  private JPanel myEditTab;
  private JTextField myManagedBeanClassName;
  private TextFieldWithBrowseButton myManagedBeanDirectory;
  private TextFieldWithBrowseButton myPagesGenerationPath;
  /**
   * Gathers the user's choices for generation: the package, pages folder and faces config are set
   * by listeners when chosen, and the remaining values are set in updateSettings.
   */
  private final GenerateSettings myGenerateSettings;

  private JCheckBox myCreateSubdirectoriesCheckBox;
  private JCheckBox myAutoGenerateNamesCheckBox;
  private JPanel myManagedBeanTab;
  private JPanel myViewTab;
  private JPanel myCreateTab;
  private JPanel myListTab;
  private JPanel myConverterTab;
  private JComboBox myFacesConfigComboBox;
  private JTextField myManagedBeanTextField;
  private JCheckBox myGenerateIndexPageCheckBox;
  private JTextField myEditActionTextField;
  private JTextField myViewActionTextField;
  private JTextField myCreateActionTextField;
  private JTextField myShowListActionTextField;

  /**
   * One entry per persistent entity of the unit, built once in the constructor and handed to the
   * table view that shows and edits them.
   */
  private final List<EntityGenerateInfo> myEntityInfos;
  private EditorTextField myManagedBeanEditorText;
  private EditorTextField myConverterEditorText;
  private EditorTextField myEditEditorText;
  private EditorTextField myViewEditorText;
  private EditorTextField myListEditorText;
  private EditorTextField myCreateEditorText;

  private FacesGenerationTableView myTableView;
  private final Module myModule;
  private final PersistencePackage myPersistenceUnit;
  /**
   * Placeholder written into the read-only path field when nothing is chosen; updatePathControls
   * treats it the same as blank text, so it stays in the error colour until a real choice replaces
   * it.
   */
  private static final String EMPTY_PATH = "<empty path>";
  private static final String EMPTY_PACKAGE = "<empty package>";
  /**
   * Shown instead of a blank qualified name when the chosen package is the default package; unlike
   * EMPTY_PACKAGE, it counts as a real choice.
   */
  private static final String DEFAULT_PACKAGE = "<default>";

  private final WebFacet myWebFacet;
  private final PersistenceFacet myFacet;
  private final PersistenceModelBrowser myBrowser;

  public FacesGenerationPanel(final WebFacet webFacet, final PersistenceFacet facet, final PersistencePackage persistenceUnit) {
    myWebFacet = webFacet;
    myFacet = facet;
    // Must run before init, which adds the table and editors to the panels created here and reads
    // the fields bound here.
    $$$setupUI$$$();
    myModule = webFacet.getModule();
    myPersistenceUnit = persistenceUnit;
    myBrowser = PersistenceCommonUtil.createFacetAndUnitModelBrowser(facet, persistenceUnit, null);

    // Built before init, because the table view is constructed from this list.
    myEntityInfos = getDefaultEntityInfos ();
    // Created before init, which stores the initially selected faces config into it.
    myGenerateSettings = new GenerateSettings(myModule, myPersistenceUnit, myBrowser);
    init();
    // Only the editor on the selected tab is filled here; View is the first tab added, so it is
    // the one selected. The other tabs are filled when they are shown.
    updatePreview();
    updateOKAction();
    // Both path fields start empty, so this puts both placeholders in the error colour, each with
    // its hint tooltip.
    updatePathControls();
    // Create subfolders starts unchecked, so this locks Automatically generate names to checked.
    updateCheckboxes();
    myCaption.setIcon(FacesIcons.COMPONENT_BIG_ICON);
  }

  private void init () {
    myTableView = new FacesGenerationTableView(myEntityInfos, myModule, myPersistenceUnit, myBrowser);
    // The first row is selected (row 1 was past the end with a single entity). On an empty table
    // nothing real is selected, and getSelectedEntity then returns null.
    final int selectedRow = 0;
    myTableView.getSelectionModel().setSelectionInterval(selectedRow, selectedRow);

    myTablePanel.setLayout(new BorderLayout());
    myTablePanel.add(ScrollPaneFactory.createScrollPane(myTableView), BorderLayout.CENTER);

    // The package can be set only through the chooser, so typing into the field is blocked.
    myManagedBeanDirectory.getTextField().setEditable(false);
    // The bean and converter previews get Java highlighting, and the four page previews get JSP
    // highlighting.
    myManagedBeanEditorText = createEditorTextField(StdFileTypes.JAVA);
    myConverterEditorText = createEditorTextField(StdFileTypes.JAVA);
    myEditEditorText = createEditorTextField(StdFileTypes.JSP);
    myViewEditorText = createEditorTextField(StdFileTypes.JSP);
    myListEditorText = createEditorTextField(StdFileTypes.JSP);
    myCreateEditorText = createEditorTextField(StdFileTypes.JSP);

    myViewTab.add(myViewEditorText, BorderLayout.CENTER);
    myEditTab.add(myEditEditorText, BorderLayout.CENTER);
    myListTab.add(myListEditorText, BorderLayout.CENTER);
    myCreateTab.add(myCreateEditorText, BorderLayout.CENTER);
    myManagedBeanTab.add(myManagedBeanEditorText, BorderLayout.CENTER);
    myConverterTab.add(myConverterEditorText, BorderLayout.CENTER);

    // DefaultComboBoxModel selects the first element when the array is non-empty, and the check
    // below stores that element into the settings; with no configs nothing is selected and
    // setFacesConfig is not called.
    myFacesConfigComboBox.setModel(new DefaultComboBoxModel(getFacesConfigs()));
    // Renders each config by file name and icon; for a null value the text and icon set by the
    // wrapped renderer are left as they are.
    myFacesConfigComboBox.setRenderer(new ListCellRendererWrapper<XmlFile>(myFacesConfigComboBox.getRenderer()) {
      public void customize(final JList list, final XmlFile value, final int index, final boolean selected, final boolean hasFocus) {
        if (value != null) {
          setText(value.getName());
          setIcon(value.getIcon(0));
        }
      }
    });
    if (myFacesConfigComboBox.getSelectedItem() != null) myGenerateSettings.setFacesConfig ((XmlFile)myFacesConfigComboBox.getSelectedItem());
    addListeners();
    updatePreview();
  }

  /**
   * Returns the web facet's faces config files, minus those FacesConfigUtils reports as resources,
   * in the iteration order of the returned set; the array may be empty.
   */
  private XmlFile[] getFacesConfigs() {
    final Set<XmlFile> xmls = FacesConfigUtils.getConfigurationFiles(myWebFacet);

    final List<XmlFile> nonResourceFacesConfigs = new ArrayList<XmlFile>();
    for (XmlFile xml : xmls) {
      if (!FacesConfigUtils.isFacesConfigResource(xml)) {
        nonResourceFacesConfigs.add(xml);
      }
    }

    return nonResourceFacesConfigs.toArray(new XmlFile[nonResourceFacesConfigs.size()]);
  }

  /**
   * Builds an empty multi-line editor for the given file type, with both scrollbars shown;
   * updatePreview later swaps in a new document holding the template text.
   */
  private EditorTextField createEditorTextField(LanguageFileType fileType) {
    final EditorTextField textField = new EditorTextField("", myModule.getProject(), fileType) {
      @Override
      protected EditorEx createEditor() {
        EditorEx editor = super.createEditor();
        editor.setVerticalScrollbarVisible(true);
        editor.setHorizontalScrollbarVisible(true);
        return editor;
      }

      // Returning false lets the field hold a whole template across many lines rather than a
      // single line.
      protected boolean isOneLineMode() {
        return false;
      }

    };
    return textField;
  }

  /**
   * Falls back to the first row when nothing is selected, so a preview can always be built. When
   * the table holds no items, null is returned.
   */
  private EntityGenerateInfo getSelectedEntity() {
    if (myTableView.getItems().isEmpty()) return null;
    int selectedRow = myTableView.getSelectedRow();
    // getSelectedRow gives -1 when nothing is selected; for example, after the selection of a
    // three-row table is cleared, row 0 is previewed.
    if (selectedRow < 0) {
      selectedRow = 0;
    }
    return myTableView.getItems().get(selectedRow);
  }

  private void addListeners() {
    // Every listener that refreshes the preview calls updatePreview, which rebuilds only the
    // visible tab's editor.
    myTableView.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        updatePreview();
      }
    });

    // A managed bean name typed in the table is previewed at once.
    myTableView.getModel().addTableModelListener(new TableModelListener() {
      public void tableChanged(TableModelEvent e) {
        updatePreview();
      }
    });

    // Switching tabs is what fills a tab that was skipped while it was hidden.
    myTabbedPane.addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        updatePreview();
      }
    });

    myManagedBeanDirectory.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        // getSelectedPackage is null when nothing was picked, and then the settings and the field
        // stay as they were.
        final PackageChooser chooser = PeerFactory.getInstance().getUIHelper().createPackageChooser(FacesBundle.message("faces.generation.dialog.choose.package.title"), myModule.getProject());
        chooser.show();
        final PsiPackage selectedPackage = chooser.getSelectedPackage();
        if (selectedPackage != null) {
          myGenerateSettings.setManagedBeanPackage(selectedPackage);
          final String qualifiedName = selectedPackage.getQualifiedName();
          // For example, a package "model.beans" is shown as it is, while the default package,
          // whose name is blank after trimming, is shown as <default>.
          myManagedBeanDirectory.setText((qualifiedName.trim().length() == 0) ? DEFAULT_PACKAGE : qualifiedName);
          // The preview is refreshed because rendered templates read the settings just changed;
          // updatePathControls then restores the normal colour and drops the hint tooltip.
          updatePreview();
          updateOKAction();
          updatePathControls();
        }
      }
    });

    myPagesGenerationPath.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        List<WebRoot> webRoots = findWebRoots();
        FileChooserDescriptor descriptor = new WebPathChooserDescriptor(false, true, false, false, false, false, webRoots);
        // The chooser's roots are the directories of the web facet's web roots, and file system
        // roots are hidden, so browsing starts from those directories.
        descriptor.setRoots(ContainerUtil.map(webRoots, new NullableFunction<WebRoot, VirtualFile>() {
          public VirtualFile fun(final WebRoot root) {
            return root.getFile();
          }
        }));
        descriptor.setShowFileSystemRoots(false);
        // The root node of the tree is made visible only when there is exactly one web root.
        descriptor.setIsTreeRootVisible(descriptor.getRoots().size() == 1);
        final FileChooserDialog chooser = FileChooserFactory.getInstance().createFileChooser(descriptor, myModule.getProject());

        // Only the first chosen file is used; an empty array, as from a cancelled dialog, leaves
        // both the setting and the field unchanged.
        final VirtualFile[] files = chooser.choose(null, myModule.getProject());
        if (files.length > 0) {
          myGenerateSettings.setPagesGenerateDirectory(files[0]);
          myPagesGenerationPath.setText(files[0].getPath());
          updateOKAction();
          updatePathControls();
        }
      }

      // Returns an empty list when there is no web facet, which leaves the chooser with no roots.
      private List<WebRoot> findWebRoots() {
        if (myWebFacet == null) {
          return Collections.emptyList();
        }
        return myWebFacet.getWebRoots();
      }

    });

    // Stores the current selection, which can be null, each time the combo fires an action.
    myFacesConfigComboBox.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        myGenerateSettings.setFacesConfig((XmlFile)myFacesConfigComboBox.getSelectedItem());
        updateOKAction();
      }
    });

    // Only the suffix field gets a text listener, so editing it re-renders the preview; its value
    // reaches the settings through updateSettings.
    addTextFieldListener(myManagedBeanTextField);
    myCreateSubdirectoriesCheckBox.addActionListener(new ActionListener(){
      public void actionPerformed(final ActionEvent e) {
        updateCheckboxes();
      }
    });
  }

  /**
   * Keeps automatic naming on whenever subfolders are off. Unchecking Create subfolders forces
   * Automatically generate names to checked and disables it; checking Create subfolders again only
   * re-enables the box and keeps its current state.
   */
  private void updateCheckboxes() {
    if (!myCreateSubdirectoriesCheckBox.isSelected()){
      myAutoGenerateNamesCheckBox.setSelected(true);
      myAutoGenerateNamesCheckBox.setEnabled(false);
    } else {
      myAutoGenerateNamesCheckBox.setEnabled(true);
    }
  }

  /**
   * Marks each read-only path field that has no real choice: such a field gets the error
   * foreground, its placeholder text and a hint tooltip. A field that has a real choice gets black
   * text and no tooltip.
   */
  private void updatePathControls() {
    // A field counts as empty when it is blank after trimming or already holds its placeholder;
    // for example, "" and "<empty path>" are both empty, while "/web/pages" is not.
    boolean isPagesPathEmpty = myPagesGenerationPath.getText().trim().length() == 0  ||
        myPagesGenerationPath.getText().trim().equals(EMPTY_PATH);

    boolean isMBPackgeEmpty = myManagedBeanDirectory.getText().trim().length() == 0 ||
        myManagedBeanDirectory.getText().trim().equals(EMPTY_PACKAGE);

    myPagesGenerationPath.getTextField().setForeground(isPagesPathEmpty ? BaseControl.ERROR_FOREGROUND : Color.BLACK);
    // Writing the placeholder stops the field from looking blank; the next call still sees it as
    // empty through the equals check above.
    if (isPagesPathEmpty) {
      myPagesGenerationPath.setText(EMPTY_PATH);
    }
    myPagesGenerationPath.getTextField().setToolTipText(isPagesPathEmpty ? FacesBundle.message("faces.generation.dialog.choose.folder.tooltip") : null);

    myManagedBeanDirectory.getTextField().setForeground(isMBPackgeEmpty ? BaseControl.ERROR_FOREGROUND : Color.BLACK);
    if (isMBPackgeEmpty) {
      myManagedBeanDirectory.setText(EMPTY_PACKAGE);
    }
    myManagedBeanDirectory.getTextField().setToolTipText(isMBPackgeEmpty ? FacesBundle.message("faces.generation.dialog.choose.package.tooltip") : null);
  }

  /**
   * Re-renders the preview on every insert, remove or change in the field's document.
   */
  private void addTextFieldListener(final JTextField textField) {
    textField.getDocument().addDocumentListener(new DocumentAdapter() {
      protected void textChanged(final DocumentEvent e) {
        updatePreview();
      }
    });
  }

  /**
   * Offers all six tabs to the helper; only the one whose panel is the selected tab component is
   * rebuilt, so at most one template is rendered per call.
   */
  private void updatePreview() {
    updatePreview(myViewTab, myViewEditorText, new Function<EntityGenerateInfo, String>() {
      public String fun(final EntityGenerateInfo s) {
        return s.getViewTemplate();
      }
    });
    updatePreview(myEditTab, myEditEditorText, new Function<EntityGenerateInfo, String>() {
      public String fun(final EntityGenerateInfo s) {
        return s.getEditTemplate();
      }
    });
    updatePreview(myCreateTab, myCreateEditorText, new Function<EntityGenerateInfo, String>() {
      public String fun(final EntityGenerateInfo s) {
        return s.getCreateTemplate();
      }
    });
    updatePreview(myListTab, myListEditorText, new Function<EntityGenerateInfo, String>() {
      public String fun(final EntityGenerateInfo s) {
        return s.getListTemplate();
      }
    });
    updatePreview(myManagedBeanTab, myManagedBeanEditorText, new Function<EntityGenerateInfo, String>() {
      public String fun(final EntityGenerateInfo s) {
        return s.getManagedBeanTemplate();
      }
    });
    // The converter template name does not depend on the entity, while the other five tabs ask the
    // entity info for their template names.
    updatePreview(myConverterTab, myConverterEditorText, new ConstantFunction<EntityGenerateInfo, String>("converter_template.java"));
  }

  /**
   * Returns false when the tab is not the one shown. Otherwise it returns true, after replacing
   * the editor's document with freshly rendered text when there is an entity. With an empty table,
   * the editor keeps its previous text.
   */
  private boolean updatePreview(final JPanel tab,
                                final EditorTextField field,
                                final Function<EntityGenerateInfo, String> templateNameFunction) {
    if (!myTabbedPane.getSelectedComponent().equals(tab)) return false;

    final EntityGenerateInfo generateInfo = getSelectedEntity();
    if (generateInfo == null) return true;
    // A new document is created on each refresh, so any typing in the preview editor is discarded
    // by the next refresh.
    field.setDocument(EditorFactory.getInstance().createDocument(getTemplateText(generateInfo, templateNameFunction.fun(generateInfo))));
    return true;
  }

  /**
   * Entities left at default settings show the raw template text, looked up by name; otherwise the
   * template is rendered for that entity with the current settings. getGenerateSettings is used
   * rather than the field, so the suffix and checkbox values are copied in first. A null result
   * from either path becomes an empty string, so the editor document always gets text.
   */
  private String getTemplateText(final EntityGenerateInfo generateInfo, final String templateName) {
    String text;
    if (generateInfo.isDefaultSettings()) {
      text = FacesGenerationTemplatesFactory.getTemplate(templateName).getText();
    } else {
      text = FacesGenerationTemplateUtil.createTemplateText(generateInfo,
                                                            getGenerateSettings(),
                                                            templateName);
    }
    if (text == null) {
      text = "";
    }
    return text;
  }

  public PersistencePackage getPersistenceUnit () {
    return myPersistenceUnit;
  }

  /**
   * Returns the same root panel as $$$getRootComponent$$$.
   */
  public JComponent getComponent() {
    return myRootPane;
  }

  public void dispose() {
  }

  /**
   * Returns the same list instance that the table view was built from, not a copy.
   */
  public List<EntityGenerateInfo> getEntityInfos() {
    return myEntityInfos;
  }

  /**
   * Builds one EntityGenerateInfo per entity, in the order the model helper lists the entities; a
   * unit with no entities yields an empty list and so an empty table.
   */
  private List<EntityGenerateInfo> getDefaultEntityInfos() {
    final List<EntityGenerateInfo> infos = new ArrayList<EntityGenerateInfo>();
    for (PersistentEntity entity: getEntities()) {
      infos.add(new EntityGenerateInfo(entity, myModule, myBrowser));
    }
    return infos;
  }

  /**
   * Reads the entities of this persistence unit from the persistence facet's entity mappings.
   */
  private List<? extends PersistentEntity> getEntities() {
    return myFacet.getEntityMappings(myPersistenceUnit).getModelHelper().getPersistentEntities();
  }

  private void createUIComponents() {
  }

  /**
   * Called after each change to the package, pages folder or faces config; because it is
   * protected, a subclass can override it to react to those changes.
   */
  protected void updateOKAction () {
  }

  /**
   * Delegates to the settings; the suffix and checkbox values are not synced here, only in
   * getGenerateSettings.
   */
  public boolean isOKActionEnabled() {
    return myGenerateSettings.isReadyToGenerate();
  }

  /**
   * Copies the current suffix and checkbox states into the settings before returning them, so
   * callers see the form's latest values; the package, pages folder and faces config were already
   * set by their listeners.
   */
  public GenerateSettings getGenerateSettings() {
    updateSettings();
    return myGenerateSettings;
  }

  /**
   * Pulls in only the values that have no setter call in a listener: the suffix text and the three
   * checkbox states.
   */
  private void updateSettings() {
    myGenerateSettings.setManagedBeanSuffix(myManagedBeanTextField.getText());
    myGenerateSettings.setAutoCreateNames(myAutoGenerateNamesCheckBox.isSelected());
    myGenerateSettings.setCreateSubdirectories(myCreateSubdirectoriesCheckBox.isSelected());

    myGenerateSettings.setGenerateIndexPage(myGenerateIndexPageCheckBox.isSelected());
  }


  // Builds the component tree of the form and binds the fields.
  private void $$$setupUI$$$() {
    final JPanel rootPanel;
    rootPanel = new JPanel();
    myRootPane = rootPanel;
    // The root grid has four rows: the caption, the general settings, the entities, and a spacer
    // in row 3 that takes up any extra height.
    rootPanel.setLayout(new GridLayoutManager(4, 1, new Insets(0, 5, 0, 5), -1, -1, false, false));
    final CaptionComponent caption;
    caption = new CaptionComponent();
    myCaption = caption;
    caption.setText("Generate Java Server Faces");
    caption.setDescriptionText("Automatically create the JSF application that can be used to view and modify data through the Web interface. ");
    rootPanel.add(caption, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JPanel entitiesPanel;
    entitiesPanel = new JPanel();
    // The entities panel holds an empty top panel in row 0 and the split pane in row 1.
    entitiesPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 5, 5, 5), -1, -1, false, false));
    entitiesPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$BoldSmallWithIndent");
    rootPanel.add(entitiesPanel, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    entitiesPanel.setBorder(IdeBorderFactory.BoldSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), "Entities", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final JSplitPane splitPane;
    splitPane = new JSplitPane();
    // The divider starts 150 pixels down, which gives the table that much height above the tabs.
    splitPane.setDividerLocation(150);
    // VERTICAL_SPLIT stacks the left component over the right.
    splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
    splitPane.setDividerSize(4);
    splitPane.setContinuousLayout(false);
    entitiesPanel.add(splitPane, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JPanel tablePanel;
    tablePanel = new JPanel();
    myTablePanel = tablePanel;
    tablePanel.setLayout(new GridLayoutManager(1, 1, new Insets(5, 5, 5, 5), -1, -1, false, false));
    // In a vertical split the left component is the upper pane, so the table sits on top and the
    // preview tabs sit below it.
    splitPane.setLeftComponent(tablePanel);
    final JPanel settingPanel;
    settingPanel = new JPanel();
    mySettingPanel = settingPanel;
    settingPanel.setLayout(new GridLayoutManager(1, 2, new Insets(0, 5, 0, 5), -1, -1, false, false));
    splitPane.setRightComponent(settingPanel);
    final JTabbedPane tabbedPane;
    tabbedPane = new JBTabbedPane();
    myTabbedPane = tabbedPane;
    // Tab placement 1 is SwingConstants.TOP.
    tabbedPane.setTabPlacement(1);
    // The tabbed pane spans both columns of the settings panel and asks for a preferred height of
    // 200 pixels.
    settingPanel.add(tabbedPane, new GridConstraints(0, 0, 1, 2, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, new Dimension(-1, 200), null));
    final JPanel viewTab;
    viewTab = new JPanel();
    myViewTab = viewTab;
    viewTab.setLayout(new BorderLayout(0, 0));
    // Tabs are added in this order, so View, at index 0, is the tab selected when the panel first
    // appears.
    tabbedPane.addTab("View", null, viewTab, null);
    final JPanel editTab;
    editTab = new JPanel();
    myEditTab = editTab;
    editTab.setLayout(new BorderLayout(0, 0));
    tabbedPane.addTab("Edit", null, editTab, null);
    final JPanel createTab;
    createTab = new JPanel();
    myCreateTab = createTab;
    createTab.setLayout(new BorderLayout(0, 0));
    tabbedPane.addTab("Create", null, createTab, null);
    final JPanel listTab;
    listTab = new JPanel();
    myListTab = listTab;
    listTab.setLayout(new BorderLayout(0, 0));
    tabbedPane.addTab("List", null, listTab, null);
    final JPanel managedBeanTab;
    managedBeanTab = new JPanel();
    myManagedBeanTab = managedBeanTab;
    managedBeanTab.setLayout(new BorderLayout(0, 0));
    tabbedPane.addTab("Managed Bean", null, managedBeanTab, null);
    final JPanel converterTab;
    converterTab = new JPanel();
    myConverterTab = converterTab;
    converterTab.setLayout(new BorderLayout(0, 0));
    tabbedPane.addTab("Converter", null, converterTab, null);
    final JPanel entitiesTopPanel;
    entitiesTopPanel = new JPanel();
    entitiesTopPanel.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    entitiesPanel.add(entitiesTopPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final Spacer bottomSpacer;
    bottomSpacer = new Spacer();
    rootPanel.add(bottomSpacer, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, 1, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final JPanel generalSettingsPanel;
    generalSettingsPanel = new JPanel();
    generalSettingsPanel.setLayout(new GridLayoutManager(2, 1, new Insets(0, 5, 0, 5), -1, -1, false, false));
    generalSettingsPanel.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$BoldSmallWithIndent");
    rootPanel.add(generalSettingsPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    generalSettingsPanel.setBorder(IdeBorderFactory.BoldSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), "General Settings", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    final JPanel checkBoxesPanel;
    checkBoxesPanel = new JPanel();
    checkBoxesPanel.setLayout(new GridLayoutManager(1, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    generalSettingsPanel.add(checkBoxesPanel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JCheckBox createSubdirectoriesCheckBox;
    createSubdirectoriesCheckBox = new JCheckBox();
    myCreateSubdirectoriesCheckBox = createSubdirectoriesCheckBox;
    createSubdirectoriesCheckBox.setText("Create subfolders");
    // Create subfolders starts off and Automatically generate names starts on, which matches the
    // state updateCheckboxes enforces in the constructor.
    createSubdirectoriesCheckBox.setSelected(false);
    checkBoxesPanel.add(createSubdirectoriesCheckBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JCheckBox autoGenerateNamesCheckBox;
    autoGenerateNamesCheckBox = new JCheckBox();
    myAutoGenerateNamesCheckBox = autoGenerateNamesCheckBox;
    autoGenerateNamesCheckBox.setText("Automatically generate names");
    autoGenerateNamesCheckBox.setSelected(true);
    checkBoxesPanel.add(autoGenerateNamesCheckBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JCheckBox generateIndexPageCheckBox;
    generateIndexPageCheckBox = new JCheckBox();
    myGenerateIndexPageCheckBox = generateIndexPageCheckBox;
    generateIndexPageCheckBox.setText("Generate index page");
    checkBoxesPanel.add(generateIndexPageCheckBox, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer checkBoxesSpacer;
    checkBoxesSpacer = new Spacer();
    // The spacer in the last column takes up the spare width, which keeps the three checkboxes
    // packed to the left.
    checkBoxesPanel.add(checkBoxesSpacer, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, 1, null, null, null));
    final JPanel pathsPanel;
    pathsPanel = new JPanel();
    // The paths grid has two rows and four columns: the pages folder and package in row 0, and the
    // faces config and bean suffix in row 1, each as a label followed by its control.
    pathsPanel.setLayout(new GridLayoutManager(2, 4, new Insets(0, 0, 0, 0), -1, -1, false, false));
    generalSettingsPanel.add(pathsPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    final JLabel pagesFolderLabel;
    pagesFolderLabel = new JLabel();
    pagesFolderLabel.setText("Create JSF pages in folder:");
    pathsPanel.add(pagesFolderLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel facesConfigLabel;
    facesConfigLabel = new JLabel();
    facesConfigLabel.setText("Faces Config:");
    pathsPanel.add(facesConfigLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JComboBox facesConfigComboBox;
    facesConfigComboBox = new JComboBox();
    myFacesConfigComboBox = facesConfigComboBox;
    pathsPanel.add(facesConfigComboBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final TextFieldWithBrowseButton pagesGenerationPath;
    pagesGenerationPath = new TextFieldWithBrowseButton();
    myPagesGenerationPath = pagesGenerationPath;
    pagesGenerationPath.setEnabled(true);
    // Read-only like the package field, so the folder can come only from the chooser.
    pagesGenerationPath.setEditable(false);
    pathsPanel.add(pagesGenerationPath, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
    final JLabel managedBeanPackageLabel;
    managedBeanPackageLabel = new JLabel();
    managedBeanPackageLabel.setText("Create Managed Beans in package:");
    pathsPanel.add(managedBeanPackageLabel, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JLabel managedBeanSuffixLabel;
    managedBeanSuffixLabel = new JLabel();
    managedBeanSuffixLabel.setText("Managed Bean names suffix:");
    pathsPanel.add(managedBeanSuffixLabel, new GridConstraints(1, 2, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final TextFieldWithBrowseButton managedBeanDirectory;
    managedBeanDirectory = new TextFieldWithBrowseButton();
    myManagedBeanDirectory = managedBeanDirectory;
    managedBeanDirectory.setEditable(false);
    pathsPanel.add(managedBeanDirectory, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
    final JTextField managedBeanSuffixField;
    managedBeanSuffixField = new JTextField();
    myManagedBeanTextField = managedBeanSuffixField;
    // Default suffix; each edit re-renders the preview through addTextFieldListener.
    managedBeanSuffixField.setText("ManagedBean");
    pathsPanel.add(managedBeanSuffixField, new GridConstraints(1, 3, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, new Dimension(250, -1), null));
  }

  /**
   * Returns the same root panel as getComponent.
   */
  public JComponent $$$getRootComponent$$$() {
    return myRootPane;
  }
}
