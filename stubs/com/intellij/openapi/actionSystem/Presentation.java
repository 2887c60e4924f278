// Stand-in for the host IDE's action presentation: only the members this project calls.
package com.intellij.openapi.actionSystem;

import javax.swing.Icon;

public class Presentation {
  private String myText;
  private Icon myIcon;

  public void setText(String text, boolean mayContainMnemonic) {
    myText = mayContainMnemonic ? text.replace("_", "") : text;
  }

  public String getText() {
    return myText;
  }

  public void setIcon(Icon icon) {
    myIcon = icon;
  }

  public Icon getIcon() {
    return myIcon;
  }

  private String myDescription;
  private boolean myEnabled = true;

  public void setDescription(String description) {
    myDescription = description;
  }

  public String getDescription() {
    return myDescription;
  }

  public void setEnabled(boolean enabled) {
    myEnabled = enabled;
  }

  public boolean isEnabled() {
    return myEnabled;
  }
}
