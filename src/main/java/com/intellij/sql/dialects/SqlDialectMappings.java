package com.intellij.sql.dialects;

import com.intellij.lang.PerFileMappings;
import com.intellij.openapi.components.ServiceManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.sql.dialects.generic.GenericDialect;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SQL dialect of each file of a project: the file's own mapping, else that of its nearest mapped
 * folder, else the project's (the null key), else the generic dialect.
 */
public class SqlDialectMappings implements PerFileMappings<SqlLanguageDialect> {
  private final Map<VirtualFile, SqlLanguageDialect> myMappings = new HashMap<VirtualFile, SqlLanguageDialect>();

  public static SqlDialectMappings getInstance(Project project) {
    return ServiceManager.getService(project, SqlDialectMappings.class);
  }

  @NotNull
  public synchronized SqlLanguageDialect getMapping(@Nullable VirtualFile file) {
    // Walks up from the file through its parent folders, so a file's own mapping overrides its
    // folder's, and a nearer folder overrides a farther one.
    for (VirtualFile f = file; f != null; f = f.getParent()) {
      SqlLanguageDialect dialect = myMappings.get(f);
      if (dialect != null) return dialect;
    }
    // The null key holds the project-wide dialect; HashMap allows a null key.
    SqlLanguageDialect dialect = myMappings.get(null);
    return dialect != null ? dialect : GenericDialect.INSTANCE;
  }

  /** A null dialect drops the file's own mapping, so it inherits again. */
  public synchronized void setMapping(@Nullable VirtualFile file, @Nullable SqlLanguageDialect dialect) {
    if (dialect == null) myMappings.remove(file); else myMappings.put(file, dialect);
  }

  public synchronized Map<VirtualFile, SqlLanguageDialect> getMappings() {
    // A copy, so callers cannot change the mappings outside the lock.
    return new HashMap<VirtualFile, SqlLanguageDialect>(myMappings);
  }

  public synchronized void setMappings(Map<VirtualFile, SqlLanguageDialect> mappings) {
    myMappings.clear();
    // Goes through setMapping, so a null dialect in the given map is dropped, not stored.
    for (Map.Entry<VirtualFile, SqlLanguageDialect> entry : mappings.entrySet()) setMapping(entry.getKey(), entry.getValue());
  }

  /** The registered dialects. */
  public Collection<SqlLanguageDialect> getAvailableValues() {
    List<SqlLanguageDialect> result = new ArrayList<SqlLanguageDialect>();
    for (SqlDialectSupport support : SqlDialectSupport.EP_NAME.getExtensions()) result.add(support.getLanguageDialect());
    return result;
  }
}
