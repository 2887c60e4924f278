// Stand-in for the host IDE's toolbar button marker: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface ActionButtonComponent {
}
