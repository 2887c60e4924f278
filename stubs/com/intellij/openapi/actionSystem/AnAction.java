// Stand-in for the host IDE's action: only the members this project calls.
package com.intellij.openapi.actionSystem;

public abstract class AnAction {
}
