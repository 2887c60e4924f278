// Stand-in for the host IDE's intention action: only the members this project calls.
package com.intellij.codeInsight.intention;

public interface IntentionAction {
}
