// Stand-in for the host IDE's element type: only the members this project calls.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class IElementType {
  private final String myDebugName;
  private final Language myLanguage;

  /**
   * Not registered or indexed, unlike the host IDE.
   */
  public IElementType(@NotNull @NonNls String debugName, @Nullable Language language) {
    myDebugName = debugName;
    myLanguage = language;
  }

  public Language getLanguage() {
    return myLanguage;
  }

  public String toString() {
    return myDebugName;
  }
}
