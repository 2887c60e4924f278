package com.intellij.persistence.database.psi;

/** The PSI of a data source; the delegate is the data source it shows. */
public interface DbDataSourceElement {
  Object getDelegate();
}
