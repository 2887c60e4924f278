// Stand-in for the host IDE's path shortening policy: only the members this project calls.
package com.intellij.util.ui;

public class FilePathSplittingPolicy {
  public static final FilePathSplittingPolicy SPLIT_BY_LETTER = new FilePathSplittingPolicy();

  /** The text cut to {@code length} characters by dropping letters from its middle. */
  public String getPresentableName(String text, int length) {
    if (text.length() <= length) return text;
    if (length <= 3) return "...".substring(0, Math.max(length, 0));
    int head = (length - 3 + 1) / 2;
    int tail = length - 3 - head;
    return text.substring(0, head) + "..." + text.substring(text.length() - tail);
  }
}
