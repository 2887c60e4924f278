package com.intellij.javaee.run.configuration.view;

import com.intellij.ide.ui.ListCellRendererWrapper;
import com.intellij.j2ee.appServerIntegrations.ApplicationServersUtil;
import com.intellij.j2ee.appServerIntegrations.impl.ApplicationServersManagerAdapter;
import com.intellij.javaee.J2EEBundle;
import com.intellij.javaee.appServerIntegrations.AppServerIntegration;
import com.intellij.javaee.appServerIntegrations.ApplicationServer;
import com.intellij.javaee.run.configuration.ApplicationServerSelectionListener;
import com.intellij.javaee.run.configuration.BrowserLauncher;
import com.intellij.javaee.run.configuration.CommonModel;
import com.intellij.javaee.run.configuration.CommonStrategy;
import com.intellij.javaee.run.configuration.JavaScriptDebuggerStarter;
import com.intellij.javaee.run.configuration.JavaeeRunConfigurationCommonSettingsBean;
import com.intellij.javaee.run.configuration.LogFilesProvider;
import com.intellij.javaee.run.execution.update.ReloadClassesAndResourcesUpdatingPolicy;
import com.intellij.javaee.run.execution.update.UpdatingPolicy;
import com.intellij.javaee.run.execution.update.UpdatingRunningApplicationUtil;
import com.intellij.javaee.serverInstances.ApplicationServersManager;
import com.intellij.openapi.application.AccessToken;
import com.intellij.openapi.application.WriteAction;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.HtmlListCellRenderer;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.SortedComboBoxModel;
import com.intellij.ui.components.JBLabel;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.EventDispatcher;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.LinkedHashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class J2EERunCommonConfigurationEditor extends SettingsEditor<CommonStrategy> implements PanelWithAnchor {
  private JPanel myPanel;
  private JComboBox myApplicationServers;
  private JButton myConfigureApplicationServersButton;
  private JCheckBox myStartBrowser;
  private JTextField myStartupPage;
  private LabeledComponent<RawCommandLineEditor> myVMParameters;
  private JComboBox myBrowserComboBox;
  private JComboBox myUpdatePolicyCombobox;
  private JComboBox myUpdateOnDeactivationComboBox;
  private JCheckBox myShowDialogOnUpdateCheckBox;
  private JPanel myUpdateSettingsPanel;
  private JCheckBox myStartJavaScriptDebuggerCheckBox;
  private JPanel myApplicationServerPanel;
  private JBLabel myUpdateOnDeactivationLabel;
  private JBLabel myPerformOnUpdateActionLabel;
  private String myPreviousDefault = null;
  private final AppServerIntegration myIntegration;

  private ApplicationServersManagerAdapter myServersManagerListener;
  private final EventDispatcher<ApplicationServerSelectionListener> myServerSelectionDispatcher;
  private ApplicationServer myLastSelectedServer;
  private boolean myInsideAppServersListChange;
  private JComponent anchor;
  private final SortedComboBoxModel<String> myServersListModel;
  private boolean myInsideReset;

  public J2EERunCommonConfigurationEditor(CommonStrategy config, final JavaeeRunConfigurationEditorContext editorContext) {
    $$$setupUI$$$();
    myIntegration = config.getIntegration();
    myServerSelectionDispatcher = EventDispatcher.create(ApplicationServerSelectionListener.class);
    myVMParameters.getComponent().setDialogCaption(J2EEBundle.message("dialog.title.vm.parameters"));

    myServersListModel = new SortedComboBoxModel<String>(String.CASE_INSENSITIVE_ORDER);
    if (config.isApplicationServerNeeded()) {
      initApplicationServers();
    } else {
      myApplicationServerPanel.setVisible(false);
    }

    myStartBrowser.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        myStartupPage.setEnabled(myStartBrowser.isSelected());
        myBrowserComboBox.setEnabled(myStartBrowser.isSelected());
        myStartJavaScriptDebuggerCheckBox.setEnabled(myStartBrowser.isSelected());
      }
    });

    if (!config.isLocal()) {
      myVMParameters.setVisible(false);
    }

    BrowserLauncher[] launchers = BrowserLauncher.getExtensions();
    if (launchers.length > 1) {
      for (BrowserLauncher launcher : launchers) {
        myBrowserComboBox.addItem(launcher);
      }
      myBrowserComboBox.setRenderer(new ListCellRendererWrapper<BrowserLauncher>(myBrowserComboBox.getRenderer()) {
        public void customize(final JList list, final BrowserLauncher value, final int index, final boolean selected, final boolean hasFocus) {
          setText(value.getDisplayName());
        }
      });
    } else {
      myBrowserComboBox.setVisible(false);
    }

    myStartJavaScriptDebuggerCheckBox.setVisible(JavaScriptDebuggerStarter.EP_NAME.getExtensions().length > 0);

    UpdatingRunningApplicationUtil.setupPolicyCombobox(myUpdatePolicyCombobox, config, false);
    UpdatingRunningApplicationUtil.setupPolicyCombobox(myUpdateOnDeactivationComboBox, config, true);

    editorContext.addDeploymentSettingsListener(new JavaeeRunConfigurationEditorContext.JavaeeDeploymentSettingsEditorListener() {
      @Override
      public void onDeploymentSettingsChanged(CommonModel snapshot) {
        showOrHideUpdateOptions(snapshot);
        updateStartupPage();
      }
    });

    showOrHideUpdateOptions(config);
  }

  private void showOrHideUpdateOptions(final CommonModel commonModel) {
    boolean haveUpdateOptions = UpdatingRunningApplicationUtil.updatePolicyCombobox(myUpdatePolicyCombobox, commonModel, false);
    boolean haveUpdateOnDeactivation = UpdatingRunningApplicationUtil.updatePolicyCombobox(myUpdateOnDeactivationComboBox, commonModel, true);
    myUpdateSettingsPanel.setVisible(haveUpdateOptions);
    myUpdateOnDeactivationLabel.setVisible(haveUpdateOnDeactivation);
    myUpdateOnDeactivationComboBox.setVisible(haveUpdateOnDeactivation);
    settingAnchor();
  }

  private void settingAnchor() {
    JComponent tempAnchor = null;
    if (anchor == null || (anchor == myUpdateOnDeactivationLabel || anchor == myPerformOnUpdateActionLabel || anchor == myVMParameters.getLabel())) {
      if (myUpdateSettingsPanel.isVisible()) {
        if (myUpdateOnDeactivationLabel.isVisible()) {
          tempAnchor = myUpdateOnDeactivationLabel;
        }
        else {
          tempAnchor = myPerformOnUpdateActionLabel;
        }
      }
      else if (myVMParameters.isVisible()) {
        tempAnchor = myVMParameters.getLabel();
      }
      setAnchor(tempAnchor);
    }
  }

  private void initApplicationServers() {
    myApplicationServers.setRenderer(new HtmlListCellRenderer<String>(myApplicationServers.getRenderer()) {
      protected void doCustomize(JList list, String value, int index, boolean selected, boolean hasFocus) {
        final SimpleTextAttributes attributes;
        if (ApplicationServersManager.getInstance().findByName(value, myIntegration) == null) {
          attributes = SimpleTextAttributes.ERROR_ATTRIBUTES;
        } else {
          attributes = SimpleTextAttributes.REGULAR_ATTRIBUTES;
        }
        append(StringUtil.notNullize(value), attributes);
      }
    });
    myApplicationServers.setModel(myServersListModel);

    myConfigureApplicationServersButton.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        final ApplicationServer selectedServer = getSelectedServer();
        final ApplicationServersManager serversManager = ApplicationServersManager.getInstance();
        final ApplicationServer newSelection;
        if (selectedServer == null) {
          final ApplicationServersManager.ApplicationServersManagerModifiableModel modifiableModel = serversManager.createModifiableModel();
          newSelection = ApplicationServersUtil
          .createNewApplicationServer(myIntegration, modifiableModel,
                                      serversManager.getApplicationServers(myIntegration), myPanel,
                                      getSelectedServerName());
          final AccessToken token = WriteAction.start();
          try {
            modifiableModel.commit();
          }
          finally {
            token.finish();
          }
        }
        else {
          newSelection = serversManager.editApplicationServers(myPanel, getIntegration(), selectedServer);
        }
        fillApplicationServers(newSelection);
      }
    });

    myServersManagerListener = new ApplicationServersManagerAdapter() {
      protected void serversListChanged() {
        fillApplicationServers(null);
      }
    };

    ApplicationServersManager.getInstance().addServersListener(myServersManagerListener);
    fillApplicationServers(null);

    myApplicationServers.addActionListener(new ActionListener() {
      public void actionPerformed(final ActionEvent e) {
        if (!myInsideAppServersListChange) {
          onServerChanged();
        }
      }
    });
    onServerChanged();
  }

  @Nullable
  private ApplicationServer getSelectedServer() {
    final String item = getSelectedServerName();
    return ApplicationServersManager.getInstance().findByName(item, myIntegration);
  }

  private String getSelectedServerName() {
    return myServersListModel.getSelectedItem();
  }

  private void onServerChanged() {
    final ApplicationServer server = getSelectedServer();
    if (server != myLastSelectedServer) {
      myServerSelectionDispatcher.getMulticaster().serverSelected(server);
      if (!myInsideReset) {
        updateStartupPage();
      }
    } else {
      myServerSelectionDispatcher.getMulticaster().serverProbablyEdited(server);
    }
    myLastSelectedServer = server;
  }

  public void addServerSelectionListener(final ApplicationServerSelectionListener listener) {
    myServerSelectionDispatcher.addListener(listener);
  }

  public void removeServerSelectionListener(final ApplicationServerSelectionListener listener) {
    myServerSelectionDispatcher.removeListener(listener);
  }

  private AppServerIntegration getIntegration() {
    return myIntegration;
  }

  private void fillApplicationServers(@Nullable final ApplicationServer newSelection) {
    try {
      myInsideAppServersListChange = true;
      final String selectedItem = getSelectedServerName();
      final Set<String> allItems = new LinkedHashSet<String>();
      for (ApplicationServer applicationServer : ApplicationServersManager.getInstance().getApplicationServers(getIntegration())) {
        allItems.add(applicationServer.getName());
      }
      if (selectedItem != null) {
        allItems.add(selectedItem);
      }
      myServersListModel.setAll(allItems);
      if (newSelection != null) {
        myApplicationServers.setSelectedItem(newSelection.getName());
      }
      else {
        myApplicationServers.setSelectedItem(selectedItem);
      }
    } finally {
      myInsideAppServersListChange = false;
    }
    onServerChanged();
  }

  public void resetEditorFrom(final CommonStrategy configuration) {
    myInsideReset = true;
    try {
      final String name = configuration.getApplicationServerName();
      if (name != null && !myServersListModel.getItems().contains(name)) {
        myServersListModel.add(name);
      }
      myApplicationServers.setSelectedItem(name);
      final JavaeeRunConfigurationCommonSettingsBean settingsBean = configuration.getSettingsBean();
      myStartBrowser.setSelected(settingsBean.OPEN_IN_BROWSER);
      myStartJavaScriptDebuggerCheckBox.setSelected(settingsBean.START_JAVASCRIPT_DEBUGGER);
      updateStartupPage(configuration);
      if (!settingsBean.OPEN_IN_BROWSER) {
        myStartupPage.setEnabled(false);
        myBrowserComboBox.setEnabled(false);
        myStartJavaScriptDebuggerCheckBox.setEnabled(false);
      }
      myVMParameters.getComponent().setText(settingsBean.COMMON_VM_ARGUMENTS);
      
      final BrowserLauncher launcher = BrowserLauncher.findById(settingsBean.BROWSER_ID);
      myBrowserComboBox.setSelectedItem(launcher);

      myShowDialogOnUpdateCheckBox.setSelected(settingsBean.SHOW_DIALOG_ON_UPDATE);
      myUpdatePolicyCombobox.setSelectedItem(UpdatingRunningApplicationUtil.findPolicy(settingsBean.UPDATING_POLICY));
      myUpdateOnDeactivationComboBox.setSelectedItem(CommonStrategy.getUpdateOnFrameDeactivationPolicy(settingsBean));
      showOrHideUpdateOptions(configuration);
    } finally {
      myInsideReset = false;
    }
  }

  private void updateStartupPage() {
    try {
      updateStartupPage(getSnapshot());
    } catch (ConfigurationException ignored) {}
  }

  private void updateStartupPage(final CommonStrategy commonStrategy) {
    final String url = commonStrategy.getUrlToOpenInBrowser();
    final String newDefaultUrl = commonStrategy.getDefaultUrlForBrowser();
    final String startupPage = getStartupPage(url, newDefaultUrl);
    myStartupPage.setText(startupPage);
    myPreviousDefault = newDefaultUrl;
  }

  private String getStartupPage(final String url, final String newDefaultUrl) {
    if(!url.equals(newDefaultUrl) && myPreviousDefault != null && !myPreviousDefault.equals(newDefaultUrl)) {
      if(url.trim().length() == 0) {
        return newDefaultUrl;
      } else {
        try {
          URL parsedPreviousDefaultUrl = new URL(myPreviousDefault);

          String protocol;
          String host;
          int port;
          String file;

          if(StringUtil.startsWithChar(url, '/')) {
            if(url.equals(parsedPreviousDefaultUrl.getFile())) {
              return newDefaultUrl;
            }

            URL parsedNewDefaultUrl = new URL(newDefaultUrl);

            protocol = parsedNewDefaultUrl.getProtocol();
            host = parsedNewDefaultUrl.getHost();
            port = parsedNewDefaultUrl.getPort();

            file = url;
          } else {
            URL parsedUrl = new URL(url);
            URL parsedNewDefaultUrl = new URL(newDefaultUrl);

            UrlPartUpdater urlPartUpdater =
              new UrlPartUpdater(parsedUrl, parsedNewDefaultUrl, parsedPreviousDefaultUrl);

            protocol = parsedUrl.getProtocol();
            host = urlPartUpdater.getUpdatedPart(new UrlPartGetter<String>() {
              public String getPart(URL url) {
                return url.getHost();
              }
            });
            port = urlPartUpdater.getUpdatedPart(new UrlPartGetter<Integer>() {
              public Integer getPart(URL url) {
                return url.getPort();
              }
            });
            file = urlPartUpdater.getUpdatedPart(new UrlPartGetter<String>() {
              public String getPart(URL url) {
                return url.getFile();
              }
            });
          }

          return new URL(protocol, host, port, file).toString();
        } catch (MalformedURLException e) {
          return url;
        }
      }
    }

    return url;
  }

  @NotNull
  public JComponent createEditor() {
    return myPanel;
  }

  public void applyEditorTo(final CommonStrategy configuration) throws ConfigurationException {
    boolean forceDefaultLogsChanged = false;
    final ApplicationServer selectedServer = getSelectedServer();
    if(configuration.getApplicationServer() != selectedServer) {
      forceDefaultLogsChanged = true;
    }
    if (selectedServer != null) {
      configuration.setApplicationServer(selectedServer);
    } else {
      configuration.setApplicationServerName(getSelectedServerName());
    }
    final JavaeeRunConfigurationCommonSettingsBean settingsBean = configuration.getSettingsBean();
    settingsBean.OPEN_IN_BROWSER = myStartBrowser.isSelected();
    configuration.setUrlToOpenInBrowser(myStartupPage.getText().trim());
    settingsBean.START_JAVASCRIPT_DEBUGGER = myStartJavaScriptDebuggerCheckBox.isSelected();
    settingsBean.COMMON_VM_ARGUMENTS = myVMParameters.getComponent().getTextField().getText();
    settingsBean.BROWSER_ID = getSelectedBrowserId();
    UpdatingPolicy selectedPolicy = (UpdatingPolicy)myUpdatePolicyCombobox.getSelectedItem();
    if (selectedPolicy != null) {
      settingsBean.UPDATING_POLICY = selectedPolicy.getId();
    }
    settingsBean.SHOW_DIALOG_ON_UPDATE = myShowDialogOnUpdateCheckBox.isSelected();

    UpdatingPolicy onDeactivation = (UpdatingPolicy)myUpdateOnDeactivationComboBox.getSelectedItem();
    settingsBean.UPDATE_ON_FRAME_DEACTIVATION = onDeactivation != null;
    settingsBean.UPDATE_CLASSES_ON_FRAME_DEACTIVATION = onDeactivation == ReloadClassesAndResourcesUpdatingPolicy.getInstance();

    if(forceDefaultLogsChanged) {
      final LogFilesProvider logProvider = configuration.getLogProvider();
      if(logProvider != null) {
        logProvider.fireDefaultLogsChanged();
      }
    }
  }

  @Nullable
  private String getSelectedBrowserId() {
    Object item = myBrowserComboBox.getSelectedItem();
    return item instanceof BrowserLauncher? ((BrowserLauncher)item).getId() : null;
  }

  public void disposeEditor() {
    if (myServersManagerListener != null) {
      ApplicationServersManager.getInstance().removeServersListener(myServersManagerListener);
    }
  }

  public JComponent getAnchor() {
    return anchor;
  }

  public void setAnchor(final JComponent a) {
    anchor = a;
    myVMParameters.setAnchor(null);
    myPerformOnUpdateActionLabel.setAnchor(null);
    myUpdateOnDeactivationLabel.setAnchor(null);
    myVMParameters.setAnchor(a);
    myPerformOnUpdateActionLabel.setAnchor(a);
    myUpdateOnDeactivationLabel.setAnchor(a);
  }

  private interface UrlPartGetter<T> {
    T getPart(URL url);
  }

  private static class UrlPartUpdater {
    private final URL myUrl;
    private final URL myNewDefaultUrl;
    private final URL myPreviousDefaultUrl;

    public UrlPartUpdater(final URL url, final URL newDefaultUrl, final URL previousDefaultUrl) throws MalformedURLException {
      myUrl = url;
      myNewDefaultUrl = newDefaultUrl;
      myPreviousDefaultUrl = previousDefaultUrl;
    }

    public <T> T getUpdatedPart(final UrlPartGetter<T> getter) {
      T urlPart = getter.getPart(myUrl);
      T previousDefaultUrlPart = getter.getPart(myPreviousDefaultUrl);
      return urlPart.equals(previousDefaultUrlPart) ? getter.getPart(myNewDefaultUrl) : urlPart;
    }
  }

  /** Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    myPanel = new JPanel();
    myPanel.setLayout(new GridLayoutManager(5, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myApplicationServerPanel = new JPanel();
    myApplicationServerPanel.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    myPanel.add(myApplicationServerPanel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                              GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                              GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                              null, null, null));
    JLabel label1 = new JLabel();
    this.$$$loadLabelText$$$(label1, ResourceBundle.getBundle("messages/J2EEBundle").getString("label.run.configuration.properties.application.server"));
    myApplicationServerPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                             GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                             null));
    myApplicationServers = new JComboBox();
    myApplicationServerPanel.add(myApplicationServers, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST,
                                                                           GridConstraints.FILL_HORIZONTAL,
                                                                           GridConstraints.SIZEPOLICY_CAN_GROW,
                                                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myConfigureApplicationServersButton = new JButton();
    this.$$$loadButtonText$$$(myConfigureApplicationServersButton,
                              ResourceBundle.getBundle("messages/J2EEBundle").getString("button.configure.acclication.server"));
    myConfigureApplicationServersButton.setActionCommand(ResourceBundle.getBundle("messages/J2EEBundle").getString("button.configure.application.server"));
    myApplicationServerPanel.add(myConfigureApplicationServersButton, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER,
                                                                                          GridConstraints.FILL_HORIZONTAL,
                                                                                          GridConstraints.SIZEPOLICY_FIXED,
                                                                                          GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                                                          null));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(2, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithIndent");
    myPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    panel1.setBorder(IdeBorderFactory.PlainSmallWithIndent.createTitledBorder(BorderFactory.createEtchedBorder(), ResourceBundle
      .getBundle("messages/J2EEBundle").getString("border.label.run.configuration.properties.open.browser"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, null, null));
    myStartBrowser = new JCheckBox();
    this.$$$loadButtonText$$$(myStartBrowser, ResourceBundle.getBundle("messages/J2EEBundle").getString("checkbox.run.configuration.properties.start.browser"));
    panel1.add(myStartBrowser, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                   GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(1, 3, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.add(panel2, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                           GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                           GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    myBrowserComboBox = new JComboBox();
    panel2.add(myBrowserComboBox, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                      GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                      null));
    myStartJavaScriptDebuggerCheckBox = new JCheckBox();
    myStartJavaScriptDebuggerCheckBox.setText("with JavaScript debugger");
    myStartJavaScriptDebuggerCheckBox.setMnemonic('J');
    myStartJavaScriptDebuggerCheckBox.setDisplayedMnemonicIndex(5);
    panel2.add(myStartJavaScriptDebuggerCheckBox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                                                      GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                                      GridConstraints.SIZEPOLICY_FIXED,
                                                                      null, null, null));
    final Spacer spacer1 = new Spacer();
    panel2.add(spacer1, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                            GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK, null, null, null));
    myStartupPage = new JTextField();
    panel1.add(myStartupPage, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_HORIZONTAL,
                                                  GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                  GridConstraints.SIZEPOLICY_FIXED, null,
                                                  new Dimension(150, -1), null));
    final JPanel panel3 = new JPanel();
    panel3.setLayout(new GridLayoutManager(1, 1, new Insets(0, 5, 0, 0), -1, -1, false, false));
    panel1.add(panel3, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                           GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                           GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    JLabel label2 = new JLabel();
    this.$$$loadLabelText$$$(label2, ResourceBundle.getBundle("messages/J2EEBundle").getString("label.run.configuration.properties.startup.page"));
    panel3.add(label2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                           GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myVMParameters = new LabeledComponent();
    myVMParameters.setText(ResourceBundle.getBundle("messages/ExecutionBundle").getString("run.configuration.java.vm.parameters.label"));
    myVMParameters.setLabelLocation("West");
    myVMParameters.setComponentClass("com.intellij.ui.RawCommandLineEditor");
    myPanel.add(myVMParameters, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                    GridConstraints.SIZEPOLICY_FIXED, new Dimension(0, -1), new Dimension(400, -1), null));
    final Spacer spacer2 = new Spacer();
    myPanel.add(spacer2, new GridConstraints(4, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL,
                                             GridConstraints.SIZEPOLICY_CAN_SHRINK,
                                             GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    myUpdateSettingsPanel = new JPanel();
    myUpdateSettingsPanel.setLayout(new GridLayoutManager(2, 4, new Insets(0, 0, 5, 0), -1, -1, false, false));
    myPanel.add(myUpdateSettingsPanel, new GridConstraints(3, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                           GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                           GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                           null, null, null));
    myPerformOnUpdateActionLabel = new JBLabel();
    myPerformOnUpdateActionLabel.setText("On 'Update' action:");
    myPerformOnUpdateActionLabel.setDisplayedMnemonic('U');
    myPerformOnUpdateActionLabel.setDisplayedMnemonicIndex(4);
    myUpdateSettingsPanel.add(myPerformOnUpdateActionLabel, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST,
                                                                                GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                                                                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myUpdatePolicyCombobox = new JComboBox();
    myUpdateSettingsPanel.add(myUpdatePolicyCombobox, new GridConstraints(0, 1, 1, 1, GridConstraints.ANCHOR_WEST,
                                                                          GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW,
                                                                          GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    final Spacer spacer3 = new Spacer();
    myUpdateSettingsPanel.add(spacer3, new GridConstraints(0, 3, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL,
                                                           GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW,
                                                           GridConstraints.SIZEPOLICY_CAN_SHRINK, null,
                                                           null, null));
    myShowDialogOnUpdateCheckBox = new JCheckBox();
    myShowDialogOnUpdateCheckBox.setText("Show dialog");
    myShowDialogOnUpdateCheckBox.setMnemonic('D');
    myShowDialogOnUpdateCheckBox.setDisplayedMnemonicIndex(5);
    myUpdateSettingsPanel.add(myShowDialogOnUpdateCheckBox, new GridConstraints(0, 2, 1, 1, GridConstraints.ANCHOR_WEST,
                                                                                GridConstraints.FILL_NONE,
                                                                                GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                                                GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myUpdateOnDeactivationLabel = new JBLabel();
    myUpdateOnDeactivationLabel.setText("On frame deactivation:");
    myUpdateOnDeactivationLabel.setDisplayedMnemonic('F');
    myUpdateOnDeactivationLabel.setDisplayedMnemonicIndex(3);
    myUpdateSettingsPanel.add(myUpdateOnDeactivationLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_WEST,
                                                                               GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED,
                                                                               GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myUpdateOnDeactivationComboBox = new JComboBox();
    myUpdateSettingsPanel.add(myUpdateOnDeactivationComboBox, new GridConstraints(1, 1, 1, 1, GridConstraints.ANCHOR_WEST,
                                                                                  GridConstraints.FILL_HORIZONTAL,
                                                                                  GridConstraints.SIZEPOLICY_CAN_GROW,
                                                                                  GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    label1.setLabelFor(myApplicationServers);
    label2.setLabelFor(myStartupPage);
    myPerformOnUpdateActionLabel.setLabelFor(myUpdatePolicyCombobox);
    myUpdateOnDeactivationLabel.setLabelFor(myUpdateOnDeactivationComboBox);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadLabelText$$$(JLabel component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setDisplayedMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

  /**
   * @noinspection ALL
   */
  private void $$$loadButtonText$$$(AbstractButton component, String text) {
    StringBuffer result = new StringBuffer();
    boolean haveMnemonic = false;
    char mnemonic = '\0';
    int mnemonicIndex = -1;
    for (int i = 0; i < text.length(); i++) {
      if (text.charAt(i) == '&') {
        i++;
        if (i == text.length()) break;
        if (!haveMnemonic && text.charAt(i) != '&') {
          haveMnemonic = true;
          mnemonic = text.charAt(i);
          mnemonicIndex = result.length();
        }
      }
      result.append(text.charAt(i));
    }
    component.setText(result.toString());
    if (haveMnemonic) {
      component.setMnemonic(mnemonic);
      component.setDisplayedMnemonicIndex(mnemonicIndex);
    }
  }

}
