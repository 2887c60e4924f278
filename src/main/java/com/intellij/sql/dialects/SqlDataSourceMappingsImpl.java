package com.intellij.sql.dialects;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiFile;
import com.intellij.sql.psi.SqlFile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Which data sources each SQL file sees, kept by the file's path (or its name for a file with no virtual file)
 * as data source ids, so a refreshed database tree is found again.
 */
public class SqlDataSourceMappingsImpl extends SqlDataSourceMappings {
  private final Project myProject;
  private final Map<String, Set<String>> myMappings = new HashMap<String, Set<String>>();

  public SqlDataSourceMappingsImpl(Project project) {
    myProject = project;
  }

  /**
   * Uses the original file, so a copy of a file maps like the file it came from. Without a virtual
   * file the name is the key, so two such files of the same name share one set of ids.
   */
  private static String key(PsiFile file) {
    VirtualFile virtualFile = file.getOriginalFile().getVirtualFile();
    return virtualFile != null ? virtualFile.getPath() : file.getOriginalFile().getName();
  }

  public synchronized void addMapping(PsiFile file, String dataSourceId) {
    Set<String> ids = myMappings.get(key(file));
    // A LinkedHashSet keeps ids in the order they were added and ignores a duplicate id.
    if (ids == null) myMappings.put(key(file), ids = new LinkedHashSet<String>());
    ids.add(dataSourceId);
  }

  public synchronized Collection<DbDataSourceElement> getDataSources(SqlFile file) {
    List<DbDataSourceElement> result = new ArrayList<DbDataSourceElement>();
    Set<String> ids = myMappings.get(key(file));
    if (ids == null) return result;
    for (String id : ids) {
      // Ids are resolved on every call. An id whose data source is not found is skipped but stays
      // in the mapping.
      DbDataSourceElement element = DbPsiFacade.getInstance(myProject).findDataSource(id);
      if (element != null) result.add(element);
    }
    return result;
  }
}
