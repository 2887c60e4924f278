// Stand-in for the host IDE's file chooser factory (a Swing file chooser under the descriptor's first root): only the members this project calls.
package com.intellij.openapi.fileChooser;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;

import javax.swing.JFileChooser;
import java.io.File;

public class FileChooserFactory {
  private static final FileChooserFactory ourInstance = new FileChooserFactory();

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
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) return new VirtualFile[0];
        VirtualFile file = LocalFileSystem.getInstance().findFileByIoFile(chooser.getSelectedFile());
        return file == null ? new VirtualFile[0] : new VirtualFile[]{file};
      }
    };
  }
}
