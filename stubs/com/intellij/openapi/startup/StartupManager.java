// Stand-in for the host IDE's startup manager: only the members this project calls.
package com.intellij.openapi.startup;

public abstract class StartupManager {
}
