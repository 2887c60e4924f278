// Stand-in for the host IDE's file chooser factory (a Swing file chooser under the descriptor's first root): only the members this project calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWrapper;

import java.awt.Component;
import java.awt.GraphicsEnvironment;

import javax.swing.JFileChooser;
import java.io.File;

public class FileChooserFactory {
  private static final FileChooserFactory ourInstance = new FileChooserFactory();
  private static File ourTestSaveFile;

  /** Tests and examples answer every save dialog with this file (null: ask the user again); returns the previous one. */
  public static File setTestSaveFile(File file) {
    File old = ourTestSaveFile;
    ourTestSaveFile = file;
    return old;
  }

  public static FileChooserFactory getInstance() {
    return ourInstance;
  }

  public FileChooserDialog createFileChooser(final FileChooserDescriptor descriptor, Project project) {
    return new FileChooserDialog() {
      public VirtualFile[] choose(VirtualFile toSelect, Project project) {
        VirtualFile start = toSelect != null ? toSelect : descriptor.getRoots().isEmpty() ? null : descriptor.getRoots().get(0);
        JFileChooser chooser = new JFileChooser(start == null ? null : new File(start.getPath()));
        chooser.setFileSelectionMode(descriptor.isChooseFiles() ? (descriptor.isChooseFolders() ? JFileChooser.FILES_AND_DIRECTORIES
                                                                                                 : JFileChooser.FILES_ONLY)
                                                                : JFileChooser.DIRECTORIES_ONLY);
        // At most one file comes back here, even where the IDE chooser would return several.
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return new VirtualFile[0];
        VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(chooser.getSelectedFile());
        return file == null ? new VirtualFile[0] : new VirtualFile[]{file};
      }
    };
  }

  /** A Swing save dialog; without a display (and no test file) nobody can choose, so it gives null. */
  public FileSaverDialog createSaveFileDialog(final FileSaverDescriptor descriptor, final Component parent) {
    return new FileSaverDialog() {
      public VirtualFileWrapper save(VirtualFile baseDir, String fileName) {
        if (ourTestSaveFile != null) return new VirtualFileWrapper(ourTestSaveFile);
        if (GraphicsEnvironment.isHeadless()) return null;
        JFileChooser chooser = new JFileChooser(baseDir == null ? null : new File(baseDir.getPath()));
        chooser.setDialogTitle(descriptor.getTitle());
        return chooser.showSaveDialog(parent) == JFileChooser.APPROVE_OPTION ? new VirtualFileWrapper(chooser.getSelectedFile()) : null;
      }
    };
  }
}
