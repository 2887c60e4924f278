/*
 * Represents one database table as a virtual file with no content, identified by project, data
 * source id and an encoded qualified name. The database file system builds and parses the paths.
 * This class encodes catalog, schema and table with escaping, so dots and slashes inside names
 * cannot split the name or the path. findTable decodes the name back into its three parts and
 * looks the table up in the data source. The presentation provider shows that table's icon.
 */
package com.intellij.persistence.database.vfs;

import com.intellij.ide.presentation.Presentation;
import com.intellij.ide.presentation.PresentationProvider;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseIcons;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.util.ArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Presentation(provider = DatabaseTableVirtualFileImpl.MyPresentationProvider.class)
public class DatabaseTableVirtualFileImpl extends VirtualFile {
  private final Project myProject;
  /**
   * This id appears in the path and is also used to find the data source through DbPsiFacade.
   */
  private final String myDataSourceId;
  /**
   * Holds the encoded "catalog.schema.table", with each part escaped and a null part stored as
   * empty. Catalog null, schema "s.1" and table "t" give ".s&dot;1.t".
   */
  private String myName;

  protected DatabaseTableVirtualFileImpl(Project project, String dataSourceId, String name) {
    myProject = project;
    myDataSourceId = dataSourceId;
    myName = name;
  }

  public String getPresentableName() {
    return "'" + getName() + "' Table";
  }

  public String getPath() {
    return getPath(myProject, myDataSourceId, myName);
  }

  public static String getPath(Project project, String dataSourceId, String name) {
    return DatabaseVirtualFileSystem.getPath(project, dataSourceId, name);
  }

  @NotNull
  public String getName() {
    // Decodes with empty parts dropped, so a null catalog leaves no leading dot in the display
    // name.
    return StringUtil.join(decodeQName(myName, true), ".");
  }

  @Nullable
  public DbDataSourceElement findDataSource() {
    return DbPsiFacade.getInstance(myProject).findDataSource(myDataSourceId);
  }

  @Nullable
  public DbTableElement findTable() {
    DbDataSourceElement dataSource = findDataSource();
    if (dataSource == null) {
      return null;
    }
    // Empty parts are kept here, so ".s&dot;1.t" decodes to "", "s.1" and "t", with the catalog at
    // index 0.
    String[] list = decodeQName(myName, false);
    // A name that does not decode to exactly three parts cannot identify a table, so no lookup is
    // tried.
    if (list.length != 3) {
      return null;
    }
    // The arguments go table, schema, catalog, which is the reverse of the encoded order.
    return dataSource.findTable(list[2], list[1], list[0]);
  }

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    DatabaseTableVirtualFileImpl that = (DatabaseTableVirtualFileImpl)o;
    // Equality uses only the encoded name and the data source id, not the project, in line with
    // hashCode.
    if (!myName.equals(that.myName)) return false;
    if (!myDataSourceId.equals(that.myDataSourceId)) return false;
    return true;
  }

  public int hashCode() {
    int result = myDataSourceId.hashCode();
    result = 31 * result + myName.hashCode();
    return result;
  }

  @NotNull
  public DatabaseVirtualFileSystem getFileSystem() {
    return DatabaseVirtualFileSystem.getDatabaseFileSystem();
  }

  /**
   * Changing the name changes getPath, equals and hashCode. The file system's cache is keyed by
   * path, so its rename callbacks remove the entry and add it again around the change.
   */
  public void setName(String name) {
    myName = name;
  }

  public boolean isWritable() {
    return true;
  }

  public boolean isDirectory() {
    return false;
  }

  public VirtualFile getParent() {
    return null;
  }

  public VirtualFile[] getChildren() {
    return EMPTY_ARRAY;
  }

  public InputStream getInputStream() throws IOException {
    return null;
  }

  @NotNull
  public OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
    throw new UnsupportedOperationException();
  }

  @NotNull
  public byte[] contentsToByteArray() throws IOException {
    return ArrayUtil.EMPTY_BYTE_ARRAY;
  }

  public long getModificationStamp() {
    return 0;
  }

  public long getTimeStamp() {
    return 0;
  }

  public long getLength() {
    return 0;
  }

  public void refresh(boolean asynchronous, boolean recursive, Runnable postRunnable) {

  }

  @Override
  public boolean isValid() {
    return true;
  }

  @Nullable
  public static DatabaseTableVirtualFileImpl findFile(DbTableElement tableElement) {
    // An invalid table element returns null before any path is built.
    if (!tableElement.isValid()) {
      return null;
    }
    return DatabaseVirtualFileSystem.getDatabaseFileSystem().findFileByPath(getPath(tableElement));
  }

  @Nullable
  public static DatabaseTableVirtualFileImpl findFile(final Project project, final DatabaseTableData table) {
    // On a cache miss, the file system creates and caches the file if the project hash and the
    // data source both resolve.
    return DatabaseVirtualFileSystem.getDatabaseFileSystem().findFileByPath(getPath(project, table));
  }

  private static String getPath(Project project, DatabaseTableLongInfo table) {
    // The path joins the project location hash, the data source's unique id and the escaped
    // qualified name.
    return getPath(project, table.getDataSource().getUniqueId(), encodeQName(table));
  }

  public static String getPath(DbTableElement tableElement) {
    return getPath(tableElement.getProject(), tableElement);
  }

  private static String encodeQName(DatabaseTableLongInfo table) {
    // Each part is escaped before joining, so only the two joining dots act as separators. Catalog
    // "c", schema null and table "a/b" give "c..a&slash;b".
    return escape(table.getCatalog()) + "." + escape(table.getSchema()) + "." + escape(table.getName());
  }

  /**
   * For display, empty parts are dropped, so ".s&dot;1.t" shows as "s.1.t". For lookup they are
   * kept, so the positions stay catalog, schema, table.
   */
  private static String[] decodeQName(String name, boolean presentableName) {
    String[] strings = ArrayUtil.toStringArray(StringUtil.split(name, ".", true, presentableName));
    for (int i = 0, stringsLength = strings.length; i < stringsLength; i++) {
      strings[i] = unescape(strings[i]);
    }
    return strings;
  }

  private static String escape(String name) {
    // "/" is escaped because the file system reads the name after the last slash, and "." because
    // it separates the parts. "&" is escaped so that a literal "&dot;" in a name survives the
    // round trip.
    return name == null ? "" : StringUtil.replace(name, new String[]{"/", "&", "."}, new String[]{"&slash;", "&amp;", "&dot;"});
  }

  private static String unescape(String name) {
    // Uses the same three pairs as escape, swapped.
    return name == null ? "" : StringUtil.replace(name, new String[]{"&slash;", "&amp;", "&dot;"}, new String[]{"/", "&", "."});
  }


  public static class MyPresentationProvider extends PresentationProvider<DatabaseTableVirtualFileImpl> {
    public Icon getIcon(DatabaseTableVirtualFileImpl file) {
      // Falls back to the default table icon when the data source, the table or its icon is
      // missing.
      final DbTableElement table = file.findTable();
      final Icon icon = table == null ? null : table.getIcon();
      return icon == null ? DatabaseIcons.TABLE_ICON : icon;
    }
  }
}
