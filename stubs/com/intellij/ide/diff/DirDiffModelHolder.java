// Stand-in for the host IDE's holder of a directory diff model: only the members this project calls.
package com.intellij.ide.diff;

public interface DirDiffModelHolder {
  void setModel(DirDiffModel model);
}
