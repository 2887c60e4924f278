// Stand-in for the host IDE's platform data keys: only the members this project calls.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.DeleteProvider;

public class PlatformDataKeys {
  public static final DataKey<DeleteProvider> DELETE_ELEMENT_PROVIDER = DataKey.create("deleteElementProvider");
}
