// Stand-in for the host IDE's file type: only the members this project calls.
package com.intellij.openapi.fileTypes;

public interface FileType {
  String getName();
}
