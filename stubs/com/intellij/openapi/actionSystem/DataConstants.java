// Stand-in for the host IDE's data keys: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface DataConstants {
  String HELP_ID = "helpId";
}
