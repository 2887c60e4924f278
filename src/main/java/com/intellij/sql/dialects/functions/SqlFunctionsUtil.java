package com.intellij.sql.dialects.functions;

import com.intellij.sql.dialects.SqlDialectImplUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a dialect's function definitions from "<dialect>-functions.txt" beside the dialect class: one prototype
 * a line, e.g. {@code SUBSTR(string, position [, length])}; upper-case words are keywords, other words arguments,
 * brackets optional parts; '#' starts a comment line. Several lines with one name are its prototypes.
 */
public class SqlFunctionsUtil {
  private static final Pattern LINE = Pattern.compile("\\s*(\\w+)\\s*\\((.*)\\)\\s*");
  private static final Pattern PART = Pattern.compile("\\[|\\]|[\\w']+");

  private SqlFunctionsUtil() {
  }

  public static <T extends Map<String, SqlFunctionDefinition>> T loadFunctionDefinition(Class dialectClass, T result) {
    String resource = SqlDialectImplUtil.getSqlDialectName(dialectClass) + "-functions.txt";
    InputStream stream = dialectClass.getResourceAsStream(resource);
    if (stream == null) {
      SqlDialectImplUtil.LOG.warn("No function definitions: " + resource);
      return result;
    }
    try {
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
      try {
        for (String line; (line = reader.readLine()) != null; ) {
          Matcher matcher = LINE.matcher(line);
          if (line.trim().startsWith("#") || !matcher.matches()) continue;
          String name = matcher.group(1);
          SqlFunctionDefinition definition = result.get(name);
          if (definition == null) result.put(name, definition = new SqlFunctionDefinition(name, new ArrayList<SqlFunctionDefinition.Prototype>()));
          definition.getPrototypes().add(new SqlFunctionDefinition.Prototype(parseParameters(PART.matcher(matcher.group(2)))));
        }
      }
      finally {
        reader.close();
      }
    }
    catch (IOException e) {
      SqlDialectImplUtil.LOG.warn(e);
    }
    return result;
  }

  /** The parameters up to the closing bracket of the current block (or the end). */
  private static List<SqlFunctionDefinition.Parameter> parseParameters(Matcher parts) {
    List<SqlFunctionDefinition.Parameter> params = new ArrayList<SqlFunctionDefinition.Parameter>();
    while (parts.find()) {
      String part = parts.group();
      if (part.equals("]")) break;
      if (part.equals("[")) params.add(new SqlFunctionDefinition.ParameterBlock(parseParameters(parts)));
      else if (part.equals(part.toUpperCase()) && Character.isLetter(part.charAt(0))) params.add(new SqlFunctionDefinition.Keyword(part));
      else params.add(new Argument(part));
    }
    return params;
  }

  /** An argument the caller supplies, known by the name the prototype gives it. */
  public static class Argument implements SqlFunctionDefinition.Parameter {
    private final String myName;

    public Argument(String name) {
      myName = name;
    }

    public String getName() {
      return myName;
    }
  }
}
