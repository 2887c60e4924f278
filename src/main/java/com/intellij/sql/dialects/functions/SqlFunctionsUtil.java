package com.intellij.sql.dialects.functions;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.sql.dialects.SqlDialectImplUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Loads the function prototypes of a dialect from a text resource into a map keyed by function
 * name.
 */
public class SqlFunctionsUtil {
  private static final Logger LOG = Logger.getInstance("com.intellij.sql.dialects.functions.SqlFunctionsUtil");

  private SqlFunctionsUtil() {
  }

  /**
   * Reads the functions of a dialect from "&lt;dialect&gt;-functions.txt" beside its class into the map
   * (keyed by function name) and returns the map. One prototype a line, e.g.
   * {@code SUBSTR(string, start [, length])}: upper-case words are keywords, brackets hold an
   * optional part, other words are arguments; '#' starts a comment line.
   */
  public static Map<String, SqlFunctionDefinition> loadFunctionDefinition(Class dialectClass, Map<String, SqlFunctionDefinition> map) {
    String resource = SqlDialectImplUtil.getSqlDialectName(dialectClass) + "-functions.txt";
    InputStream stream = dialectClass.getResourceAsStream(resource);
    if (stream == null) {
      // A missing resource is logged and the map comes back unchanged, so callers always get a
      // map.
      LOG.error("Function definitions not found: " + resource);
      return map;
    }
    try {
      final BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8));
      try {
        for (String line; (line = reader.readLine()) != null; ) {
          line = line.trim();
          int paren = line.indexOf('(');
          // Blank lines, '#' lines and lines with no '(' are skipped. Only the text before the
          // first '(' names the function.
          if (line.isEmpty() || line.startsWith("#") || paren < 0) continue;
          String name = line.substring(0, paren).trim();
          // Brackets are padded with spaces and commas become spaces, so one whitespace split
          // yields every token: "string, start [, length]" gives string, start, [, length, ].
          String body = line.substring(paren + 1, line.lastIndexOf(')')).replace("[", " [ ").replace("]", " ] ").replace(',', ' ');
          List<String> words = new ArrayList<String>();
          // An empty list, as in NOW(), splits to a single empty string, which is dropped, so that
          // prototype has no parameters.
          for (String word : body.trim().split("\\s+")) if (!word.isEmpty()) words.add(word);
          SqlFunctionDefinition definition = map.get(name);
          // Several lines with one name add prototypes to one definition. A definition already in
          // the passed map is extended, not replaced.
          if (definition == null) map.put(name, definition = new SqlFunctionDefinition(name, new ArrayList<SqlFunctionDefinition.Prototype>()));
          definition.addPrototype(new SqlFunctionDefinition.Prototype(parseBlock(words.iterator())));
        }
      }
      finally {
        // Closing the reader also closes the resource stream.
        reader.close();
      }
    }
    catch (IOException e) {
      LOG.error(e);
    }
    return map;
  }

  /** The parameters up to the closing bracket of this block (or the end). */
  private static List<SqlFunctionDefinition.Parameter> parseBlock(Iterator<String> words) {
    List<SqlFunctionDefinition.Parameter> params = new ArrayList<SqlFunctionDefinition.Parameter>();
    // Nested blocks share this iterator, so a recursive call consumes the words of its block. A
    // "[" with no matching "]" runs to the end of the line.
    while (words.hasNext()) {
      String word = words.next();
      // A "]" at top level ends the prototype, and any words after it are ignored.
      if (word.equals("]")) break;
      if (word.equals("[")) params.add(new SqlFunctionDefinition.ParameterBlock(parseBlock(words)));
      else if (word.matches("[A-Z_]+")) params.add(new SqlFunctionDefinition.Keyword(word));
      else params.add(new SqlFunctionDefinition.Argument(word));
    }
    return params;
  }
}
