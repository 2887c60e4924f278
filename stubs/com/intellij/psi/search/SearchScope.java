// Stand-in for the host IDE's search scope: only the members this project calls.
package com.intellij.psi.search;

public abstract class SearchScope {
}
