// Stand-in for the host IDE's highlight info (a problem shown in the editor): only the members this project calls.
package com.intellij.codeInsight.daemon.impl;

import com.intellij.codeInsight.intention.IntentionAction;

import java.util.ArrayList;
import java.util.List;

public class HighlightInfo {
  public final List<IntentionAction> quickFixes = new ArrayList<IntentionAction>();
}
