package com.intellij.persistence.database.console;

import com.intellij.persistence.jdbc.RemoteBlob;
import com.intellij.persistence.jdbc.RemoteClob;
import com.intellij.persistence.run.TabularDataHandler;

/** Turns the values a remote result set hands out into text; LOBs arrive as remote handles. */
public class ExternalObjectConverter {
  public String objectToString(Object value, TabularDataHandler.Column column) {
    try {
      if (value instanceof RemoteClob) {
        RemoteClob clob = (RemoteClob)value;
        return clob.getSubString(1, (int)clob.length());
      }
      if (value instanceof RemoteBlob) {
        return "<" + ((RemoteBlob)value).length() + " bytes>";
      }
    }
    catch (Exception e) {
      return "<" + e.getMessage() + ">";
    }
    return value == null ? null : String.valueOf(value);
  }
}
