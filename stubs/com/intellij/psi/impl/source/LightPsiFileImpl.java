// Stand-in for the host IDE's light PSI file implementation: only the members this project calls.
package com.intellij.psi.impl.source;

import com.intellij.extapi.psi.LightPsiFileBase;
import com.intellij.lang.Language;
import com.intellij.psi.FileViewProvider;

public abstract class LightPsiFileImpl extends LightPsiFileBase {
  protected LightPsiFileImpl(FileViewProvider viewProvider, Language language) {
    super(viewProvider, language);
  }
}
