// Stand-in for the host IDE's holder file of a code fragment: only the members this project calls.
package com.intellij.psi.impl.source;

import com.intellij.psi.PsiFile;

public interface DummyHolder extends PsiFile {
}
