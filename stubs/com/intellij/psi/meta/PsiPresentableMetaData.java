// Stand-in for the host IDE's presentable PSI meta data: only the members this project calls.
package com.intellij.psi.meta;

import javax.swing.Icon;

public interface PsiPresentableMetaData extends PsiMetaData {
  String getTypeName();

  Icon getIcon();
}
