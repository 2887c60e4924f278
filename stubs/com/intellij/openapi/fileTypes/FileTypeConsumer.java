// Stand-in for the host IDE's file type consumer: only the members this project calls.
package com.intellij.openapi.fileTypes;

public interface FileTypeConsumer {
  /** Registers the type for the extensions given as "a;b" (empty: no extension). */
  void consume(FileType fileType, String extensions);
}
