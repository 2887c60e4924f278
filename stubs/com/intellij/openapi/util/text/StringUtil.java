// Stand-in for the host IDE's string utilities: only the members this project calls.
package com.intellij.openapi.util.text;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }

  public static boolean isNotEmpty(String s) {
    return !isEmpty(s);
  }

  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.trim().isEmpty();
  }

  public static String notNullize(String s) {
    return s == null ? "" : s;
  }

  public static String notNullize(String s, String defaultValue) {
    return s == null ? defaultValue : s;
  }

  public static char toLowerCase(char c) {
    return Character.toLowerCase(c);
  }

  public static boolean startsWithChar(CharSequence s, char c) {
    return s != null && s.length() > 0 && s.charAt(0) == c;
  }

  public static int parseInt(String s, int defaultValue) {
    try {
      return s == null ? defaultValue : Integer.parseInt(s.trim());
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  public static double parseDouble(String s, double defaultValue) {
    try {
      return s == null ? defaultValue : Double.parseDouble(s.trim());
    }
    catch (NumberFormatException e) {
      return defaultValue;
    }
  }

  /** Parts between separators (with the separator at each part's end unless excluded); empty parts kept unless excluded. */
  public static List<String> split(String s, String separator, boolean excludeSeparator, boolean excludeEmptyStrings) {
    List<String> result = new ArrayList<String>();
    int pos = 0;
    while (true) {
      int next = s.indexOf(separator, pos);
      String part = next < 0 ? s.substring(pos) : s.substring(pos, excludeSeparator ? next : next + separator.length());
      if (!part.isEmpty() || !excludeEmptyStrings) result.add(part);
      if (next < 0) break;
      pos = next + separator.length();
    }
    return result;
  }

  /** One pass from left to right: at each place the first of the "from" strings found there is replaced. */
  public static String replace(String text, String[] from, String[] to) {
    StringBuilder result = new StringBuilder();
    outer:
    for (int i = 0; i < text.length(); ) {
      for (int j = 0; j < from.length; j++) {
        if (text.startsWith(from[j], i)) {
          result.append(to[j]);
          i += from[j].length();
          continue outer;
        }
      }
      result.append(text.charAt(i++));
    }
    return result.toString();
  }

  public static String join(String[] strings, String separator) {
    return String.join(separator, strings);
  }

  public static String escapeStringCharacters(String s) {
    StringBuilder buffer = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      switch (ch) {
        case '\b': buffer.append("\\b"); break;
        case '\t': buffer.append("\\t"); break;
        case '\n': buffer.append("\\n"); break;
        case '\f': buffer.append("\\f"); break;
        case '\r': buffer.append("\\r"); break;
        case '"': buffer.append("\\\""); break;
        case '\\': buffer.append("\\\\"); break;
        default:
          if (Character.isISOControl(ch)) buffer.append(String.format("\\u%04x", (int)ch));
          else buffer.append(ch);
      }
    }
    return buffer.toString();
  }

  public static String unescapeStringCharacters(String s) {
    StringBuilder buffer = new StringBuilder();
    for (int i = 0; i < s.length(); i++) {
      char ch = s.charAt(i);
      if (ch != '\\' || i == s.length() - 1) {
        buffer.append(ch);
        continue;
      }
      char next = s.charAt(++i);
      switch (next) {
        case 'b': buffer.append('\b'); break;
        case 't': buffer.append('\t'); break;
        case 'n': buffer.append('\n'); break;
        case 'f': buffer.append('\f'); break;
        case 'r': buffer.append('\r'); break;
        case 'u':
          if (i + 4 < s.length()) {
            buffer.append((char)Integer.parseInt(s.substring(i + 1, i + 5), 16));
            i += 4;
            break;
          }
        default: buffer.append(next);
      }
    }
    return buffer.toString();
  }
}
