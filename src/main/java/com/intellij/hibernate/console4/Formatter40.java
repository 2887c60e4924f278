/*
 * Adapts Hibernate's FormatStyle formatters to the facade's Formatter, using DDL style for schema
 * statements and BASIC style otherwise.
 */
package com.intellij.hibernate.console4;

import com.intellij.hibernate.remote.impl.BaseHibernateFacade;

import org.hibernate.engine.jdbc.internal.FormatStyle;

public class Formatter40 implements BaseHibernateFacade.Formatter {
  public boolean isReady() {
    try {
      // Class.forName returns a class or throws, so this is true exactly when FormatStyle loads.
      return Class.forName("org.hibernate.engine.jdbc.internal.FormatStyle") != null;
    } catch (Exception e) {
      return false;
    }
  }

  public String formatDDL(String sql) {
    return FormatStyle.DDL.getFormatter().format(sql);
  }

  public String formatSQL(String sql) {
    return FormatStyle.BASIC.getFormatter().format(sql);
  }
}
