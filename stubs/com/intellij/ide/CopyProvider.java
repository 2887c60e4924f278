// Stand-in for the host IDE's copy provider (what the host's Copy finds in the data context): only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;

public interface CopyProvider {
  void performCopy(DataContext dataContext);

  boolean isCopyEnabled(DataContext dataContext);
}
