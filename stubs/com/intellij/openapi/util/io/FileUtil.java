// Stand-in for the host IDE's file utilities: only the members this project calls.
package com.intellij.openapi.util.io;

import java.io.IOException;
import java.io.Reader;

public class FileUtil {
  public static char[] adaptiveLoadText(Reader reader) throws IOException {
    StringBuilder text = new StringBuilder();
    char[] buffer = new char[8192];
    int read;
    while ((read = reader.read(buffer)) >= 0) text.append(buffer, 0, read);
    return text.toString().toCharArray();
  }
}
