// Stand-in for the host IDE's background editor highlighter: only the members this project calls.
package com.intellij.codeHighlighting;

public interface BackgroundEditorHighlighter {
}
