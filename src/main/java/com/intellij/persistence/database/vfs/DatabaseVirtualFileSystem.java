/*
 * Serves database table files under the "dbDummy" protocol, mapping paths of the form
 * dbElement:/<project location hash>/<data source id>/<encoded table name> to cached file objects.
 * findFileByPath checks the cache first. On a miss it parses the path, resolves the project
 * through a two-way map from open projects to location hashes, checks that the data source exists,
 * then creates and caches the file. A project listener, installed on the first uncached lookup,
 * keeps that map current. Closing any project empties the whole file cache. The two rename
 * callbacks move cache entries to new keys around a name change.
 */
package com.intellij.persistence.database.vfs;

import com.intellij.j2ee.openapi.ex.DataSourceManagerEx;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.project.ProjectManagerAdapter;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.openapi.vfs.ex.dummy.DummyFileSystem;
import com.intellij.util.containers.BidirectionalMap;
import com.intellij.util.containers.HashMap;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DatabaseVirtualFileSystem extends DummyFileSystem {
  @NonNls
  private static final String PROTOCOL = "dbDummy";
  @NonNls
  private static final String PATH_PREFIX = "dbElement:/";

  /**
   * Maps each project to its location hash, searched backward by hash when a path is parsed.
   */
  private final BidirectionalMap<Project, String> myProject2Id = new BidirectionalMap<Project, String>();
  /**
   * Keyed by full path, so an entry must get a new key whenever a file's name, and so its path,
   * changes.
   */
  private final Map<String, DatabaseTableVirtualFileImpl> myCachedFiles = new HashMap<String, DatabaseTableVirtualFileImpl>();

  private ProjectManagerAdapter myProjectManagerListener;

  public static DatabaseVirtualFileSystem getDatabaseFileSystem() {
    return (DatabaseVirtualFileSystem)VirtualFileManager.getInstance().getFileSystem(PROTOCOL);
  }

  @Nullable
  public VirtualFile createRoot(String name) {
    return null;
  }

  public void initListener() {
    // Rebuilds the cache and the map from the open projects on the first call, and again on every
    // call in unit test mode. Otherwise the listener keeps the map current.
    if (myProjectManagerListener == null || ApplicationManager.getApplication().isUnitTestMode()) {
      // clean up existing cache
      myCachedFiles.clear();
      myProject2Id.clear();
      // rebuild it
      for (Project project : ProjectManager.getInstance().getOpenProjects()) {
        onProjectOpened(project);
      }
    }

    // The listener is registered only once, because later calls find the field non-null.
    if (myProjectManagerListener == null) {
      myProjectManagerListener = new ProjectManagerAdapter() {
        @Override
        public void projectOpened(Project project) {
          onProjectOpened(project);
        }

        @Override
        public void projectClosed(Project project) {
          onProjectClosed(project);
        }
      };

      ProjectManager.getInstance().addProjectManagerListener(myProjectManagerListener);
    }
  }

  public void onProjectClosed(Project project) {
    // Drops every cached file, including those of other projects. They are recreated on the next
    // lookup.
    myCachedFiles.clear();
    myProject2Id.remove(project);
  }

  public void onProjectOpened(Project project) {
    // Stores the same location hash that getPath writes into paths.
    myProject2Id.put(project, project.getLocationHash());
  }

  public void beforeFileRename(VirtualFile file, Object requestor, String oldName, String newName) {
    fireBeforePropertyChange(requestor, file, VirtualFile.PROP_NAME, oldName, newName);
    // Removes the entry under the path the file reports before the name change.
    myCachedFiles.remove(file.getPath());
  }

  public void fileRenamed(VirtualFile file, Object requestor, String oldName, String newName) {
    // Adds the file again under the path it reports after the rename.
    myCachedFiles.put(file.getPath(), (DatabaseTableVirtualFileImpl)file);
    firePropertyChanged(requestor, file, VirtualFile.PROP_NAME, oldName, newName);
  }

  public DatabaseTableVirtualFileImpl findFileByPath(@NotNull String path) {
    DatabaseTableVirtualFileImpl file = myCachedFiles.get(path);
    if (file != null) {
      return file;
    }

    if (!path.startsWith(PATH_PREFIX)) {
      return null;
    }

    // Makes sure the project map is filled before a hash is resolved.
    initListener();

    // For "dbElement:/abc/ds1/c..t", the prefix is 11 characters and projectIdEnd is 14, giving
    // projectId "abc". nameStart is 18, giving name "c..t" and dataSourceId "ds1". dataSourceEnd
    // only checks that a second slash exists.
    int projectIdEnd = path.indexOf('/', PATH_PREFIX.length());
    if (projectIdEnd == -1) {
      return null;
    }
    String projectId = path.substring(PATH_PREFIX.length(), projectIdEnd);
    int dataSourceEnd = path.indexOf('/', projectIdEnd + 1);
    if (dataSourceEnd == -1) {
      return null;
    }
    int nameStart = path.lastIndexOf('/');
    if (nameStart == -1 || nameStart <= projectIdEnd) {
      return null;
    }
    String name = path.substring(nameStart + 1);

    // The data source id runs to the last slash, so it may contain slashes itself. The table name
    // may not.
    String dataSourceId = path.substring(projectIdEnd + 1, nameStart);

    List<Project> list = myProject2Id.getKeysByValue(projectId);
    // When more than one open project shares the hash, the result is null.
    if (list != null && list.size() <= 1) {
      Project project = list.get(0);
      // The data source must still exist in that project. Otherwise nothing is created or cached.
      final DataSource dataSource = DataSourceManagerEx.getInstance(project).getDataSourceByID(dataSourceId);
      if (dataSource == null) {
        return null;
      }
      file = new DatabaseTableVirtualFileImpl(project, dataSourceId, name);
      myCachedFiles.put(path, file);
      return file;
    }

    return null;
  }

  public static String getPath(Project project, String dataSourceId, String tableName) {
    // This builds the format that findFileByPath parses. That parser takes the name after the last
    // slash, so tableName must have its slashes escaped.
    return PATH_PREFIX + project.getLocationHash() + "/" + dataSourceId + "/" + tableName;
  }

  @NotNull
  public String getProtocol() {
    return PROTOCOL;
  }

  public void renameFile(Object requestor, @NotNull VirtualFile vFile, @NotNull String newName) throws IOException {
    throw new UnsupportedOperationException("renameFile not supported");
  }

  @NotNull
  @Override
  public String extractPresentableUrl(@NotNull String path) {
    // The lookup may create and cache a file. A path that does not resolve falls back to the
    // superclass's formatting.
    final VirtualFile file = findFileByPath(path);
    if (file instanceof DatabaseTableVirtualFileImpl) {
      return file.getPresentableName();
    }
    return super.extractPresentableUrl(path);
  }
}
