/*
 * Looks up UI texts by key in the messages.J2EEBundle resource bundle, filling in parameters when
 * given.
 */
package com.intellij.javaee;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class J2EEBundle {
  @NonNls private static final String BUNDLE = "messages.J2EEBundle";

  private J2EEBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    String text = ResourceBundle.getBundle(BUNDLE).getString(key);
    // Without parameters the text comes back raw, so quotes and braces in it are not processed by
    // MessageFormat; with parameters, "{0}" and the like are replaced.
    return params.length == 0 ? text : MessageFormat.format(text, params);
  }
}
