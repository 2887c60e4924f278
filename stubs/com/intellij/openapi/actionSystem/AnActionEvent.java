// Stand-in for the host IDE's action event: only the members this project calls.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
}
