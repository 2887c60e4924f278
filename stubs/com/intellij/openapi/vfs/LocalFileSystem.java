// Stand-in for the host IDE's local file system: only the members this project calls.
package com.intellij.openapi.vfs;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class LocalFileSystem {
  private static final LocalFileSystem ourInstance = new LocalFileSystem();

  public static LocalFileSystem getInstance() {
    return ourInstance;
  }

  public VirtualFile findFileByIoFile(File file) {
    return file.exists() ? new LocalFile(file.getAbsoluteFile()) : null;
  }

  private class LocalFile extends VirtualFile {
    private final File myFile;

    LocalFile(File file) {
      myFile = file;
    }

    public String getName() {
      return myFile.getName();
    }

    public String getPath() {
      return myFile.getPath().replace(File.separatorChar, '/');
    }

    public boolean isDirectory() {
      return myFile.isDirectory();
    }

    public VirtualFile getParent() {
      return myFile.getParentFile() == null ? null : new LocalFile(myFile.getParentFile());
    }

    public VirtualFile findFileByRelativePath(String relativePath) {
      return findFileByIoFile(new File(myFile, relativePath.startsWith("/") ? relativePath.substring(1) : relativePath));
    }

    public byte[] contentsToByteArray() throws IOException {
      return Files.readAllBytes(myFile.toPath());
    }

    public boolean equals(Object o) {
      return o instanceof LocalFile && ((LocalFile)o).myFile.equals(myFile);
    }

    public int hashCode() {
      return myFile.hashCode();
    }
  }
}
