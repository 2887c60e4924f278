/*
 * Looks up user-visible texts in the JPA resource bundle by key.
 */
package com.intellij.jpa;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class JpaMessages {
  @NonNls private static final String BUNDLE = "messages.JpaBundle";

  private JpaMessages() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    final String text = ResourceBundle.getBundle(BUNDLE).getString(key);
    // Without params the text is returned raw, so quotes and braces meant for MessageFormat stay
    // as written; a missing key throws MissingResourceException.
    return params.length == 0 ? text : MessageFormat.format(text, params);
  }
}
