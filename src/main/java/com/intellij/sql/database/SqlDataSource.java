package com.intellij.sql.database;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlFile;
import com.intellij.util.ArrayUtil;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A data source described by DDL files: a name, an optional parent data source (kept by id) and the
 * URLs of the files in their order. Its objects are those the files define (their SQL PSI, parsed in
 * each file's mapped dialect), so it reads no metadata of its own.
 */
public class SqlDataSource implements DataSourceInfo {
  private final Project myProject;
  /**
   * Random for each instance and not derived from the name. A copy made from another data source
   * gets an id of its own.
   */
  private final String myUniqueId = UUID.randomUUID().toString();
  private String myName;
  /**
   * Kept by id, not by reference, so the parent resolves to whatever element the tree holds under
   * that id at the time.
   */
  private String myParentId;
  /**
   * Never null. Both accessors clone, so a caller's array and this one never share changes. A null
   * array passed to setUrls throws NullPointerException.
   */
  private String[] myUrls = ArrayUtil.EMPTY_STRING_ARRAY;

  public SqlDataSource(Project project, String name) {
    myProject = project;
    myName = name;
  }

  public String getName() {
    return myName;
  }

  public void setName(String name) {
    myName = name;
  }

  public String getUniqueId() {
    return myUniqueId;
  }

  @Nullable
  public String getParentID() {
    return myParentId;
  }

  public void setParent(@Nullable DataSourceInfo parent) {
    myParentId = parent == null ? null : parent.getUniqueId();
  }

  /** The parent as the project's database tree holds it; null when there is none or it is gone. */
  @Nullable
  public DbDataSourceElement getParentDataSource() {
    // Looked up on every call, so it becomes null once the parent leaves the tree.
    return myParentId == null ? null : DbPsiFacade.getInstance(myProject).findDataSource(myParentId);
  }

  public String[] getUrls() {
    return myUrls.clone();
  }

  public void setUrls(String[] urls) {
    myUrls = urls.clone();
  }

  public List<? extends DatabaseTableLongInfo> getTables() {
    return getDefinitions(DatabaseTableLongInfo.class);
  }

  public List<? extends DatabaseProcedureInfo> getProcedures() {
    return getDefinitions(DatabaseProcedureInfo.class);
  }

  /** The CREATE statements of that kind in the files' SQL PSI, in file order; a file gone or not SQL adds none. */
  private <T> List<T> getDefinitions(final Class<T> aClass) {
    final List<T> result = new ArrayList<T>();
    for (String url : myUrls) {
      VirtualFile file = VirtualFileManager.getInstance().findFileByUrl(url);
      PsiFile psiFile = file == null ? null : PsiManager.getInstance(myProject).findFile(file);
      if (!(psiFile instanceof SqlFile)) continue;
      psiFile.processDeclarations(new PsiScopeProcessor() {
        public boolean execute(PsiElement element, ResolveState state) {
          if (aClass.isInstance(element)) result.add(aClass.cast(element));
          return true;
        }
      }, ResolveState.initial(), null, psiFile);
    }
    return result;
  }
}
