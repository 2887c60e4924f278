/*
 * Registers the one shared SqlFileType instance with the file type consumer, under the extension
 * that file type reports as its default.
 */
package com.intellij.sql.psi;

import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;

/** Registers the SQL file type for *.sql. */
public class SqlFileTypeFactory extends FileTypeFactory {
  public void createFileTypes(FileTypeConsumer consumer) {
    consumer.consume(SqlFileType.INSTANCE, SqlFileType.INSTANCE.getDefaultExtension());
  }
}
