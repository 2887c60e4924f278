// Stand-in for the host IDE's configuration info provider: only the members this project calls.
package com.intellij.execution.configurations;

public interface ConfigurationInfoProvider {
}
