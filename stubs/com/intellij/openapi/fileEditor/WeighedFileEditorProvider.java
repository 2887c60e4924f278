// Stand-in for the host IDE's weighed file editor provider: only the members this project calls.
package com.intellij.openapi.fileEditor;

public abstract class WeighedFileEditorProvider implements FileEditorProvider {
}
