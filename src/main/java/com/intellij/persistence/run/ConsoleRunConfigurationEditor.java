package com.intellij.persistence.run;

import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.extensions.Extensions;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.options.SettingsEditor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.LabeledComponent;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.ui.PanelWithAnchor;
import com.intellij.ui.RawCommandLineEditor;
import com.intellij.ui.SimpleColoredComponent;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.UserActivityProviderComponent;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.uiDesigner.core.Spacer;
import com.intellij.util.EventDispatcher;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jetbrains.annotations.NotNull;

public class ConsoleRunConfigurationEditor extends SettingsEditor<ConsoleRunConfiguration> implements PanelWithAnchor {
  private JPanel myRootPanel;
  private LabeledComponent<RawCommandLineEditor> myVMParameters;
  private LabeledComponent<ComponentWithBrowseButton<MySimpleColoredComponent>> myDefaultContext;
  private JComponent anchor;
  private ConsoleContextProvider.ConsoleContext myContext;
  private Project myProject;


  public ConsoleRunConfigurationEditor(ConsoleRunConfiguration prc) {
    // Must run first: it creates myRootPanel, myVMParameters and myDefaultContext, which every
    // following line dereferences.
    $$$setupUI$$$();
    myProject = prc.getProject();

    myVMParameters.setComponent(new RawCommandLineEditor());
    // The expanded-editor dialog reuses the row's label text as its caption.
    myVMParameters.getComponent().setDialogCaption(myVMParameters.getRawText());
    myDefaultContext.setComponent(new ComponentWithBrowseButton<MySimpleColoredComponent>(
        new MySimpleColoredComponent(),
        new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            editDefaultContext(e);
          }
        }));
    myDefaultContext.getComponent().getChildComponent().setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
    myDefaultContext.getComponent().setButtonEnabled(!getAvailableContextProviders().isEmpty());


    // One shared anchor (the context row's label) is pushed to both labeled rows so their labels
    // line up.
    setAnchor(myDefaultContext.getLabel());
  }

  private void editDefaultContext(ActionEvent e) {
    final List<AnAction> actions = ContainerUtil.map(getAvailableContextProviders(), new Function<ConsoleContextProvider, AnAction>() {
      public AnAction fun(ConsoleContextProvider contextProvider) {
        return createActionForProvider(contextProvider);
      }
    });
    actions.add(0, createActionForProvider(null));

    JBPopupFactory.getInstance().createActionGroupPopup(null,
        new DefaultActionGroup(actions.toArray(new AnAction[actions.size()])),
        DataManager.getInstance().getDataContext(),
        JBPopupFactory.ActionSelectionAid.NUMBERING,
        true).
        showUnderneathOf(myDefaultContext.getComponent().getButton());
  }

  private AnAction createActionForProvider(final ConsoleContextProvider provider) {
    return new AnAction(provider == null ? "<none>" : provider.getDisplayName(),
        provider == null? "<none>" : provider.getDisplayName(),
        provider == null ? null : provider.getIcon()) {
          @Override
          public void actionPerformed(AnActionEvent e) {
            editDefaultContext(provider);
          }
        };
  }

  private void editDefaultContext(ConsoleContextProvider provider) {
    MySimpleColoredComponent label = myDefaultContext.getComponent().getChildComponent();
    if (provider == null) {
      myContext = null;
      label.clear();
      label.append("<none>", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    } else {
      // The existing context is reused only when it belongs to a provider with the same id, so
      // re-picking the current provider edits the current settings; any other provider starts from
      // a fresh createConsoleContext().
      final ConsoleContextProvider.ConsoleContext toEdit = myContext != null && Comparing.equal(myContext.getProvider().getId(), provider.getId()) ? myContext : provider.createConsoleContext();
      // Only when editContext returns true are the context stored and the label redrawn; otherwise
      // the previous myContext and label text stay as they were.
      if (provider.editContext(toEdit, myProject)) {
        myContext = toEdit;
        label.clear();
        provider.setupContextPresentation(myProject, myContext, label);
      }
    }
    // Listeners are notified on every path, including when editContext returned false and nothing
    // changed.
    label.fireStateChanged();
    myDefaultContext.updateUI();

  }

  /**
   * Re-queries the extension point on each call, keeping only the providers whose
   * isAvailable(myProject) is true, so the popup reflects availability at the moment it opens.
   */
  private List<ConsoleContextProvider> getAvailableContextProviders() {
    return ContainerUtil.findAll(Extensions.getExtensions(ConsoleContextProvider.EP_NAME), new Condition<ConsoleContextProvider>() {
      public boolean value(ConsoleContextProvider contextProvider) {
        return contextProvider.isAvailable(myProject);
      }
    });
  }

  @Override
  public void resetEditorFrom(ConsoleRunConfiguration prc) {
    getVMParameters().setText(prc.VM_PARAMETERS);
    myContext = prc.getConsoleContext();
    MySimpleColoredComponent label = myDefaultContext.getComponent().getChildComponent();
    if (myContext == null) {
      label.clear();
      label.append("<none>", SimpleTextAttributes.REGULAR_ATTRIBUTES);
    } else {
      label.clear();
      myContext.getProvider().setupContextPresentation(myProject, myContext, label);
    }
    label.fireStateChanged();
    myDefaultContext.updateUI();
  }

  @Override
  public void applyEditorTo(ConsoleRunConfiguration prc) throws ConfigurationException {
    prc.VM_PARAMETERS = getVMParameters().getText();
    prc.setConsoleContext(myContext);
  }

  @NotNull
  public JComponent createEditor() {
    return myRootPanel;
  }

  public RawCommandLineEditor getVMParameters() {
    return myVMParameters.getComponent();
  }

  public void disposeEditor() {
  }

  public JComponent getAnchor() {
    return anchor;
  }

  /**
   * Stores the anchor and propagates it to both labeled rows.
   */
  public void setAnchor(JComponent anchor) {
    this.anchor = anchor;
    myDefaultContext.setAnchor(anchor);
    myVMParameters.setAnchor(anchor);
  }

  // Form layout: VM parameters row, default context row, trailing vertical spacer
  private void $$$setupUI$$$() {
    final JPanel panel = new JPanel();
    myRootPanel = panel;
    panel.setLayout(new GridLayoutManager(3, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final LabeledComponent<RawCommandLineEditor> vmParameters = new LabeledComponent<RawCommandLineEditor>();
    myVMParameters = vmParameters;
    vmParameters.setLabelLocation("West");
    vmParameters.setText(ResourceBundle.getBundle("messages/DatabaseBundle").getString("console.run.configuration.vm.parameters"));
    panel.add(vmParameters, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    panel.add(new Spacer(), new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_VERTICAL, GridConstraints.SIZEPOLICY_CAN_SHRINK, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, null, null, null));
    final LabeledComponent<ComponentWithBrowseButton<MySimpleColoredComponent>> defaultContext =
        new LabeledComponent<ComponentWithBrowseButton<MySimpleColoredComponent>>();
    myDefaultContext = defaultContext;
    defaultContext.setLabelLocation("West");
    defaultContext.setText(ResourceBundle.getBundle("messages/DatabaseBundle").getString("console.run.configuration.use.context.provider"));
    panel.add(defaultContext, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  public JComponent $$$getRootComponent$$$() {
    return myRootPanel;
  }

  /**
   * Label used as the chooser's child component. It adds a change-listener registry through
   * UserActivityProviderComponent, so code that listens for user activity learns when the
   * displayed context changes. Changes are signalled only through fireStateChanged.
   */
  private static class MySimpleColoredComponent extends SimpleColoredComponent implements UserActivityProviderComponent {
    private final EventDispatcher<ChangeListener> myDispatcher = EventDispatcher.create(ChangeListener.class);

    public void addChangeListener(ChangeListener changeListener) {
      myDispatcher.addListener(changeListener);
    }

    public void removeChangeListener(ChangeListener changeListener) {
      myDispatcher.removeListener(changeListener);
    }

    public void fireStateChanged() {
      // A new ChangeEvent with this label as source goes to all registered listeners through the
      // dispatcher's multicaster.
      myDispatcher.getMulticaster().stateChanged(new ChangeEvent(this));
    }
  }
}
