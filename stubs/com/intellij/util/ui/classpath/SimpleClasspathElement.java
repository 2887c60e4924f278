// Stand-in for the host IDE's class path element: only the members this project calls.
package com.intellij.util.ui.classpath;

import java.util.List;

public interface SimpleClasspathElement {
  List<String> getClassesRootUrls();
}
