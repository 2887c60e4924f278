/*
 * Maps a select-in request to the database table element behind its file. It returns null when the
 * file is not a table virtual file, and otherwise returns whatever findTable resolves.
 */
package com.intellij.persistence.database.editor;

import com.intellij.ide.SelectInContext;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.vfs.DatabaseTableVirtualFileImpl;
import com.intellij.util.NullableFunction;

public class DatabaseTableSelectInProvider implements NullableFunction<SelectInContext, DbElement> {
  public DbElement fun(SelectInContext selectInContext) {
    VirtualFile file = selectInContext.getVirtualFile();
    if (!(file instanceof DatabaseTableVirtualFileImpl)) {
      return null;
    }

    return ((DatabaseTableVirtualFileImpl) file).findTable();
  }
}
