// Stand-in for the host IDE's settings editor: only the members this project calls.
package com.intellij.openapi.options;

import com.intellij.openapi.util.Factory;

import javax.swing.JComponent;

/**
 * Unlike the platform's editor, this stub has no change listeners and nothing here calls
 * disposeEditor, which the platform calls on dispose.
 */
public abstract class SettingsEditor<Settings> {
  private final Factory<Settings> mySettingsFactory;
  private JComponent myEditorComponent;

  public SettingsEditor() {
    this(null);
  }

  public SettingsEditor(Factory<Settings> settingsFactory) {
    mySettingsFactory = settingsFactory;
  }

  protected abstract void resetEditorFrom(Settings s);

  protected abstract void applyEditorTo(Settings s) throws ConfigurationException;

  protected abstract JComponent createEditor();

  protected void disposeEditor() {
  }

  public JComponent getComponent() {
    if (myEditorComponent == null) myEditorComponent = createEditor();
    return myEditorComponent;
  }

  public void resetFrom(Settings s) {
    resetEditorFrom(s);
  }

  public void applyTo(Settings s) throws ConfigurationException {
    applyEditorTo(s);
  }

  /** New settings from the factory with the editor's state applied to them. */
  public Settings getSnapshot() throws ConfigurationException {
    if (mySettingsFactory == null) throw new ConfigurationException("No settings factory for " + getClass().getName());
    Settings settings = mySettingsFactory.create();
    applyEditorTo(settings);
    return settings;
  }
}
