// Stand-in for the host IDE's quick fix registration: only the members this project calls.
package com.intellij.codeInsight.daemon.impl.quickfix;

import com.intellij.codeInsight.daemon.impl.HighlightInfo;
import com.intellij.codeInsight.intention.IntentionAction;

public class QuickFixAction {
  private QuickFixAction() {
  }

  public static void registerQuickFixAction(HighlightInfo info, IntentionAction action) {
    if (info != null && action != null) info.quickFixes.add(action);
  }
}
