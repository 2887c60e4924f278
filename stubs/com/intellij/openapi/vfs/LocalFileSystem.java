// Stand-in for the host IDE's local file system (virtual files over java.io.File): only the members this project calls.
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
    // Each call builds a new object in this stub, unlike the platform, which keeps one virtual
    // file per path, so equality goes by path instead.
    return file.exists() ? new IoFile(file.getAbsoluteFile()) : null;
  }

  private static class IoFile extends VirtualFile {
    private final File myFile;

    IoFile(File file) {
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

    public VirtualFile[] getChildren() {
      File[] files = myFile.listFiles();
      if (files == null) return EMPTY_ARRAY;
      VirtualFile[] children = new VirtualFile[files.length];
      for (int i = 0; i < files.length; i++) children[i] = new IoFile(files[i]);
      return children;
    }

    public VirtualFile getParent() {
      return myFile.getParentFile() == null ? null : new IoFile(myFile.getParentFile());
    }

    public VirtualFile findFileByRelativePath(String relativePath) {
      return ourInstance.findFileByIoFile(new File(myFile, relativePath.startsWith("/") ? relativePath.substring(1) : relativePath));
    }

    public byte[] contentsToByteArray() throws IOException {
      return Files.readAllBytes(myFile.toPath());
    }
  }

  /** Files are not cached, so a file written since is found as it is. */
  public VirtualFile refreshAndFindFileByIoFile(File file) {
    return findFileByIoFile(file);
  }

  public VirtualFile findFileByPath(String path) {
    return findFileByIoFile(new File(path));
  }
}
