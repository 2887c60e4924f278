/*
 * One shared instance, created when the class loads; the private constructor keeps it the only
 * one, so policy lists can find it by identity.
 */
package com.intellij.javaee.run.execution.update;

import com.intellij.javaee.J2EEBundle;

/** Reloads changed classes and resources in the running application. */
public class ReloadClassesAndResourcesUpdatingPolicy extends UpdatingPolicy {
  private static final ReloadClassesAndResourcesUpdatingPolicy ourInstance = new ReloadClassesAndResourcesUpdatingPolicy();

  private ReloadClassesAndResourcesUpdatingPolicy() {
    super("UpdateClassesAndResources", J2EEBundle.message("update.policy.update.classes.and.resources"));
  }

  public static ReloadClassesAndResourcesUpdatingPolicy getInstance() {
    return ourInstance;
  }
}
