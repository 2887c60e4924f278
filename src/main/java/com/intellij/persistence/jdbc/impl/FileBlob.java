/*
 * Exposes a file on disk as a read-only JDBC Blob whose bytes are the file's contents. Reads go
 * through getBinaryStream, which opens a new FileInputStream on each call. The ranged variant
 * seeks the stream's channel to the start and caps it with LimitedInputStream, and getBytes drains
 * that capped stream into an array. The search and write methods throw
 * UnsupportedOperationException, and equality and hashing use only the wrapped File.
 */
package com.intellij.persistence.jdbc.impl;

import com.intellij.openapi.util.io.FileUtil;
import com.intellij.util.io.LimitedInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.sql.Blob;
import java.sql.SQLException;

public class FileBlob implements Blob, Serializable {
  private final File myFile;

  public FileBlob(final File file) {
    myFile = file;
  }

  public long length() throws SQLException {
    return myFile.length();
  }

  /**
   * The stream is closed in the finally block even when loading fails. An IOException becomes an
   * SQLException that carries only its text.
   */
  public byte[] getBytes(final long pos, final int length) throws SQLException {
    try {
      final InputStream stream = getBinaryStream(pos, length);
      try {
        return FileUtil.loadBytes(stream);
      }
      finally {
        stream.close();
      }
    } catch (IOException e) {
      throw new SQLException(e.toString());
    }
  }


  /**
   * Each call opens a new stream that the caller owns and must close. A missing file is reported
   * as an SQLException.
   */
  public FileInputStream getBinaryStream() throws SQLException {
    try {
      return new FileInputStream(myFile);
    }
    catch (FileNotFoundException e) {
      throw new SQLException(e.toString());
    }
  }

  public long position(final byte[] pattern, final long start) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public long position(final Blob pattern, final long start) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public int setBytes(final long pos, final byte[] bytes) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public int setBytes(final long pos, final byte[] bytes, final int offset, final int len) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public OutputStream setBinaryStream(final long pos) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  public void truncate(final long len) throws SQLException {
    throw new UnsupportedOperationException("not implemented");
  }

  /**
   * Streams are opened per call and none are kept, so there is nothing to release.
   */
  public void free() throws SQLException {
    //nop
  }

  public InputStream getBinaryStream(final long pos, final long length) throws SQLException {
    final FileInputStream stream = getBinaryStream();

    // pos is 1-based, so pos 3 moves the channel to byte offset 2. Any pos above 1 always ends in
    // a capped stream.
    if (pos > 1) {
      try {
        stream.getChannel().position(pos - 1);
      }
      catch (IOException e) {
        throw new SQLException(e.toString());
      }
    }
    else if (length == length()) {
      return stream;
    }
    // Caps reads at length bytes from the current position. For example, pos 3 with length 4
    // yields the bytes at offsets 2 through 5.
    return new LimitedInputStream(stream, (int)length);
  }

  /**
   * Two blobs are equal when they wrap equal File objects, whatever the file contains.
   */
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    final FileBlob fileBlob = (FileBlob)o;

    if (!myFile.equals(fileBlob.myFile)) return false;

    return true;
  }

  public int hashCode() {
    return myFile.hashCode();
  }


}
