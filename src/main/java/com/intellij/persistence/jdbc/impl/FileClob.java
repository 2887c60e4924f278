/*
 * Presents a file as a read-only JDBC Clob: its characters are the file decoded with the given
 * charset, or with the platform default when the charset is null. Every read opens a new reader
 * through getCharacterStream. The private position helper reads characters in 1024-char chunks; it
 * is used both to count the full length and to skip to a 1-based start before getSubString or the
 * ranged reader. The character count is cached after the first length call, and because that field
 * is transient it is counted again after deserialization. Write and search methods throw
 * UnsupportedOperationException.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.openapi.util.io.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.sql.Clob;
import java.sql.SQLException;

import org.jetbrains.annotations.NotNull;

public class FileClob implements Clob, Serializable {
  private final File myFile;
  private final String myCharset;
  /**
   * Cached count of decoded characters, where 0 means it has not been computed yet.
   */
  private transient int myLength;

  public FileClob(@NotNull final File file, String charset) {
    myFile = file;
    myCharset = charset;
  }

  public long length() throws SQLException {
    // Counts only when nothing is cached and the file has bytes, so an empty file returns 0
    // without being opened.
    if (myLength < 1 && myFile.length() > 0) {
      final InputStreamReader reader = getCharacterStream();
      try {
        // Long.MAX_VALUE as the limit makes the helper read to the end of the stream.
        myLength = position(reader, Long.MAX_VALUE);
      }
      catch (IOException e) {
        throw new SQLException(e.toString());
      }
      finally {
        try {
          // A failure on close is ignored so it cannot hide the result or the original error.
          reader.close();
        } catch (IOException e) {}
      }
    }
    return myLength;
  }

  /**
   * Reads up to maxValue characters and returns how many were read, stopping early at end of
   * stream. Each pass requests min(1024, remaining): with maxValue 2500 the requests are 1024,
   * 1024 and 452. With maxValue 0 the first request is for zero characters, read returns 0, and
   * the loop ends at 0.
   */
  private static int position(final InputStreamReader reader, final long maxValue) throws IOException {
    int count = 0;
    final char[] buf = new char[1024];
    int read;
    for (long curMax = maxValue; (read = reader.read(buf, 0, (int)Math.min(buf.length, curMax))) > 0; curMax -= read) {
      count += read;
    }
    return count;
  }

  public String getSubString(final long pos, final int length) throws SQLException {
    final InputStreamReader reader = getCharacterStream();
    try {
      // Skips pos - 1 characters, so pos 1 starts at the first character.
      position(reader, pos - 1);
      return new String(FileUtil.loadText(reader, length));
    }
    catch (IOException e) {
      throw new SQLException(e.toString());
    }
    finally {
      try {
        reader.close();
      } catch (IOException e) {}
    }
  }

  public InputStreamReader getCharacterStream() throws SQLException {
    try {
      final FileInputStream stream = new FileInputStream(myFile);
      // A null charset means the platform default. An unknown charset name throws
      // UnsupportedEncodingException, an IOException, which is converted below.
      return myCharset == null ?  new InputStreamReader(stream) : new InputStreamReader(stream, myCharset);
    }
    catch (IOException e) {
      throw new SQLException(e.toString());
    }

  }

  public InputStream getAsciiStream() throws SQLException {
    final Reader reader = getCharacterStream();
    // read returns each decoded char value unchanged, or -1 at the end of the reader. close closes
    // the underlying reader.
    return new InputStream() {
      public int read() throws IOException {
        return reader.read();
      }

      public void close() throws IOException {
        reader.close();
      }
    };
  }

  public long position(final String searchstr, final long start) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public long position(final Clob searchstr, final long start) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public int setString(final long pos, final String str) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public int setString(final long pos, final String str, final int offset, final int len) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public OutputStream setAsciiStream(final long pos) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public Writer setCharacterStream(final long pos) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public void truncate(final long len) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public void free() throws SQLException {
    //nop
  }

  public Reader getCharacterStream(final long pos, final long length) throws SQLException {
    final InputStreamReader reader = getCharacterStream();
    // The whole-content case returns the plain reader. Checking it calls length(), which may
    // decode the entire file once.
    if (pos <= 1 && length == length()) {
      return reader;
    }
    else {
      try {
        position(reader, pos - 1);
      }
      catch (IOException e) {
        throw new SQLException(e.toString());
      }
      return new Reader() {
        // avail counts the characters left in the range, and each read is capped to it. For
        // example, pos 2 with length 3 on "abcdef" skips 'a' and then delivers at most "bcd".
        long avail = length;
        public int read(final char cbuf[], final int off, final int len) throws IOException {
          // the requested range is exhausted
          if (len > 0 && avail <= 0) return -1;
          final long min = Math.min(len, avail);
          final int read = reader.read(cbuf, off, (int)min);
          if (read > 0) avail -= read;
          return read;
        }

        public void close() throws IOException {
          reader.close();
        }
      };
    }
  }

  /**
   * Equality uses only the file, so two clobs over the same file with different charsets are
   * equal.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final FileClob fileClob = (FileClob)o;

    if (!myFile.equals(fileClob.myFile)) return false;

    return true;
  }

  public int hashCode() {
    return myFile.hashCode();
  }
}
