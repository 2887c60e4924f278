// Stand-in for the host IDE's message kinds: only the members this project calls.
package com.intellij.openapi.ui;

public enum MessageType {
  INFO, WARNING, ERROR
}
