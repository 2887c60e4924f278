/*
 * Project settings page that assigns an SQL dialect to files and directories, backed by the
 * project's SqlDialectMappings. The base per-file configurable provides the editing; this class
 * supplies its captions, icon and help topic. It shows each dialect by its display name and draws
 * a file that has no explicit choice with the dialect getNewMapping gives it, in gray italics.
 */
package com.intellij.sql.dialects;

import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.IconLoader;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.SqlMessages;
import com.intellij.ui.ColoredTableCellRenderer;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.util.ui.tree.LanguagePerFileConfigurable;

import javax.swing.Icon;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDialectsConfigurable extends LanguagePerFileConfigurable<SqlLanguageDialect> {
  public SqlDialectsConfigurable(Project project) {
    // In the caption, %PRODUCTNAME% is replaced with the running IDE's product name; the other
    // three strings are the value column title, the override question and that question's title.
    super(project, SqlLanguageDialect.class, SqlDialectMappings.getInstance(project),
          SqlMessages.message("dialog.sql.dialects.caption").replace("%PRODUCTNAME%", ApplicationNamesInfo.getInstance().getProductName()),
          SqlMessages.message("dialog.sql.dialects.value.title"),
          SqlMessages.message("dialog.sql.dialects.override.question"),
          SqlMessages.message("dialog.sql.dialects.override.title")
    );
  }

  @Nls
  public String getDisplayName() {
    return SqlMessages.message("sql.dialects.configurable");
  }

  @Nullable
  public Icon getIcon() {
    return IconLoader.getIcon("/icons/dialectMappingsConfigurable.png");
  }

  @Nullable
  @NonNls
  public String getHelpTopic() {
    return "reference.settings.project.sql.dialects";
  }

  @Override
  protected String visualize(@NotNull SqlLanguageDialect language) {
    return language.getDisplayName();
  }

  @Override
  protected boolean handleDefaultValue(VirtualFile file, ColoredTableCellRenderer cellRenderer) {
    // A dialect from getNewMapping is drawn in gray italics to set it apart from an explicit
    // mapping. The return value tells the caller whether anything was appended.
    final SqlLanguageDialect t = getNewMapping(file);
    if (t!=null) {
      cellRenderer.append(visualize(t), SimpleTextAttributes.GRAY_ITALIC_ATTRIBUTES);
    }
    return t != null;
  }  
}
