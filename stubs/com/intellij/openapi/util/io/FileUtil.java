// Stand-in for the host IDE's file utilities: only the members this project calls.
package com.intellij.openapi.util.io;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.util.Arrays;

public class FileUtil {
  private FileUtil() {
  }

  /** Creates the missing directories above the file; false when they could not be made. */
  public static boolean createParentDirs(java.io.File file) {
    java.io.File parent = file.getParentFile();
    return parent == null || parent.isDirectory() || parent.mkdirs();
  }

  /** Reads the stream to its end; the caller closes it. */
  public static byte[] loadBytes(InputStream stream) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[8192];
    int read;
    while ((read = stream.read(buf)) > 0) {
      out.write(buf, 0, read);
    }
    return out.toByteArray();
  }

  /** Reads up to {@code length} characters; fewer when the reader ends first. */
  public static char[] loadText(Reader reader, int length) throws IOException {
    char[] chars = new char[length];
    int count = 0;
    int read;
    while (count < length && (read = reader.read(chars, count, length - count)) > 0) {
      count += read;
    }
    return count == length ? chars : Arrays.copyOf(chars, count);
  }

  /** Reads the reader to its end; the caller closes it. */
  public static char[] adaptiveLoadText(Reader reader) throws IOException {
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[8192];
    int read;
    while ((read = reader.read(buffer)) >= 0) text.append(buffer, 0, read);
    return text.toString().toCharArray();
  }
}
