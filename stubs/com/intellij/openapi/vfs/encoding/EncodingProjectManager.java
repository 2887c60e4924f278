// Stand-in for the host IDE's project encoding settings: only the members this project calls.
package com.intellij.openapi.vfs.encoding;

import com.intellij.openapi.project.Project;

import java.nio.charset.Charset;

public class EncodingProjectManager {
  private static final EncodingProjectManager INSTANCE = new EncodingProjectManager();

  /**
   * The project is ignored here; the platform keeps one instance per project.
   */
  public static EncodingProjectManager getInstance(Project project) {
    return INSTANCE;
  }

  public Charset getDefaultCharset() {
    return Charset.defaultCharset();
  }
}
