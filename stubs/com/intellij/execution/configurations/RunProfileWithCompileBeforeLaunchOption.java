// Stand-in for the host IDE's run profile with modules to compile: only the members this project calls.
package com.intellij.execution.configurations;

import com.intellij.openapi.module.Module;

public interface RunProfileWithCompileBeforeLaunchOption extends RunProfile {
  Module[] getModules();
}
