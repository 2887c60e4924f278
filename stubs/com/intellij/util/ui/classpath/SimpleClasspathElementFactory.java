// Stand-in for the host IDE's class path element factory: only the members this project calls.
package com.intellij.util.ui.classpath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SimpleClasspathElementFactory {
  private SimpleClasspathElementFactory() {
  }

  /** One element per root URL. */
  public static List<SimpleClasspathElement> createElements(String... urls) {
    final List<SimpleClasspathElement> result = new ArrayList<SimpleClasspathElement>();
    for (final String url : urls) {
      result.add(new SimpleClasspathElement() {
        public List<String> getClassesRootUrls() {
          return Collections.singletonList(url);
        }
      });
    }
    return result;
  }
}
