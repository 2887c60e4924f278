// Stand-in for the host IDE's file type manager (types from the registered file type factories): only the members this project calls.
package com.intellij.openapi.fileTypes.ex;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.fileTypes.FileTypeConsumer;
import com.intellij.openapi.fileTypes.FileTypeFactory;
import com.intellij.openapi.fileTypes.StdFileTypes;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTypeManagerEx {
  private static FileTypeManagerEx ourInstance;
  private final List<FakeFileType> myFakeTypes = new ArrayList<FakeFileType>();
  private final Map<String, FileType> myByExtension = new HashMap<String, FileType>();

  public static synchronized FileTypeManagerEx getInstanceEx() {
    if (ourInstance == null) ourInstance = new FileTypeManagerEx();
    return ourInstance;
  }

  private FileTypeManagerEx() {
    for (FileTypeFactory factory : FileTypeFactory.FILE_TYPE_FACTORY_EP.getExtensions()) {
      factory.createFileTypes(new FileTypeConsumer() {
        public void consume(FileType fileType, String extensions) {
          if (fileType instanceof FakeFileType) myFakeTypes.add((FakeFileType)fileType);
          for (String extension : extensions.split(";")) {
            if (!extension.isEmpty()) myByExtension.put(extension, fileType);
          }
        }
      });
    }
  }

  public FileType getFileTypeByExtension(String extension) {
    FileType type = myByExtension.get(extension);
    // An extension that no factory registered falls back to the standard types, and any extension
    // they don't know gives XML, whereas the IDE gives its unknown file type.
    return type != null ? type : StdFileTypes.getFileTypeByFileName("a." + extension);
  }

  /** A fake type that claims the file, else the type of its name. */
  public FileType getFileTypeByFile(VirtualFile file) {
    for (FakeFileType type : myFakeTypes) {
      if (type.isMyFileType(file)) return type;
    }
    return file.getExtension() == null ? StdFileTypes.getFileTypeByFileName(file.getName()) : getFileTypeByExtension(file.getExtension());
  }
}
