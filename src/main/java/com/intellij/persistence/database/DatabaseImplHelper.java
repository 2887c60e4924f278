package com.intellij.persistence.database;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.openapi.module.Module;
import com.intellij.util.PathsList;

/** Puts a module's class path on a console's child JVM class path (registered by the Java support, if any). */
public abstract class DatabaseImplHelper {
  public static final ExtensionPointName<DatabaseImplHelper> EP_NAME = ExtensionPointName.create("com.intellij.persistence.database.implHelper");

  /**
   * Implementations add the module's entries to the given classPath.
   */
  public abstract void collectModuleClasspath(Module module, PathsList classPath);
}
