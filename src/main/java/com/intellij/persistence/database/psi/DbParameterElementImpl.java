/*
 * A procedure parameter shown as a leaf node under its procedure, with the parameter element type.
 * Name, SQL type, JDBC type, length and precision are all read from the wrapped info.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseParameterInfo;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import java.util.Collections;
import java.util.List;

/** A parameter of a procedure's prototype. */
public class DbParameterElementImpl extends DbElementImpl implements DatabaseParameterInfo {
  private final DbProcedureElement myParent;
  private final DatabaseParameterInfo myInfo;

  public DbParameterElementImpl(DbProcedureElement parent, DatabaseParameterInfo info) {
    // Shares the parent procedure's containing file, so the parameter lives in the same file.
    super(parent.getContainingFile());
    myParent = parent;
    myInfo = info;
  }

  public String getName() {
    return myInfo.getName();
  }

  public String getSqlType() {
    return myInfo.getSqlType();
  }

  public int getJdbcType() {
    return myInfo.getJdbcType();
  }

  public int getLength() {
    return myInfo.getLength();
  }

  public int getPrecision() {
    return myInfo.getPrecision();
  }

  public DatabaseParameterInfo getDelegate() {
    return myInfo;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.PARAMETER;
  }

  public DbProcedureElement getDbParent() {
    return myParent;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return Collections.emptyList();
  }

  public Icon getIcon() {
    // Parameters reuse the column icon.
    return DatabaseIcons.COL_ICON;
  }
}
