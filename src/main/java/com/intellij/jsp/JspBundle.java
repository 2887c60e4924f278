/*
 * Formats a message from the messages.JspBundle resource bundle. It looks up the key, then fills
 * the MessageFormat placeholders from the parameters; a missing key makes the bundle throw.
 */
package com.intellij.jsp;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class JspBundle {
  @NonNls private static final String BUNDLE = "messages.JspBundle";

  private JspBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
