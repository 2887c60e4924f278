/*
 * Loads generation templates as UTF-8 text from classpath resources under /fileTemplates/jsf. A
 * missing resource is not an error: it gives a Template whose text is null.
 */
package com.intellij.jsf.generation;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** The templates of the generated pages and classes, shipped in fileTemplates/jsf. */
public class FacesGenerationTemplatesFactory {
  private FacesGenerationTemplatesFactory() {
  }

  public static class Template {
    private final String myText;

    Template(String text) {
      myText = text;
    }

    public String getText() {
      return myText;
    }
  }

  public static Template getTemplate(String name) {
    try {
      final InputStream stream = FacesGenerationTemplatesFactory.class.getResourceAsStream("/fileTemplates/jsf/" + name);
      try {
        // Reads the whole stream at once; a null stream gives null text instead of failing.
        return new Template(stream == null ? null : new String(stream.readAllBytes(), StandardCharsets.UTF_8));
      }
      finally {
        // Closes the stream only if it was opened, whether reading succeeded or threw.
        if (stream != null) stream.close();
      }
    }
    catch (IOException e) {
      // Read failures become unchecked exceptions that name the template.
      throw new RuntimeException("Cannot read template " + name, e);
    }
  }
}
