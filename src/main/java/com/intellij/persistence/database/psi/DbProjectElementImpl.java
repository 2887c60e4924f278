/*
 * The project-level root node, named after the project, with no parent and no location string.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.DatabaseIcons;
import com.intellij.psi.PsiFile;
import org.jetbrains.annotations.NotNull;

import javax.swing.Icon;
import java.util.Arrays;
import java.util.List;

/** The root of the database tree; its children are the facade's data sources. */
public class DbProjectElementImpl extends DbElementImpl implements DbProjectElement {
  public DbProjectElementImpl(PsiFile file) {
    super(file);
  }

  public String getName() {
    return getProject().getName();
  }

  @NotNull
  public DbElementType getType() {
    return DbElementType.PROJECT;
  }

  public DbElement getDbParent() {
    return null;
  }

  @NotNull
  public List<? extends DbElement> getDbChildren() {
    // Asks the project's facade on every call instead of caching, so the children follow its
    // current data sources. Arrays.asList gives a fixed-size view of that array.
    return Arrays.asList(DbPsiFacade.getInstance(getProject()).getDataSources());
  }

  public String getLocationString() {
    return null;
  }

  public Icon getIcon() {
    return DatabaseIcons.DB_ICON;
  }
}
