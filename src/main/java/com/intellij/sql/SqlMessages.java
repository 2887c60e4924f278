/*
 * Formats SQL messages by looking the key up in the SqlBundle resource bundle on each call and
 * filling its placeholders from params with MessageFormat.
 */
package com.intellij.sql;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.PropertyKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class SqlMessages {
  @NonNls private static final String BUNDLE = "messages.SqlBundle";

  private SqlMessages() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
