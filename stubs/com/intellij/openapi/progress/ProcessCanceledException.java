// Stand-in for the host IDE's "the user cancelled the process" exception: only the members this project calls.
package com.intellij.openapi.progress;

public class ProcessCanceledException extends RuntimeException {
}
