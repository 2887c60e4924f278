/*
 * Registers a placeholder file type named "Database Table" that claims the database table virtual
 * files by their class, not by any file name pattern. It supplies no syntax highlighter, and its
 * description is its name plus a fixed suffix.
 */
package com.intellij.persistence.database.vfs;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.SyntaxHighlighter;
import com.intellij.openapi.fileTypes.ex.FakeFileType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import org.jetbrains.annotations.NotNull;

public class DatabaseTableFileTypeFactory extends FileTypeFactory {

  private final FakeFileType myFileType = new FakeFileType() {
    @NotNull
    public String getName() {
      return "Database Table";
    }

    @NotNull
    public String getDescription() {
      return getName() + " Fake File Type";
    }

    public boolean isMyFileType(final VirtualFile file) {
      // The match depends only on the runtime type, so a file's name or path plays no part.
      return file instanceof DatabaseTableVirtualFileImpl;
    }

    public SyntaxHighlighter getHighlighter(final Project project, final VirtualFile virtualFile) {
      return null;
    }
  };


  public void createFileTypes(@NotNull final FileTypeConsumer consumer) {
    // Registered with an empty extension, so matching rests on isMyFileType.
    consumer.consume(myFileType, "");
  }
}
