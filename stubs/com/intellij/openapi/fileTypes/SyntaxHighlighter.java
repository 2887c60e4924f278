// Stand-in for the host IDE's syntax highlighter: only the members this project calls.
package com.intellij.openapi.fileTypes;

public interface SyntaxHighlighter {
}
