package com.intellij.hibernate.remote.impl;

import com.intellij.hibernate.remote.HibernateFacade;
import com.intellij.persistence.jdbc.impl.JdbcRemoteObject;

/**
 * Base of the Hibernate facades of each provider version; each version brings its SQL formatter.
 */
public abstract class BaseHibernateFacade extends JdbcRemoteObject implements HibernateFacade {

  public interface Formatter {
    /** Whether the formatter's classes are on the class path. */
    boolean isReady();

    String formatDDL(String sql);

    String formatSQL(String sql);
  }

  /**
   * The first ready formatter, else one that leaves the text as it is.
   */
  public static Formatter chooseFormatter(final Formatter... formatters) {
    // Order matters: the first ready formatter wins, so pass the preferred one first.
    for (Formatter formatter : formatters) {
      if (formatter.isReady()) return formatter;
    }
    // Fallback when none is ready or none is given; it reports ready and returns the text
    // unchanged.
    return new Formatter() {
      public boolean isReady() {
        return true;
      }

      public String formatDDL(String sql) {
        return sql;
      }

      public String formatSQL(String sql) {
        return sql;
      }
    };
  }
}
