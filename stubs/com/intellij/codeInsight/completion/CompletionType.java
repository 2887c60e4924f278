// Stand-in for the host IDE's completion kind: only the members this project calls.
package com.intellij.codeInsight.completion;

public enum CompletionType {
  BASIC, SMART, CLASS_NAME
}
