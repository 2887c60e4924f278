// Stand-in for the host IDE's dialog around one settings page: only the members this project calls.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurationException;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

public class SingleConfigurableEditor extends DialogWrapper {
  private final Configurable myConfigurable;

  public SingleConfigurableEditor(Project project, Configurable configurable) {
    super(project, true);
    myConfigurable = configurable;
    setTitle(configurable.getDisplayName());
    init();
  }

  protected JComponent createCenterPanel() {
    JComponent component = myConfigurable.createComponent();
    myConfigurable.reset();
    return component;
  }

  /** Applies the page's changes; a page that refuses them keeps the dialog open with its message. */
  protected void doOKAction() {
    try {
      if (myConfigurable.isModified()) myConfigurable.apply();
    }
    catch (ConfigurationException e) {
      setErrorText(e.getMessage());
      return;
    }
    super.doOKAction();
    myConfigurable.disposeUIResources();
  }
}
