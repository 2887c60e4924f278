package com.intellij.jpa.util;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.descriptors.ConfigFileMetaData;

import javax.swing.JFileChooser;
import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

public class JpaUtil {
  private JpaUtil() {
  }

  /**
   * Lets the user pick an XML file of that kind; a name that does not exist yet is created with an
   * empty root tag. Null when cancelled or without a display.
   */
  public static VirtualFile chooseXmlFile(Module module, ConfigFileMetaData metaData, Class<?> domClass, String title) {
    // JFileChooser cannot open without a display, so headless runs get null, as if cancelled.
    if (GraphicsEnvironment.isHeadless()) return null;
    final JFileChooser chooser = new JFileChooser();
    chooser.setDialogTitle(title);
    // Proposes the default file name of that kind in the chooser's current folder.
    chooser.setSelectedFile(new File(metaData.getFileName()));
    if (chooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) return null;
    final File file = chooser.getSelectedFile();
    if (!file.exists()) {
      try {
        // An XML declaration and an empty entity-mappings root, so the new file parses as XML at
        // once.
        Files.write(file.toPath(), "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<entity-mappings/>\n".getBytes("UTF-8"));
      }
      catch (IOException e) {
        // A file that cannot be written is treated like a cancelled choice.
        return null;
      }
    }
    // Refreshes so that a file created just now is found; the result can still be null.
    return LocalFileSystem.getInstance().refreshAndFindFileByIoFile(file);
  }
}
