// Stand-in for the host IDE's action ids: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface IdeActions {
  String ACTION_CODE_COMPLETION = "CodeCompletion";
}
