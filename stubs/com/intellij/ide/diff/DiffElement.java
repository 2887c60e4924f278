// Stand-in for the host IDE's element of a directory diff: only the members this project calls.
package com.intellij.ide.diff;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public abstract class DiffElement<T> {
  public static final DiffElement[] EMPTY_ARRAY = new DiffElement[0];

  /** The path below the compared root, parts joined by the separator. */
  public abstract String getPath();

  public abstract String getName();

  public abstract boolean isContainer();

  public abstract DiffElement[] getChildren() throws IOException;

  public abstract byte[] getContent() throws IOException;

  public abstract T getValue();

  public Charset getCharset() {
    return StandardCharsets.UTF_8;
  }

  protected String getSeparator() {
    return "/";
  }
}
