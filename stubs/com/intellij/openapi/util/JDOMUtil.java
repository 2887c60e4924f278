// Stand-in for the host IDE's JDOM utilities: only the members this project calls.
package com.intellij.openapi.util;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

import java.io.IOException;
import java.io.InputStream;

public class JDOMUtil {
  private JDOMUtil() {
  }

  public static Document loadDocument(InputStream stream) throws JDOMException, IOException {
    try {
      return new SAXBuilder().build(stream);
    }
    finally {
      stream.close();
    }
  }
}
