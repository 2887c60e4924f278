package com.intellij.javaee.run.configuration;

import com.intellij.openapi.extensions.ExtensionPointName;

/** Starts a JavaScript debugger with the browser. */
public interface JavaScriptDebuggerStarter {
  /**
   * Starters are registered under this name.
   */
  ExtensionPointName<JavaScriptDebuggerStarter> EP_NAME = ExtensionPointName.create("com.intellij.javaee.javaScriptDebuggerStarter");
}
