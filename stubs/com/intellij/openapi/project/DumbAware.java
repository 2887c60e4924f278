// Stand-in for the host IDE's marker of what works while indexing: only the members this project calls.
package com.intellij.openapi.project;

public interface DumbAware {
}
