// Stand-in for the host IDE's processing context of a pattern match: only the members this project calls.
package com.intellij.util;

public class ProcessingContext {
}
