// Stand-in for the host IDE's file element type: only the members this project calls.
package com.intellij.psi.tree;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NonNls;

public class IFileElementType extends IElementType {
  public IFileElementType(@NonNls String debugName, Language language) {
    super(debugName, language);
  }
}
