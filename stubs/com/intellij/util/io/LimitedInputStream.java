// Stand-in for the host IDE's length-limited input stream: only the members this project calls.
package com.intellij.util.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Reads at most the given number of bytes from the wrapped stream. */
public class LimitedInputStream extends FilterInputStream {
  private int myLeft;

  public LimitedInputStream(InputStream in, int limit) {
    super(in);
    myLeft = limit;
  }

  public int read() throws IOException {
    if (myLeft <= 0) return -1;
    int b = super.read();
    if (b >= 0) myLeft--;
    return b;
  }

  public int read(byte[] b, int off, int len) throws IOException {
    if (myLeft <= 0) return -1;
    int read = super.read(b, off, Math.min(len, myLeft));
    if (read > 0) myLeft -= read;
    return read;
  }
}
