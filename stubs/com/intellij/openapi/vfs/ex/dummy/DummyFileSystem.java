// Stand-in for the host IDE's in-memory file system base: only the members this project calls.
package com.intellij.openapi.vfs.ex.dummy;

import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileSystem;

import java.io.IOException;

/** No file listeners can register with this stand-in, so the property events reach nobody. */
public abstract class DummyFileSystem extends VirtualFileSystem {
  public abstract VirtualFile createRoot(String name);

  public abstract void renameFile(Object requestor, VirtualFile vFile, String newName) throws IOException;

  protected void fireBeforePropertyChange(Object requestor, VirtualFile file, String propertyName, Object oldValue, Object newValue) {
  }

  protected void firePropertyChanged(Object requestor, VirtualFile file, String propertyName, Object oldValue, Object newValue) {
  }
}
