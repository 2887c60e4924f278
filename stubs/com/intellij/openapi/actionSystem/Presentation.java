// Stand-in for the host IDE's action presentation: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public class Presentation {
  private String myText;
  private Icon myIcon;

  public void setText(String text, boolean mayContainMnemonic) {
    // Drops every underscore and records no mnemonic, whereas the IDE removes only the mnemonic
    // mark and keeps the mnemonic.
    myText = mayContainMnemonic ? text.replace("_", "") : text;
  }

  public String getText() {
    return myText;
  }

  private String myDescription;
  private boolean myVisible = true;
  private boolean myEnabled = true;

  public void setDescription(String description) {
    myDescription = description;
  }

  public void setVisible(boolean visible) {
    myVisible = visible;
  }

  public boolean isVisible() {
    return myVisible;
  }

  public void setEnabled(boolean enabled) {
    myEnabled = enabled;
  }

  public boolean isEnabled() {
    return myEnabled;
  }

  private final java.util.Map<String, Object> myClientProperties = new java.util.HashMap<String, Object>();

  public void putClientProperty(String key, Object value) {
    myClientProperties.put(key, value);
  }

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  public Icon getIcon() {
    return myIcon;
  }

  public String getDescription() {
    return myDescription;
  }
}
