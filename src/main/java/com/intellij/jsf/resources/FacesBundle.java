/*
 * Looks up a message in the messages.FacesBundle resource bundle by key and formats it with
 * MessageFormat, filling {0}, {1} and so on from the parameters.
 */
package com.intellij.jsf.resources;

import org.jetbrains.annotations.PropertyKey;

import java.text.MessageFormat;
import java.util.ResourceBundle;

public class FacesBundle {
  private static final String BUNDLE = "messages.FacesBundle";

  private FacesBundle() {
  }

  public static String message(@PropertyKey(resourceBundle = BUNDLE) String key, Object... params) {
    return MessageFormat.format(ResourceBundle.getBundle(BUNDLE).getString(key), params);
  }
}
