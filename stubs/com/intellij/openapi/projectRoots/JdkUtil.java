// Stand-in for the host IDE's JDK utilities: only the members this project calls.
package com.intellij.openapi.projectRoots;

import com.intellij.openapi.project.Project;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.jar.Attributes;

public class JdkUtil {
  /** The implementation version comes from the JDK's "release" file (JAVA_VERSION); other attributes are not known. */
  public static String getJdkMainAttribute(Sdk jdk, Attributes.Name name) {
    if (!Attributes.Name.IMPLEMENTATION_VERSION.equals(name)) return null;
    Properties release = new Properties();
    try {
      InputStream in = new FileInputStream(new File(jdk.getHomePath(), "release"));
      try {
        release.load(in);
      }
      finally {
        in.close();
      }
    }
    catch (IOException e) {
      return null;
    }
    String version = release.getProperty("JAVA_VERSION");
    return version == null ? null : version.replace("\"", "");
  }

  /**
   * Always false here; the host decides per project.
   */
  public static boolean useDynamicClasspath(Project project) {
    return false;
  }
}
