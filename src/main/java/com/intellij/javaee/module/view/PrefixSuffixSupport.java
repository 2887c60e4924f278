package com.intellij.javaee.module.view;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;

/**
 * A name made of a prefix, a raw name and a suffix, as the J2EE names settings give them for a kind of class
 * (for instance the suffix "Bean" of bean classes).
 */
public abstract class PrefixSuffixSupport {
  private final Project myProject;
  /**
   * Empty until resetPrefixSuffix runs, so a fresh object has no prefix or suffix.
   */
  private String myPrefix = "";
  private String mySuffix = "";
  private String myRawName = "";

  protected PrefixSuffixSupport(Project project) {
    myProject = project;
  }

  public Project getProject() {
    return myProject;
  }

  /** The prefix the settings give to this kind of name. */
  protected abstract String getDefaultPrefix();

  /** The suffix the settings give to this kind of name. */
  protected abstract String getDefaultSuffix();

  public void resetPrefixSuffix() {
    // Null settings become empty strings, so hasPrefix and hasSuffix then return false.
    myPrefix = StringUtil.notNullize(getDefaultPrefix());
    mySuffix = StringUtil.notNullize(getDefaultSuffix());
  }

  public String getPrefix() {
    return myPrefix;
  }

  public String getSuffix() {
    return mySuffix;
  }

  public boolean hasPrefix() {
    return myPrefix.length() > 0;
  }

  public boolean hasSuffix() {
    return mySuffix.length() > 0;
  }

  public String getRawName() {
    return myRawName;
  }

  public void setRawName(String rawName) {
    myRawName = rawName;
  }

  public String getFullName() {
    return myPrefix + myRawName + mySuffix;
  }

  /** Takes the prefix and the suffix off the full name where it has them; the rest is the raw name. */
  public void setFullName(String fullName) {
    String name = fullName;
    // Each part is taken off only when present. For example, with suffix "Bean", "OrderBean" gives
    // the raw name "Order", and "Order" stays "Order".
    if (hasPrefix() && name.startsWith(myPrefix)) name = name.substring(myPrefix.length());
    if (hasSuffix() && name.endsWith(mySuffix)) name = name.substring(0, name.length() - mySuffix.length());
    myRawName = name;
  }
}
