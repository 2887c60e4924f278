/*
 * Reads and writes the description of a Java EE model element as plain text.
 */
package com.intellij.javaee;

import com.intellij.javaee.model.xml.DescriptionOwner;
import com.intellij.openapi.util.text.StringUtil;

public class JavaeeUtil {
  private JavaeeUtil() {
  }

  public static String getDescription(DescriptionOwner owner) {
    // A missing description reads as an empty string, the counterpart of setDescription writing
    // null for empty text.
    return StringUtil.notNullize(owner.getDescription().getStringValue());
  }

  /** An empty text removes the description tag. */
  public static void setDescription(DescriptionOwner owner, String description) {
    owner.getDescription().setStringValue(StringUtil.isEmpty(description) ? null : description);
  }
}
