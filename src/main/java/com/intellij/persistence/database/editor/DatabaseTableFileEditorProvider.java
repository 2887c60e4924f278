/*
 * Decides which virtual files open in the table data editor, and creates that editor. accept
 * requires a table virtual file whose resolved table delegate is table data, passes
 * DbImplUtil.isDataTable, and has a LocalDataSource. createEditor resolves the same delegate and
 * hands it to a new DatabaseTableFileEditor. The editor tab is placed after the default editor and
 * stores no state. It is disposed through Disposer, which also disposes the children the editor
 * registered.
 */
package com.intellij.persistence.database.editor;

import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorPolicy;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.WeighedFileEditorProvider;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.vfs.DatabaseTableVirtualFileImpl;

import org.jdom.Element;
import org.jetbrains.annotations.NotNull;

public class DatabaseTableFileEditorProvider extends WeighedFileEditorProvider implements DumbAware {

  public boolean accept(@NotNull final Project project, @NotNull final VirtualFile file) {
    // Files of any other type resolve to no table and are therefore rejected.
    final DbTableElement tableView = file instanceof DatabaseTableVirtualFileImpl 
                                     ? ((DatabaseTableVirtualFileImpl) file).findTable() 
                                     : null;
    // Each step of the chain short-circuits, so a null delegate fails the instanceof test before
    // either cast runs.
    final Object delegate = tableView == null ? null : tableView.getDelegate();
    return delegate instanceof DatabaseTableData &&
           DbImplUtil.isDataTable((DatabaseTableInfo) delegate) &&
           ((DatabaseTableData) delegate).getDataSource() instanceof LocalDataSource;
  }

  @NotNull
  public FileEditor createEditor(@NotNull final Project project, @NotNull final VirtualFile file) {
    final DbTableElement tableView = file instanceof DatabaseTableVirtualFileImpl 
                                     ? ((DatabaseTableVirtualFileImpl) file).findTable() 
                                     : null;
    // Yields null when the file does not resolve to a table whose delegate is table data.
    final DatabaseTableData table = tableView == null || !(tableView.getDelegate() instanceof DatabaseTableData)
                              ? null
                              : (DatabaseTableData) tableView.getDelegate();
    return new DatabaseTableFileEditor(project, table);
  }

  public void disposeEditor(@NotNull final FileEditor editor) {
    Disposer.dispose(editor);
  }

  @NotNull
  public FileEditorState readState(@NotNull final Element element, @NotNull final Project project, @NotNull final VirtualFile file) {
    return FileEditorState.INSTANCE;
  }

  public void writeState(@NotNull final FileEditorState state, @NotNull final Project project, @NotNull final Element element) {
  }

  @NotNull
  public String getEditorTypeId() {
    // The class name serves as the editor type id.
    return getClass().getName();
  }

  @NotNull
  public FileEditorPolicy getPolicy() {
    // Places this editor's tab after the default editor for the same file.
    return FileEditorPolicy.PLACE_AFTER_DEFAULT_EDITOR;
  }
}
