package com.intellij.persistence;

import java.util.ArrayList;
import java.util.List;

/** Finds data sources described in a project's config files. */
public interface DataSourceInfoProvider {
  /** A data source a config file describes: its name and, for each setting, the values found there (the first one is used). */
  class DataSourceInfo {
    private final String myName;
    /**
     * The getters hand out these lists themselves, so providers fill a DataSourceInfo by adding to
     * them.
     */
    private final List<String> myDriverVariants = new ArrayList<String>();
    private final List<String> myUrlVariants = new ArrayList<String>();
    private final List<String> myUserNameVariants = new ArrayList<String>();
    private final List<String> myPasswordVariants = new ArrayList<String>();
    private final List<String> myDriverJarsVariants = new ArrayList<String>();

    public DataSourceInfo(String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }

    public List<String> getDriverVariants() {
      return myDriverVariants;
    }

    public List<String> getUrlVariants() {
      return myUrlVariants;
    }

    public List<String> getUserNameVariants() {
      return myUserNameVariants;
    }

    public List<String> getPasswordVariants() {
      return myPasswordVariants;
    }

    /** Each variant: the driver jars joined by the path separator. */
    public List<String> getDriverJarsVariants() {
      // Each getter returns the live list, so callers add to it directly. Changes show in this
      // object.
      return myDriverJarsVariants;
    }
  }
}
