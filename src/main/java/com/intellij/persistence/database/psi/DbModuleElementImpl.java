/*
 * A named package of procedures under a schema. Its name is the package name, its type is MODULE,
 * and its children are the procedures found by the inherited group lookup.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseIcons;

import java.util.List;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DbModuleElementImpl extends DbGroupElementImpl implements DbModuleElement {
  private final DbSchemaElement myParent;
  private final String myPackageName;

  /**
   * The element lives in the schema's containing file; the parent and package name are fixed at
   * construction.
   */
  protected DbModuleElementImpl(final DbSchemaElement parent, final String packageName) {
    super(parent.getContainingFile());
    myParent = parent;
    myPackageName = packageName;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    return getProcedures();
  }

  public String getName() {
    return myPackageName;
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.MODULE;
  }

  public DbSchemaElement getDbParent() {
    return myParent;
  }

  /**
   * Weight is 150, the base of 100 plus 50, which places modules between plain elements and
   * procedures.
   */
  public int getWeight() {
    return super.getWeight() + 50;
  }

  @Nullable
  public Icon getIcon() {
    return DatabaseIcons.PROC_GROUP_ICON;
  }
}
