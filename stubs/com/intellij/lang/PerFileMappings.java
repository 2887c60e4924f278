// Stand-in for the host IDE's per-file value mappings (a file or folder to a language): only the members this project calls.
package com.intellij.lang;

import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;
import java.util.Map;

public interface PerFileMappings<T> {
  /** The value that applies to the file; a null file asks for the project's. */
  T getMapping(VirtualFile file);

  /** The files and folders with a value of their own; the null key holds the project's. */
  Map<VirtualFile, T> getMappings();

  void setMappings(Map<VirtualFile, T> mappings);

  Collection<T> getAvailableValues();
}
